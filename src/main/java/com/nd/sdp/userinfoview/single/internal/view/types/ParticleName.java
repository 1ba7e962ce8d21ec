/*
 * Shows the user's name as text whose colours and size come only from the template, never from the
 * name itself. There is no shrinking step: the view keeps the whole offered width, or collapses to
 * zero width when the full text does not fit.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.view.types.s.TSupper;

public final class ParticleName extends TSupper {
    ParticleName(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
        // Dagger injects into this view as it is built, so the shared component must be set up
        // before any name view is created.
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public void setDbUserInfo(DBTemplate dbUserInfo, DBUserData dbUserData) {
        super.setDbUserInfo(dbUserInfo, dbUserData);
        setVisionContent(dbUserData.getValue());

        Context context = getContext();
        // Passing an empty string as the value means the colours never depend on the name itself.
        int bgColor = ParticleUtil.getColor(context, ParticleUtil.getCurrentValue(dbUserInfo.getBgColorConfig(),
                "", dbUserInfo.getBgColor()));
        int fontColor = ParticleUtil.getColor(context, ParticleUtil.getCurrentValue(dbUserInfo.getFontColorConfig(),
                "", dbUserInfo.getFontColor()));
        float fontSize = ParticleUtil.getFontSize(context, dbUserInfo.getFontSize());

        setBackgroundColor(bgColor);
        setTextColor(fontColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        setText(dbUserData.getValue());
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        DBUserData userData = mDBUserData;
        float textRealWidth = ParticleUtil.getTextMinWidth(getPaint(), userData.getValue());
        float bestWidth;
        // For example, a text 120 px wide with maxWidth 100 gives width 0, while maxWidth 130
        // gives 130.
        if (maxWidth < textRealWidth) {
            bestWidth = 0;
        } else {
            bestWidth = maxWidth;
        }
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)bestWidth, MeasureSpec.EXACTLY);
        // The height stays exactly at the current measured height.
        measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public String getDbUserInfoType() {
        return "NAME";
    }

    @Override
    public int getType() {
        // Name views report type 2.
        return 2;
    }
}
