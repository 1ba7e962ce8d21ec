/*
 * Maps a page URI to the container activity class that should host it. Loading the class registers
 * two ContainerInfo entries, main and main_fragment, in ContainerInfo's shared static list. Each
 * ContainerHelper looks up its URI's page name once, in the constructor, and keeps a private copy
 * of the match.
 */
package com.nd.component.utils;

import com.nd.component.FragmentContainerActivity;
import com.nd.component.MainContainerActivity;
import com.nd.component.SubFragmentContainerActivity;
import com.nd.component.SubMainContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public class ContainerHelper {

    ContainerInfo mContainerInfo;

    static {
        // One local variable is reused because newInstance already stores each entry in the
        // registry. The main entry's class name is resolved through the custom view helper, with
        // MainContainerActivity as the default.
        ContainerInfo info;
        info = ContainerInfo.newInstance();
        info.className = AppFactory.instance().getCustomViewHelper().getRealViewClassName(new PageUri("cmp://com.nd.smartcan.appfactory.demo.main_component/main"), MainContainerActivity.class.getName());
        info.pageName = "main";
        info.subClassName = SubMainContainerActivity.class.getName();

        info = ContainerInfo.newInstance();
        info.className = FragmentContainerActivity.class.getName();
        info.pageName = "main_fragment";
        info.subClassName = SubFragmentContainerActivity.class.getName();
    }

    public ContainerHelper(PageUri uri) {
        parsePageUri(uri);
    }

    private void parsePageUri(PageUri uri) {
        // Only cmp URIs are looked up. A null URI or one with another protocol leaves
        // mContainerInfo null, so canSupport returns false and getContainerClassName returns an
        // empty string.
        if (null != uri && "cmp".equals(uri.getProtocol())) {
            this.mContainerInfo = ContainerInfo.getInfoByPageName(uri.getPageName());
        }
    }

    public boolean canSupport() {
        return this.mContainerInfo != null;
    }

    public String getContainerClassName() {
        String className = "";
        if (this.mContainerInfo != null) {
            className = this.mContainerInfo.className;
        }
        return className;
    }

    public String getSubContainerClassName() {
        String className = "";
        if (this.mContainerInfo != null) {
            className = this.mContainerInfo.className;
        }
        return className;
    }
}
