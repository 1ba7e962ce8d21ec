/*
 * Base for course fragments: it supplies the lazy page delegate, a lazily created
 * StudyDataManager, lookup against the root view, and toast and snackbar helpers. It also keeps an
 * AppBarLayout and a SwipeRefreshLayout passed in from outside. On pause it detaches the stored
 * offset listener from that app bar, if one is stored.
 */
package com.nd.hy.android.platform.course.core.views.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public abstract class BaseCourseFragment extends BaseEleFragment {

    private AppBarLayout mAppBarLayout;
    /**
     * Paired with mAppBarLayout: onPause calls removeOnOffsetChangedListener on the app bar
     * whenever this listener is non-null, so an app bar must be set whenever this listener is set.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    StudyDataManager mDataManager;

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
     * Returns null before the view is created or after it is destroyed. The cast to T is
     * unchecked.
     */
    protected <T> T findViewById(int resId){
        if(getView() == null){
            return null;
        }
        return (T) getView().findViewById(resId);
    }

    /**
     * Public, so a host outside the subclass can hand over its app bar.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
    }

    protected void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }


    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        // The check is on the listener only; mAppBarLayout is dereferenced without its own null
        // check.
        if (mOffsetChangedListener != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        }
    }

    /**
     * Defaults to true. A subclass overrides it to report that pull-to-refresh should be off.
     */
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    protected void showMessage(CharSequence sequence) {
        ToastUtil.showShort(sequence);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

    protected void showSnackbar(CharSequence message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

}
