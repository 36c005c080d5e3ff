// Stand-in for DanmakuFlameMaster (a renderer no registry serves here): only the members this app calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** The settings a DanmakuView draws with. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public float scrollSpeedFactor = 1f;
    public int maximumLines = 8;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Ignores the flag, unlike DanmakuFlameMaster, which merges duplicate bullets when enabled.
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    /** Above 1 a bullet takes longer to cross the view. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        Integer lines = maxLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        if (lines != null) {
            maximumLines = lines;
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlapping) {
        return this;
    }

    public static class DanmakuFactory {
        /**
         * Ignores type, while the library builds a bullet of that kind.
         */
        public BaseDanmaku createDanmaku(int type) {
            return new BaseDanmaku();
        }
    }
}
