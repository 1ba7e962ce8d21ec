/*
 * Image span that draws its drawable vertically centered on the text line instead of on the
 * baseline.
 */
package com.torsavio.chatroom.impl.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
	public CenterAlignImageSpan(Drawable drawable) {
		super(drawable);
	}

	public CenterAlignImageSpan(Bitmap b) {
		super(b);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Takes the midpoint between the ascent and descent lines, then subtracts half the
		// drawable's height. For example, with y=100, ascent=-40, descent=10 and a bounds bottom
		// of 30: (110+60)/2 - 15 = 70, so the image spans 70 to 100, centered at 85.
		int transY = (y +fm.descent +y +fm.ascent)/2
				- b.getBounds().bottom/2;
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
