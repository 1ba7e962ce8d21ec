package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (not served by any registry): one bullet comment, its
 * text and look, the time (ms of the view's timer) it enters and its type.
 */
public abstract class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int backgroundColor;
    public int backgroundRadius;
    public int padding;
    public byte priority;
    public boolean isLive;
    public Object tag;

    /** how long the item stays on screen, ms */
    public long duration = 4000;

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public abstract int getType();

    /** whether the item is on screen at the timer's time {@code now} */
    public boolean isShown(long now) {
        return now >= time && now < time + duration;
    }
}
