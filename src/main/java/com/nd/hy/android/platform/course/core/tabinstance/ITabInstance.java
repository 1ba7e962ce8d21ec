/*
 * Contract for classes that produce a study tab's Fragment from its StudyTabItem.
 */
package com.nd.hy.android.platform.course.core.tabinstance;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

public interface ITabInstance {
    Fragment build(StudyTabItem tabItem);
}
