/*
 * Hands menu inflation to the Skin's own MenuInflater, so menus inflate through the skin.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.app.Activity;
import android.view.MenuInflater;

import com.nd.android.skin.Skin;
import com.nd.sdp.android.common.res.injector.IMenuInjector;

class SkinMenuInjector implements IMenuInjector{

    private Skin mSkin;

    public SkinMenuInjector(Skin skin) {
        mSkin = skin;
    }

    @Override
    public MenuInflater getMenuInflater(Activity activity) {

        // With no Skin, returns null instead of a default inflater.
        return (mSkin != null) ? mSkin.createMenuInflater() : null;
    }
}
