/*
 * Adapts the enroll module to the IChannelHelper contract by forwarding init, post-init, teardown,
 * event dispatch and page navigation to EnrollLaunchUtil, the same helper that EnrollComponent
 * forwards to. The channel supplies no fragment and no page wrapper of its own.
 */
package com.nd.hy.android.enroll;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class EnrollChannelHelper implements IChannelHelper {

    @Override
    public void onInitChannel(Context context, ComponentBase componentBase) {
        // Passes true as the third argument, whereas EnrollComponent calls the same method with
        // false.
        EnrollLaunchUtil.onInit(context, componentBase, true);
    }

    @Override
    public void afterInitChannel(Context context, ComponentBase componentBase) {
        EnrollLaunchUtil.afterInit(context, componentBase);
    }

    @Override
    public void onDestroyChannel() {
        EnrollLaunchUtil.destroy();
    }

    @Override
    public void dispatchChannelEvent(Context context, String s, MapScriptable mapScriptable) {
        EnrollLaunchUtil.receiveEvent(context, s, mapScriptable);
    }

    @Override
    public boolean goPage(Context context, PageUri pageUri) {
        return EnrollLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public Fragment getChannelFragment(String s) {
        // Returns null for every name, so no fragment is offered through this channel.
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }
}
