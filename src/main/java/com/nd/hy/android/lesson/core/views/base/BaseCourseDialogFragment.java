/*
 * Base dialog fragment that plugs in the lazy fragment page delegate, creates one StudyDataManager
 * on first request and looks views up inside its own content view.
 */
package com.nd.hy.android.lesson.core.views.base;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.lesson.core.service.StudyDataManager;

/**
 * <PRE>
 * 基类Dialog
 * </PRE>
 */
public abstract class BaseCourseDialogFragment extends BaseEleDialogFragment {

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyFragmentPageDelegate(this, this);
    }


    StudyDataManager mDataManager;

    public StudyDataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    protected <T> T findViewById(int id, Class<T> receive) {
        // getView is null before the view is created or after it is torn down, so the lookup
        // returns null then; the Class argument only fixes the return type.
        if (getView() == null) {
            return null;
        }
        return (T) getView().findViewById(id);
    }
}
