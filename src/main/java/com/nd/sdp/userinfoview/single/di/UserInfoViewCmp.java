/*
 * Declares the singleton-scoped component over six modules. It exposes the app context and the
 * single and group view managers. Its inject overloads fill the fields of objects created outside
 * the component; DaggerUserInfoViewCmp implements it.
 */
package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer;
import com.nd.sdp.userinfoview.single.internal.buffer.UserInfoBuffer;
import com.nd.sdp.userinfoview.single.internal.view.ViewImpl;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleName;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                UserInfoViewModule.class,
                Buffer.Module.class,
                UserInfoBuffer.Module.class,
                ViewManager.Module.class,
                Factory.Module.class,
                ViewManagerG.Module.class,
        }
)
public interface UserInfoViewCmp {

    // The AppContext qualifier binds this to UserInfoViewModule's getAppContext rather than to any
    // other Context.
    @AppContext
    Context getAppContext();

    IUserInfoViewManager manager();

    IViewManagerG managerForGroup();

    // Call an inject overload on an object before it uses its injected fields; until then those
    // fields are unset.
    void inject(ViewManager obj);

    void inject(ViewImpl obj);

    void inject(ParticleName obj);

    void inject(ViewManagerG obj);

    void inject(Buffer obj);

    void inject(UserInfoBuffer obj);
}
