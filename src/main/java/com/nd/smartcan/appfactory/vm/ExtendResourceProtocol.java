/*
 * Base class for resource protocols that gives default answers: getFragment returns no fragment,
 * and both page-navigation calls return a result map built by ApfConstant.getGoPageResult from an
 * empty parameter map and a not-implemented message.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPageContext;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.utils.ApfConstant;

import java.util.HashMap;
import java.util.Map;

public abstract class ExtendResourceProtocol implements IResourceProtocol {

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public Map<String, String> goPageForResult(PageUri pageUri, IApfActivity iApfActivity) {
        Map<String, String> result;
        // A new empty map is built on each call rather than shared between calls.
        Map<String, String> returnParam = new HashMap<>();
        String message = "This method is not implemented";
        result = ApfConstant.getGoPageResult(returnParam, message);
        return result;
    }

    @Override
    public Map<String, String> goPageWithReturn(IApfPageContext context, PageUri pageUri) {
        Map<String, String> result;
        Map<String, String> returnParam = new HashMap<>();
        String message = "This method is not implemented";
        result = ApfConstant.getGoPageResult(returnParam, message);
        return result;
    }
}
