/*
 * Blank Fragment used as the fallback whenever a study tab cannot be built.
 */
package com.nd.hy.android.platform.course.core.tabinstance;

import androidx.fragment.app.Fragment;

public class TabEmptyFragment extends Fragment {

    public static TabEmptyFragment newInstance() {
        return new TabEmptyFragment();
    }

}
