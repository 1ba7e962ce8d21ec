/*
 * Plain text item on a fully rounded background. For RESIZE or LIMIT overflow it takes exactly the
 * width it is offered and grows in height to fit its lines.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;

final class ParticleText extends ParticleTextSuper {

    ParticleText(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For multi-line overflow the offered width becomes exact whatever its mode, so the text
        // wraps at that width; the height spec passes through unchanged.
        if ("RESIZE".equals(mDBTemplate.getOverflow())
            || "LIMIT".equals(mDBTemplate.getOverflow())) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = heightMeasureSpec;
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        if ("RESIZE".equals(mDBTemplate.getOverflow())
            || "LIMIT".equals(mDBTemplate.getOverflow())) {
            // The height is unspecified here, so the measured height follows the number of wrapped
            // lines. Single-line text uses the base rule, which hides the view when it is too
            // narrow.
            measure(MeasureSpec.makeMeasureSpec((int)(maxWidth), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
        } else {
            super.setMaxWidth(maxWidth);
        }
    }

    @Override
    Drawable getBackground(int bgColor) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The corner radius is 100 dp in pixels, for example 300 px at density 3.
        return ParticleUtil.getRoundBg(BigDecimal.valueOf(100).multiply(BigDecimal.valueOf(density)).floatValue(), bgColor);
    }
}
