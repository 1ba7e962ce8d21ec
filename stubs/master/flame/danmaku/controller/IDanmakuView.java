package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's IDanmakuView (not served by any registry): the calls a bullet-comment
 * view answers.
 */
public interface IDanmakuView {

    interface OnDanmakuClickListener {

        /** the items under the tap, last one on top; true when handled */
        boolean onDanmakuClick(IDanmakus danmakus);

        /** a tap on no item; true when handled */
        boolean onViewClick(IDanmakuView view);
    }

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void clear();

    void release();

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    void setCallback(DrawHandler.Callback callback);

    void enableDanmakuDrawingCache(boolean enable);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);
}
