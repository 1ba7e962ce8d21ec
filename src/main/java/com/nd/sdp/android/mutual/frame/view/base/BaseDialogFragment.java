/*
 * Base dialog fragment that shows a frameless dialog built from a subclass layout, swaps window
 * animations around pause and restart on phones, and frees registered loaders when its view is
 * destroyed. It routes toasts and observables the same way as the other base screens. createView
 * inflates the layout into mRootView and then calls initView, so getViewById only works from that
 * point on. The bResetAnimation flag lets the first onStart keep the entry animation, and makes
 * every later onStart use the exit animation style.
 */
package com.nd.sdp.android.mutual.frame.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.mutual.frame.R;
import com.nd.sdp.android.mutual.frame.view.utils.ToastFilterHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseDialogFragment extends BaseEleDialogFragment {

    /**
     * 判断是否是平板
     */
    protected boolean mTablet;
    protected View mRootView;

    private boolean bResetAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AndroidUtil.isTabletDevice(getActivity())) {
            mTablet = true;
        }
        // STYLE_NO_FRAME removes the dialog's own frame, leaving its appearance to the
        // CommonsDialog theme and the inflated layout.
        this.setStyle(STYLE_NO_FRAME, R.style.CommonsDialog);

    }

    @Override
    public void onStart() {
        // Example on a phone: the dialog is shown and onStart only sets the flag; the app goes to
        // the background and onPause clears the window animation; it returns and onStart installs
        // getExitAnimStyle, which is 0 unless a subclass overrides it. On tablets both swaps are
        // skipped.
        if (bResetAnimation) {
            if (!mTablet) {
                if (getDialog() != null && getDialog().getWindow() != null) {
                    getDialog().getWindow().setWindowAnimations(getExitAnimStyle());
                }
            }
        } else {
            bResetAnimation = true;
        }
        super.onStart();

    }


    @Override
    public void onPause() {
        if (!mTablet) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Switching to the no-animation style here keeps the window from animating while
                // it is hidden by the pause.
                getDialog().getWindow().setWindowAnimations(R.style.EleMfDialogWindowNoAnim);
            }
        }
        super.onPause();

    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    public int getExitAnimStyle() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // against any container.
        mRootView = inflater.inflate(getLayoutId(), null);
        initView();
        return mRootView;
    }

    /**
     * 子界面的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件，用{@link #getViewById(int)} 进行控件实例化
     */
    protected abstract void initView();

    /**
     * 销毁时需要释放的Loader ID
     */
    public int[] getLoaderIds() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.getLoaderIds() != null) {
            for (int id : this.getLoaderIds()) {
                if (id > 0) {
                    getLoaderManager().destroyLoader(id);
                }
            }
        }
    }


    protected void showMessage(String message) {
        new ToastFilterHelper.ToastBuilder().setToastMsg(message).setToastTime(1500).show();
    }

    protected void showMessage(int messageId) {
        new ToastFilterHelper.ToastBuilder().setToastMsg(messageId).setToastTime(1500).show();
    }


    /**
     * 根据控件id，获得控件，控件会智能获得
     *
     * @param id 控件id
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E getViewById(int id) {
        try {
            // mRootView is null until createView runs, so a call made before then throws
            // NullPointerException.
            return (E) mRootView.findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /**
     * Unlike the activity, this goes through bindLifecycle before the thread switching is added.
     */
    protected <T> Observable<T> bind(Observable<T> from) {

        //设置了从io线程订阅事件，在主线程展示数据
        return super.bindLifecycle(from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
