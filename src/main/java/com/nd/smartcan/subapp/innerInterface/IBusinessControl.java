/*
 * Declares the business-layer contract that SubAppActivity relies on for per-id fragments, status
 * messages and teardown, plus page lookup and navigation by PageUri.
 */
package com.nd.smartcan.subapp.innerInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface IBusinessControl {

    /**
     * SubAppActivity casts any non-null result to IH5SubPage, so implementations must return such
     * fragments.
     */
    public Fragment getFragment(Context context, String uuid);

    public PageWrapper getPage(Context context, PageUri url);

    public String getCurrentMessage(String uniqueId);

    public void onActivityDestroy(String uniqueId);


    public void goPage(Context context, PageUri url);

    public void goPageForResult(PageUri url, ICallBackListener listener);

}
