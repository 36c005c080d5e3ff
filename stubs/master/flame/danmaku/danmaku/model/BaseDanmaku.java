// Stand-in for DanmakuFlameMaster (a renderer no registry serves here): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** One bullet: when it enters (ms of the view's clock), its measured size and what the stuffer draws from. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public Object tag;
    public CharSequence text;
    public float paintWidth;
    public float paintHeight;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
