/*
 * Shows a birthday icon. The icon id is chosen by ParticleUtil.getCurrentValue from the template's
 * icon config, the user's value and the template's icon id, and is then loaded at the template's
 * icon size.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.internal.view.types.s.ISupper;

final class ParticleBirthday extends ISupper {
    ParticleBirthday(Context context) {
        super(context);
    }

    @Override
    public void setDbUserInfo(DBTemplate dbUserInfo, DBUserData dbUserData) {
        super.setDbUserInfo(dbUserInfo, dbUserData);
        // The vision content here is a fixed string resource rather than the user's value.
        setVisionContent(getContext().getString(R.string.uivcs_vision_particle_birthday));
        String currentValue = ParticleUtil.getCurrentValue(dbUserInfo.getIconIdConfig(),
                dbUserData.getValue(), dbUserInfo.getIconId());
        int size = ParticleUtil.getIconSize(getContext(), dbUserInfo);
        ParticleUtil.loadIcon(currentValue, size, this);
    }

    @Override
    public String getDbUserInfoType() {
        return "BIRTHDAY";
    }
}
