/*
 * Shows a user's avatar as a square view, sized from the template and clipped either to rounded
 * corners or to a circle. Binding loads the picture by user id. A click first sends a synchronous
 * pre-event through the app event bus. The default avatar-click event fires only when no listener
 * of that pre-event claims the click.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.RoundCornerTransformation;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.internal.view.types.s.ISupper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.monet.core.transformation.Transformation;

final class ParticleAvatar extends ISupper {
    ParticleAvatar(Context context) {
        super(context);
        setupClickEvent();
    }

    @Override
    public void setDbUserInfo(DBTemplate dbUserInfo, DBUserData dbUserData) {
        super.setDbUserInfo(dbUserInfo, dbUserData);
        setVisionContent(getContext().getString(R.string.uivcs_vision_particle_avatar));

        // When the template's icon size differs from the current measured height, the view takes
        // that size as both width and height; for example, 40 px gives a 40 x 40 view.
        int realIconSize = ParticleUtil.getIconSize(getContext(), dbUserInfo);
        if (realIconSize != getMeasuredHeight()) {
            int widthHeight = realIconSize;
            setMeasuredDimension(widthHeight, widthHeight);
        }
        String mask = dbUserInfo.getMask();

        long uid = dbUserData.getUid();

        Transformation transformation;
        // Only the mask value fillet gives rounded corners with a 5 dp radius; any other value,
        // including null, gives a circle.
        if ("fillet".equals(mask)) {
            transformation = new RoundCornerTransformation(CommonUtils.dip2px(getContext(), 5.0F));
        } else {
            transformation = new CircleTransformation();
        }

        // The loader is forced to the same size as the view, so the image matches the square set
        // above.
        NDAvatarLoader.with(getContext())
                .uid(uid)
                .forceSize(realIconSize)
                .transform(transformation)
                .into(this);
    }

    private void setupClickEvent() {
        setOnClickListener(v -> {
            // Clicks before any data is bound, or for a user id of zero or less, do nothing.
            if (mDBUserData == null || mDBUserData.getUid() <= 0) {
                return;
            }
            // The payload carries the user id and the template id under component, and the same
            // map is passed to both events.
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("uid", mDBUserData.getUid());
            mapScriptable.put("component", mDBTemplate.getTemplateId());

            // Listeners of the pre event may consume the click and suppress the default event
            MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(
                    getContext(), "uiv_click_avatar_pre", mapScriptable);

            boolean needToInnerEvent = true;
            if (mapScriptables != null && mapScriptables.length > 0) {
                for (MapScriptable aMapScriptables : mapScriptables) {
                    // A listener claims the click only with a Boolean true under
                    // uiv_click_avatar_pre_result. Null maps, other value types and false are
                    // ignored, and the first true ends the scan.
                    if (aMapScriptables != null &&
                            aMapScriptables.get("uiv_click_avatar_pre_result") instanceof Boolean &&
                            (boolean) aMapScriptables.get("uiv_click_avatar_pre_result")) {
                        needToInnerEvent = false;
                        break;
                    }
                }
            }

            if (needToInnerEvent) {
                AppFactory.instance().getIApfEvent().triggerEvent(getContext(),
                        "uv_on_click_person_avatar", mapScriptable);
            }
        });
    }

    @Override
    public String getDbUserInfoType() {
        return "AVATAR";
    }

    @Override
    public int getType() {
        // Avatar views report 1 here; the name and user-code views report 2 and 3.
        return 1;
    }
}
