/*
 * Builds the SkinWrapper for a page, with three possible results. NONE means skin support is
 * absent. UN_CREATE means the page is not an ISkinDelegate or Skin.create threw. Otherwise the
 * created Skin is wrapped.
 */
package com.nd.ele.android.view.base;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.nd.android.skin.ISkinDelegate;
import com.nd.android.skin.Skin;
import com.nd.ele.android.view.EleCommonsManager;
import com.nd.ele.android.view.base.wrapper.SkinWrapper;

class SkinUtils {

    private SkinUtils(){}

    static SkinWrapper create(Context context, AppCompatDelegate delegate, int saveThemeId) {
        // The class-presence check comes first, so the skin classes are only touched when they
        // were found to load.
        if (!EleCommonsManager.INSTANCE.isHasSkin(context)) {
            return SkinWrapper.NONE;
        }

        SkinWrapper skin;
        String name = context.getClass().getName();
        // Only pages that implement ISkinDelegate can get a real skin; others are logged and
        // marked UN_CREATE.
        if (!(context instanceof ISkinDelegate)) {
            Log.wtf("skin-support", name + " not instanceof ISkinDelegate!!!");
            skin = SkinWrapper.UN_CREATE;
        } else {
            try {
                Skin createSkin = Skin.create(context, delegate, saveThemeId);
                skin = new SkinWrapper(createSkin);
            } catch (Throwable th) {
                Log.wtf("skin-support", name + " create skin fail : " + th.getMessage());
                skin = SkinWrapper.UN_CREATE;
            }
        }
        return skin;
    }
}
