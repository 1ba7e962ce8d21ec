/*
 * Shows the organisation user code as text on a fully rounded background and reports type 3.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;

final class ParticleUserCode extends ParticleTextSuper {

    ParticleUserCode(Context context) {
        super(context);
        // This zero padding is replaced on every bind, because the base sets the padding from the
        // background colour.
        setPadding(0, 0, 0, 0);
    }

    @Override
    Drawable getBackground(int bgColor) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The radius is 100 dp in pixels, the same as the plain text view.
        return ParticleUtil.getRoundBg(BigDecimal.valueOf(100).multiply(BigDecimal.valueOf(density)).floatValue(), bgColor);
    }

    @Override
    public String getDbUserInfoType() {
        return "ORG_USER_CODE";
    }

    @Override
    public int getType() {
        return 3;
    }
}
