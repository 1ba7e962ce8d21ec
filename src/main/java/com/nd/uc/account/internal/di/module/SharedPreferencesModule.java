/*
 * Dagger module that opens a SharedPreferencesUtil over the NDUC_SP_DATA file using
 * ContextModule's Context, shared once per CommonScope.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.di.interfaces.CommonScope;

import dagger.Module;
import dagger.Provides;

@Module(includes = {ContextModule.class})
public class SharedPreferencesModule {

    @CommonScope
    @Provides
    SharedPreferencesUtil getSharedPreferences(Context context) {
        return new SharedPreferencesUtil(context, "NDUC_SP_DATA");
    }

}
