/*
 * A side panel that hosts the download screen for one course. newInstance packs the course,
 * catalog, visibility flag and download policy into the fragment arguments. afterCreate reads them
 * back and places a SingleCourseDownloadFragment, built from the same four values, into the
 * fl_container child slot. The panel also closes when the "download_dialog_dismiss" event arrives.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;

public class SlideRightDownloadFragment extends BaseSlideRightFragment {

    public static final String TAG = "SlideRightDownloadFragment";

    PlatformCourseInfo mCourseInfo;
    PlatformCatalog mCatalog;
    /**
     * Passed through unchanged to the child download fragment.
     */
    int mCatalogVisibleFlag;
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;

    public static SlideRightDownloadFragment newInstance(PlatformCourseInfo courseInfo, PlatformCatalog catalog,
                                                         int catalogVisibleFlag, SimpleCourseDownloadPolicy courseDownloadPolicy) {

        SlideRightDownloadFragment download = new SlideRightDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("catalog", catalog);
        bundle.putSerializable("download_policy", courseDownloadPolicy);
        // The int is boxed to Integer to fit putSerializable, and the cast on read unboxes it
        // again.
        bundle.putSerializable("catalogVisibleFlag", catalogVisibleFlag);
        download.setArguments(bundle);
        return download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the panel stays empty and no child fragment is added.
        if (bundle == null) {
            return;
        }
        mCourseInfo = (PlatformCourseInfo) bundle.getSerializable("courseInfo");
        mCatalog = (PlatformCatalog) bundle.getSerializable("catalog");
        mCatalogVisibleFlag = (int) bundle.getSerializable("catalogVisibleFlag");
        mCourseDownloadPolicy = (SimpleCourseDownloadPolicy) bundle.getSerializable("download_policy");

        if (getChildFragmentManager() != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, SingleCourseDownloadFragment
                    .newInstance(mCourseInfo, mCatalog, mCatalogVisibleFlag, mCourseDownloadPolicy));
            // commitAllowingStateLoss lets the replace go through even after the state has been
            // saved, though the transaction is then not restored with that state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    @ReceiveEvents(name = "download_dialog_dismiss")
    public void dismiss() {
        super.dismiss();
    }
}
