package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's BaseCacheStuffer (not served by any registry): measures and draws one
 * bullet comment; the {@link Proxy} hears before an item is drawn and after it is dropped.
 */
public abstract class BaseCacheStuffer {

    public abstract static class Proxy {

        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    /** width of the item's text with {@code paint}, padding included */
    public abstract float measure(BaseDanmaku danmaku, Paint paint);

    /** draws the item with its left/top at (left, top) */
    public abstract void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, Paint paint);

    public void prepare(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, false);
        }
    }

    public void release(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
    }
}
