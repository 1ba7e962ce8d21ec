/*
 * Base Fragment that requires a BaseActivity host and forwards error display, skin lookup and the
 * hosting Activity to it. onAttach stores the host and throws IllegalStateException for any other
 * context. The other methods therefore assume mBaseActivity is set, which holds only after
 * attachment.
 */
package com.nd.ent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.skin.Skin;
import com.nd.ent.presenter.MVPView;

/**
 *
 * 动态更换换肤的父Fragment
 * <br>
 * The following methods can be overridden by subclass:<br>
 * {@link MVPView#showError(Throwable)}<br>
 */

public class BaseFragment extends Fragment implements MVPView {

    /**
     * Set in onAttach and never cleared, so after detach it still points at the last host.
     */
    private BaseActivity mBaseActivity;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        } else {
            throw new IllegalStateException("Only for BaseActivity");
        }
    }

    /**
     * Final: always inflates with the host Activity's inflater and ignores savedInstanceState;
     * before attachment the host is null.
     */
    public final LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getBaseActivity().getLayoutInflater();
    }

    /**
     *************************for sub class**************************
     */

    @Override
    public void showError(Throwable e) {
        mBaseActivity.showError(e);
    }

    // 返回宿主BaseActivity实际承载界面的Activity
    protected Activity getCorrectActivity() {
        return mBaseActivity.getCorrectActivity();
    }

    // 返回实际承载界面的FragmentActivity，不是FragmentActivity时返回getActivity()
    protected FragmentActivity getCorrectFragmentActivity() {
        // When the hosting Activity is not a FragmentActivity this falls back to getActivity(),
        // which onAttach guarantees is the BaseActivity host.
        return getCorrectActivity() instanceof FragmentActivity? (FragmentActivity)getCorrectActivity() : getActivity();
    }

    protected Skin getActivitySkin() {
        // Null when AppFactory was not initialized as the host was created.
        return mBaseActivity.getSkin();
    }

    protected BaseActivity getBaseActivity() {
        return mBaseActivity;
    }
}
