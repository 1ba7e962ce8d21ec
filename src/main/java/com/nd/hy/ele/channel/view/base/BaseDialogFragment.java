package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;

/**
 * 频道对话框基类：布局由 getLayoutId 给出，findViewCall 在布局中找 view
 */
public abstract class BaseDialogFragment extends AbsRxHermesDialogFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }
}
