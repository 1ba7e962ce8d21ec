package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyManagerComponent;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import javax.inject.Inject;

/**
 * Dialog Base Fragment 基类
 */
public abstract class BaseDialogFragment extends BaseEleDialogFragment {

    @Inject
    protected ClientApi mClientApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EleMyStudyManagerComponent.Instance.get().inject(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    /**
     * Finds a view in the root layout without ButterKnife.
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E getViewWithoutButterKnife(int res) {
        try {
            return (E) mRootView.findViewById(res);
        } catch (ClassCastException ex) {
            Log.e("GET_VIEW", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    protected void showMessage(CharSequence message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    abstract protected int getLayoutId();

    @Override
    protected int getAnimStyle() {
        return R.style.EleMyStudyDialogWindowAnimFade;
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "emylearn");
    }
}
