/*
 * Loads a user's avatar into an ImageView through the avatar loader, at the pixel size of the
 * given file size, drawn round unless isCircle is false. Any exception is logged, not thrown, so a
 * failed load leaves the view as it was.
 */
package com.nd.android.im.orgtree_ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

public class AvatarDisplayUtil {

    public static void displayAvatar(String uid, ImageView imageView, boolean isCircle, CsManager.CS_FILE_SIZE fileSize) {

        // A null fileSize or loader failure ends up in the catch below, not at the caller.
        try {
            Context context = AppFactory.instance().getApplicationContext();
            NDAvatarDisplay avatarDisplay = NDAvatarLoader.with(context)
                    .forceSize(fileSize.getSize())
                    .uid(uid);

            if (!isCircle) {
                //设置avatar显示为矩形
                avatarDisplay.noCircle();
            }
            avatarDisplay.into(imageView);
        } catch (Exception e) {
            Logger.e("AbstractAvatarManager", "displayAvatar error : " + e.toString());
        }
    }
}
