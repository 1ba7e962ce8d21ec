/*
 * Registers each instance with StackManager in onCreate and removes it in onDestroy, so the stack
 * only holds activities between those two calls. It also offers a static helper that sets a menu
 * icon from the skin and falls back to the plain resource.
 */
package com.nd.commonResource.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import utils.StackManager;

public class SocialBaseCompatActivity extends CommonBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StackManager.putFragmentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StackManager.pullFragmentActivity(this);
    }


    public static void setMenuIconFromSkin(MenuItem item, int resid) {
        Drawable drawable = CommonSkinUtils.getDrawable(resid);
        // When the skin gives no drawable, a warning is logged and the resource id is set
        // directly, so the item still gets an icon.
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            Logger.w("SocialBaseCompatActivity", "setMenuIconFromSkin drawable is empty resId:"+resid);
            item.setIcon(resid);
        }
    }
}
