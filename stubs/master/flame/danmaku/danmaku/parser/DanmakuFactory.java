package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFactory (not served by any registry): makes an empty bullet
 * comment of a type (right-to-left scrolling, fixed top or bottom), null for other types.
 */
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(final int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP
                && type != BaseDanmaku.TYPE_FIX_BOTTOM) {
            return null;
        }
        return new BaseDanmaku() {
            @Override
            public int getType() {
                return type;
            }
        };
    }
}
