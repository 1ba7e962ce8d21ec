/*
 * Text item drawn by the shared text base with a slightly rounded background.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;

final class ParticleLabel extends ParticleTextSuper {
    ParticleLabel(Context context) {
        super(context);
    }

    @Override
    Drawable getBackground(int bgColor) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The corner radius is 3 dp in pixels, for example 9 px at density 3.
        return ParticleUtil.getRoundBg(BigDecimal.valueOf(3).multiply(BigDecimal.valueOf(density)).floatValue(), bgColor);
    }

    @Override
    public String getDbUserInfoType() {
        return "LABEL";
    }
}
