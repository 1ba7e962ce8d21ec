/*
 * Fragment version of the custom MVP base. It builds a loading dialog in onCreate and forwards the
 * lemon inject() hook to the subclass's inject(AppComponent), using the component obtained from
 * the host activity.
 */
package com.nd.sdp.android.appraise.base;

import android.app.Dialog;
import android.os.Bundle;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

/**
 * 自定义component。相对于官方lemon修改内容如下：
 * <ul>
 *     <li>加入加载进度条控制功能</li>
 * </ul>
 *
 * */
public abstract class CustomLemonMvpDiFragment<V extends CustomLemonView, P extends LemonRxPresenter>
        extends LemonMvpDiFragment<V, P>
        implements CustomLemonView {

    protected Dialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built against getActivity(), so onCreate must run while attached. The cancelable and
        // outside-touch flags keep their Dialog defaults here.
        mLoadingDialog = new Dialog(getActivity(), R.style.ApcLodingDialog);
        if (CommonUtils.isInkDisplay(getActivity())) {
            mLoadingDialog.setContentView(R.layout.apc_dialog_loading_ink);
        } else {
            mLoadingDialog.setContentView(R.layout.apc_dialog_loading);
        }
    }

    @Override
    protected void inject() {
        inject(AppComponentFactory.getAppComponent(getActivity()));
    }

    @Override
    public void showLoadingDialog() {
        // Guarded so a call before onCreate, or a repeat call while visible, does nothing.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            // Dismissing a hidden dialog has no effect, so callers need not track whether it is
            // shown.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * dagger2 inject
     *
     * @param component AppComponent
     */
    public abstract void inject(AppComponent component);
}
