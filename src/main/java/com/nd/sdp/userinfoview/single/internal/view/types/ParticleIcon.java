/*
 * Shows a single icon chosen from the user's value and the template's icon settings, loaded at the
 * template's icon size.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.internal.view.types.s.ISupper;

final class ParticleIcon extends ISupper {

    ParticleIcon(Context context) {
        super(context);
    }

    @Override
    public void setDbUserInfo(DBTemplate dbUserInfo, DBUserData dbUserData) {
        super.setDbUserInfo(dbUserInfo, dbUserData);
        setVisionContent(getContext().getString(R.string.uivcs_vision_particle_icon));
        String value = dbUserData.getValue();
        // An empty user value falls back to the template's icon id. getCurrentValue below still
        // receives the raw user value as its second argument and this fallback only as its third.
        if (CommonUtils.isEmpty(value)) {
            value = dbUserInfo.getIconId();
        }
        String currentValue = ParticleUtil.getCurrentValue(dbUserInfo.getIconIdConfig(), dbUserData.getValue(), value);
        int size = ParticleUtil.getIconSize(getContext(), dbUserInfo);
        ParticleUtil.loadIcon(currentValue, size, this);
    }

    @Override
    public String getDbUserInfoType() {
        return "ICON";
    }
}
