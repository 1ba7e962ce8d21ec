/*
 * Routes page requests from the app framework to a registered page handler chosen by the PageUri's
 * page name, ignoring case. A singleton created on first use registers the test, group-share and
 * jump-to-directory handlers once, in its constructor. goPage hands navigation to the matching
 * handler, or shows a short toast and logs a warning when none matches. getPage asks the handler
 * for a page wrapper and returns null when no handler matches.
 */
package com.nd.anroid.im.groupshare.component.page;

import android.content.Context;
import android.widget.Toast;

import com.nd.anroid.im.groupshare.component.page.impl.ComponentPage_GroupShare;
import com.nd.anroid.im.groupshare.component.page.impl.ComponentPage_JumpToSpecificDir;
import com.nd.anroid.im.groupshare.component.page.impl.ComponentPage_Test;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件页面工厂
 */
public final class ComponentPageFactory {
    /**
     * Created on the first call to getInstance, under a class lock with the null check done twice.
     */
    private static ComponentPageFactory sInstance = null;

    public static ComponentPageFactory getInstance() {
        if (null == sInstance) {
            synchronized (ComponentPageFactory.class) {
                if (null == sInstance) {
                    sInstance = new ComponentPageFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps each lower-cased page name to its handler; it is filled only by the private
     * registration calls made from the constructor.
     */
    private Map<String, IComponentPage> mCompPages = new HashMap<>();

    private ComponentPageFactory() {
        initCompPage();
    }

    private void initCompPage() {
        addCompPage(new ComponentPage_Test());
        addCompPage(new ComponentPage_GroupShare());
        addCompPage(new ComponentPage_JumpToSpecificDir());
    }

    private void addCompPage(IComponentPage page) {
        if (null == page) {
            return;
        }
        if (mCompPages.containsKey(page.getPageName())) {
            return;
        }
        // Keys are lower-cased because goPage and getPage lower-case the requested name too; e.g.
        // "GroupShare_Test" is stored and found as "groupshare_test".
        mCompPages.put(page.getPageName().toLowerCase(), page);
    }

    public void goPage(Context pContext, PageUri pageUri) {

        IComponentPage page = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (null != page) {
            page.goPage(pContext, pageUri);
        } else {
            // An unknown page name tells the user to check the app version instead of failing
            // silently.
            Toast.makeText(pContext, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT).show();
            Logger.w("CompPageFactory", "goPage is not valid uri:" + pageUri.getPageUrl());
        }
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;

        IComponentPage page = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (page != null) {
            pageWrapper = page.getPage(context, pageUri);
        }
        // Null when no handler is registered for the name, or when the handler itself returns
        // null.
        return pageWrapper;
    }
}
