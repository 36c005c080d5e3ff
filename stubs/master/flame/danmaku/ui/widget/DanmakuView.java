// Stand-in for DanmakuFlameMaster (a renderer no registry serves here): only the members this app calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Keeps the added bullets and scrolls each from the right edge to the left one, starting at its time
 * on the view's clock; each is measured once and drawn by the context's cache stuffer on a canvas
 * moved to its place, at left/top 0, as a drawing cache would be.
 */
public class DanmakuView extends View {
    /** How long a bullet takes to cross the view, before the context's scroll speed factor. */
    private static final long CROSSING_MS = 4000;
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> rows = new IdentityHashMap<>();
    private final TextPaint paint = new TextPaint();
    private final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean paused;
    private long startTime = -1;
    private long pauseTime;
    private int added;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only prepared is ever called on this callback here; the library also reports timer updates,
     * shown bullets and finished drawing.
     */
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The parser is never read here; the library loads its bullets from it before reporting
     * prepared.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    /** Bullets always go through the cache stuffer here. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        paused = false;
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        pauseTime = SystemClock.uptimeMillis();
    }

    public void resume() {
        startTime += SystemClock.uptimeMillis() - pauseTime;
        paused = false;
        invalidate();
    }

    /** Milliseconds since start, standing still while paused; 0 before start. */
    public long getCurrentTime() {
        if (startTime < 0) {
            return 0;
        }
        return (paused ? pauseTime : SystemClock.uptimeMillis()) - startTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        rows.put(danmaku, added++ % config.maximumLines);
        invalidate();
    }

    public void release() {
        for (BaseDanmaku danmaku : danmakus) {
            config.cacheStufferProxy.releaseResource(danmaku);
        }
        danmakus.clear();
        rows.clear();
        prepared = false;
        startTime = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        long now = getCurrentTime();
        long crossing = (long) (CROSSING_MS * config.scrollSpeedFactor);
        for (Iterator<BaseDanmaku> it = danmakus.iterator(); it.hasNext(); ) {
            BaseDanmaku danmaku = it.next();
            long elapsed = now - danmaku.getTime();
            if (elapsed < 0) {
                continue;
            }
            if (danmaku.paintWidth == 0) {
                config.cacheStufferProxy.prepareDrawing(danmaku, false);
                config.cacheStuffer.measure(danmaku, paint, false);
            }
            float x = getWidth() - (getWidth() + danmaku.paintWidth) * elapsed / crossing;
            if (x + danmaku.paintWidth < 0) {
                config.cacheStufferProxy.releaseResource(danmaku);
                rows.remove(danmaku);
                it.remove();
                continue;
            }
            canvas.save();
            canvas.translate(x, rows.get(danmaku) * danmaku.paintHeight);
            config.cacheStuffer.drawDanmaku(danmaku, canvas, 0, 0, false, displayerConfig);
            canvas.restore();
        }
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
