package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (not served by any registry): draws the item's text,
 * spans (colours, images) included, on one line.
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {

    private StaticLayout layout(BaseDanmaku danmaku, Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(danmaku.textSize);
        textPaint.setColor(danmaku.textColor);
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(width, 1)).build();
    }

    @Override
    public float measure(BaseDanmaku danmaku, Paint paint) {
        return layout(danmaku, paint).getWidth() + 2 * danmaku.padding;
    }

    @Override
    public void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, Paint paint) {
        StaticLayout layout = layout(danmaku, paint);
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
