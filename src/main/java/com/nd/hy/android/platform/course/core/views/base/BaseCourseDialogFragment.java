/*
 * Base for course dialog fragments: it supplies the lazy page delegate and a lazily created
 * StudyDataManager, plus view lookup and snackbar helpers that work against the fragment's root
 * view.
 */
package com.nd.hy.android.platform.course.core.views.base;

import com.google.android.material.snackbar.Snackbar;
import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;

public abstract class BaseCourseDialogFragment extends BaseEleDialogFragment {

    StudyDataManager mDataManager;

    /**
     * Final, so subclasses cannot override onResume, which only defers to the superclass.
     */
    @Override public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyFragmentPageDelegate(this, this);
    }

    public StudyDataManager getDataManager(){
        if(null == mDataManager){
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    /**
     * The Class argument is never read and only fixes T at the call site. Returns null when no
     * view exists yet or any more.
     */
    protected <T> T findViewById(int resId, Class<T> tClazz){

        if(getView() == null){
            return null;
        }
        return (T) getView().findViewById(resId);
    }

    protected void showSnackbar(CharSequence message) {
        // Snackbar needs a view to find its parent, so call this only while getView() is non-null.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

}
