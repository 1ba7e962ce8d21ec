/*
 * Builds the online tutor tab by appending the tab's scope_id argument to a component page URI and
 * asking the app factory for the matching Fragment.
 */
package com.nd.hy.android.platform.course.core.tabinstance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.util.AppContextUtils;

public class TutorTabInstance implements ITabInstance {


    private final static String CMP = "cmp://com.nd.sdp.component.ele-online-tutor/online-tutor";

    @Override
    public Fragment build(StudyTabItem tabItem) {
        // A NullPointerException, for example from a null argument Bundle, makes this return null,
        // so TabInstanceUtil shows its empty tab instead.
        try {
            Bundle bundle = tabItem.getArguments();
            String scopeID = bundle.getString("scope_id");
            StringBuilder sb = new StringBuilder();
            sb.append(CMP);
            sb.append("?scope_id=" + scopeID);
            return AppFactory.instance().getIApfPage().getFragment(AppContextUtils.getContext(), new PageUri(sb.toString()));
        } catch (NullPointerException e) {
            return null;
        }
    }
}
