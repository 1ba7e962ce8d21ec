package com.nd.hy.android.content.lib.player.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;

/**
 * 内容库播放器对话框基类: 布局由 getLayoutId 给出, 参数按 @Restore 填入字段
 */
public abstract class BaseDialogFragment extends AbsRxHermesDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreUtil.loadState(savedInstanceState == null ? getArguments() : savedInstanceState, this);
    }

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
