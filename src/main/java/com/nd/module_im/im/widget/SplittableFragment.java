/*
 * Fragment base that fulfils ISplitPage by returning 0 for both the default height and the split
 * gravity.
 */
package com.nd.module_im.im.widget;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.im.split_screen.ISplitPage;

public class SplittableFragment extends Fragment implements ISplitPage {
    @Override
    public int getDefaultHeight() {
        return 0;
    }

    @Override
    public int getSplitGravity() {
        return 0;
    }
}
