/*
 * Dialog fragment base that installs a lazy fragment page delegate. The delegate forwards ready
 * callbacks to the empty onReadyResume/onReadyStart hooks. When skin support is present, the
 * fragment hands out its host activity's layout inflater instead of its own.
 */
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.nd.ele.android.view.EleCommonsManager;
import com.nd.ele.android.view.base.lazy.IReadyCallback;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseEleDialogFragment extends AbsRxHermesDialogFragment implements
        IReadyCallback {

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this);
    }


    @Override
    public void onHandleReadyResume() {
        onReadyResume();
    }

    @Override
    public void onHandleReadyStart() {
        onReadyStart();
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.getLayoutInflater(savedInstanceState);
        // With skin support present, views are inflated with the activity's inflater, which needs
        // getActivity() to be non-null at this point. Otherwise the fragment's own inflater from
        // super is kept.
        return EleCommonsManager.INSTANCE.isHasSkin(inflater.getContext()) ? getActivity().getLayoutInflater() : inflater;
    }

    protected void onReadyResume() {

    }

    protected void onReadyStart() {

    }
}
