/*
 * Turns a StudyTabItem into the Fragment shown for that tab. It falls back to an empty fragment
 * when nothing usable is produced.
 */
package com.nd.hy.android.platform.course.core.tabinstance;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

public class TabInstanceUtil {

    /**
     * 创建
     */
    public static Fragment build(StudyTabItem tabItem) {

        try {
            // Needs a public no-argument constructor; if instantiation fails, the exception is
            // swallowed and the empty tab is returned.
            Object o = tabItem.getFragmentClazz().newInstance();
            if (o instanceof Fragment) {
                Fragment fragment = (Fragment) o;
                if (tabItem.getArguments() != null) {
                    fragment.setArguments(tabItem.getArguments());
                }
                return fragment;
            }

            // A class that is neither a Fragment nor an ITabInstance, or an ITabInstance that
            // returns null, also ends at the empty tab.
            if (o instanceof ITabInstance) {
                ITabInstance iTabInstance = (ITabInstance) o;
                Fragment fragment = iTabInstance.build(tabItem);
                if (fragment != null) {
                    return fragment;
                }
            }
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        return TabEmptyFragment.newInstance();
    }
}
