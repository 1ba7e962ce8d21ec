/*
 * Tracks a media player's lifecycle as an integer state, a started-played flag and two cached
 * times, and answers whether each player operation is allowed from the current state. Callers
 * write the state through setCurrentState and the flag through setStartPlayed, then query the
 * enable* gates before touching the player. The gates compare mCurrentState against the raw
 * numbers behind the MP_ constants. The position and pause gates also require mStartPlayed, so it
 * must be set once playback really begins. getCurrentStateDesc and toString turn the state into a
 * Chinese label.
 */
package com.nd.sdp.ele.android.video.engine.mp;

public class MPState {

    /**
     * The codes are not in lifecycle order, and the enable* methods test the bare numbers, so
     * renumbering any constant silently changes which operations they allow.
     */
    public static final int MP_END = 8;//结束
    public static final int MP_ERROR = 9;//错误
    public static final int MP_FORCE_PAUSED = 11;//强制暂停
    public static final int MP_IDLE = 0;//空闲
    public static final int MP_INITIALIZED = 1;//已初始化
    public static final int MP_NEED_RESET = 10;//重置
    public static final int MP_NEED_SEEK = 12;//需要跳转
    public static final int MP_PAUSED = 5;//已暂停
    public static final int MP_PLAYBACK_COMPLETED = 7;//播放完成
    public static final int MP_PREPARED = 3;//已准备
    public static final int MP_PREPARING = 2;//准备中
    public static final int MP_STARTED = 4;//已开始
    public static final int MP_STOPPED = 6;//已停止
    public static final int MP_UNKNOWN = -1;//未知
    public static final int MP_UNUSED = -2;//未使用

    private int currentTime;//当前播放的时间
    private int totalTime;//视频文件的总时间
    /**
     * Starts at MP_UNKNOWN (-1), so every gate that needs a specific state returns false until
     * setCurrentState is called.
     */
    private int mCurrentState = MP_UNKNOWN;
    /**
     * Only setStartPlayed changes it; setCurrentState leaves it alone, so it stays true across
     * pause and completion until a caller clears it.
     */
    private boolean mStartPlayed = false;

    public MPState() {
    }

    /**
     * Inner class holding only info codes; they share numbers with the outer states (12 is also
     * MP_NEED_SEEK), so they belong in a separate variable from mCurrentState.
     */
    public class MPInfo {

        public static final int MP_STARTED_BUFFERING_END = 12;//缓冲结束
        public static final int MP_STARTED_BUFFERING_START = 11;//缓冲开始
        public static final int MP_STARTED_VIDEO_OUTPUT = 13;//视频输出
    }

    public int getCurrentState() {
        return this.mCurrentState;
    }

    public void setCurrentState(int state) {
        this.mCurrentState = state;
    }

    public boolean enableSetDataSource() {
        // Only MP_IDLE (0) passes; the initial MP_UNKNOWN does not.
        return this.mCurrentState == 0;
    }

    public boolean enableGetCurrentPosition() {
        // Needs both a started, paused or completed state (4, 5, 7) and mStartPlayed; for example
        // state 4 with the flag still false returns false.
        if ((this.mCurrentState == 4 || this.mCurrentState == 5 || this.mCurrentState == 7) && this.mStartPlayed) {
            return true;
        }
        return false;

    }

    public boolean enableGetDuration() {
        // Unlike enableGetCurrentPosition it ignores mStartPlayed and excludes completed (7).
        return (this.mCurrentState == 4 || this.mCurrentState == 5);
    }

    public boolean enableGetVideoHeight() {
        // This gate and those for width, release, reset and audio stream type return true in every
        // state.
        return true;
    }

    public boolean enableGetVideoWidth() {
        return true;
    }

    public boolean enablePause() {
        // A second pause on an already paused player (5) is refused.
        return this.mCurrentState == 4 && this.mStartPlayed;
    }

    public boolean enableRelease() {
        return true;
    }

    public boolean enableReset() {
        return true;
    }

    public boolean enableSetAudioStreamType(int streamType) {
        return true;
    }

    public boolean enableStart() {
        // Allowed from prepared, completed or paused but not from started, so a repeated start is
        // refused.
        return (this.mCurrentState == 3 || this.mCurrentState == 7 || this.mCurrentState == 5);
    }

    public boolean enableStop() {
        return (this.mCurrentState == 4 || this.mCurrentState == 5 || this.mCurrentState == 3 || this
                .mCurrentState == 7);
    }

    /**
     * [设置MediaPlayer的播放位置]
     *
     * @see MediaPlayer#seekTo(int)
     */
    public boolean enableSeekTo() {
        // Same four states as enableStop: prepared, started, paused, completed.
        return (this.mCurrentState == 3 || this.mCurrentState == 4 || this.mCurrentState == 5 || this
                .mCurrentState == 7);
    }

    /**
     * [异步的视频准备]
     *
     * @see MediaPlayer#prepareAsync()
     */
    public boolean enablePrepare() {
        // A stopped player (6) must pass through prepare again before enableStart allows it.
        return (this.mCurrentState == 1 || this.mCurrentState == 6);
    }

    /**
     * [设置显示容器]
     */
    public boolean enableSetDisplay() {
        // Every state except stopped (6) and end (8) passes, including MP_UNKNOWN and MP_ERROR.
        return (this.mCurrentState != 6 && this.mCurrentState != 8);
    }

    /**
     * [设置播放速率]
     */
    public boolean enableSetSpeed() {
        // Only idle (0) and stopped (6) are blocked; unknown (-1) and error (9) pass.
        return (this.mCurrentState != 0 && this.mCurrentState != 6);
    }

    public boolean isStartPlayed() {
        return mStartPlayed;
    }

    public void setStartPlayed(boolean startPlayed) {
        mStartPlayed = startPlayed;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isPlaying(){
        // Checks the state alone; mStartPlayed is not consulted, unlike enablePause.
        return MP_STARTED == mCurrentState;
    }

    @Override
    public String toString() {
        return "当前状态 --> " + getCurrentStateDesc();
    }

    public String getCurrentStateDesc() {
        String desc = "";
        // States with no case, such as MP_FORCE_PAUSED, MP_NEED_SEEK or any unlisted number, fall
        // to default and return the empty string.
        switch (mCurrentState) {
            case MP_INITIALIZED:
                desc = "已始化";
                break;
            case MP_PREPARING:
                desc = "准备中";
                break;
            case MP_PREPARED:
                desc = "已准备";
                break;
            case MP_STARTED:
                desc = "已开始";
                break;
            case MP_PAUSED:
                desc = "已暂停";
                break;
            case MP_STOPPED:
                desc = "已停止";
                break;
            case MP_PLAYBACK_COMPLETED:
                desc = "已播放完成";
                break;
            case MP_IDLE:
                desc = "空闲";
                break;
            case MP_END:
                desc = "结束";
                break;
            case MP_ERROR:
                desc = "出错";
                break;
            case MP_NEED_RESET:
                desc = "重置";
                break;
            case MP_UNUSED:
                desc = "未使用";
                break;
            case MP_UNKNOWN:
                desc = "未知";
                break;
            default:
                break;
        }
        return desc;
    }
}
