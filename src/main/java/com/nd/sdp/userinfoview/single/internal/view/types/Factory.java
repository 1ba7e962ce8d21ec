/*
 * Builds or reuses the view that shows one user-info item, choosing the concrete kind from the
 * template's type string, and gives the builder to Dagger as a singleton. Callers pass in the view
 * they used last time. That view is kept while its reported type still matches the template;
 * otherwise a new one is made. Either way the template and user data are then bound to the
 * returned view.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;

import dagger.Provides;

import javax.inject.Singleton;

public class Factory implements IFactory {

    private static final String TAG = "Factory";

    private Factory() {
    }

    @Override
    public IParticle get(Context context, DBTemplate dbTemplate, DBUserData v, IParticle particle) {
        String dbUserInfoType = dbTemplate.getType();
        // A text view whose template has RESIZE or LIMIT overflow reports MUL_TEXT, so it never
        // matches a TEXT template and is replaced here by a fresh ParticleText.
        if (particle == null || !CommonUtils.equal(particle.getDbUserInfoType(), dbUserInfoType)) {
            if ("TEXT".equals(dbUserInfoType)) {
                particle = new ParticleText(context);
            } else if ("ICON".equals(dbUserInfoType)) {
                particle = new ParticleIcon(context);
            } else if ("BIRTHDAY".equals(dbUserInfoType)) {
                particle = new ParticleBirthday(context);
            } else if ("ICON_TEXT".equals(dbUserInfoType)) {
                particle = new ParticleIconText(context);
            } else if ("AVATAR".equals(dbUserInfoType)) {
                particle = new ParticleAvatar(context);
            } else if ("LABEL".equals(dbUserInfoType)) {
                particle = new ParticleLabel(context);
            } else if ("NAME".equals(dbUserInfoType)) {
                particle = new ParticleName(context);
            } else if ("ORG_USER_CODE".equals(dbUserInfoType)) {
                particle = new ParticleUserCode(context);
            } else {
                // An unknown type is logged as a warning together with the exception and then
                // thrown, so the caller gets no view back.
                UIVException exception = new UIVException("unknown user info type=" + dbUserInfoType);
                Log.w(TAG, "update: ", exception);
                throw exception;
            }
        }
        // Binding runs for reused and new views alike, so every returned view reflects the
        // template and data given in this call.
        particle.setDbUserInfo(dbTemplate, v);
        return particle;
    }

    @dagger.Module
    public static final class Module {
        @Provides
        @Singleton
        IFactory factory() {
            return new Factory();
        }
    }
}
