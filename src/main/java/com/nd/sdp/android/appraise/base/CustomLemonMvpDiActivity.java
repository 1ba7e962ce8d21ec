/*
 * MVP activity base that adds a blocking loading dialog and routes Dagger injection through the
 * AppComponent from AppComponentFactory. The parent onCreate calls inject() before it creates the
 * presenter. inject() fetches the component and passes it to the subclass's inject(AppComponent),
 * which must fill mPresenter. Fields are then restored through RestoreUtil, from saved state or,
 * on a first launch, from the intent extras.
 */
package com.nd.sdp.android.appraise.base;

import android.app.Dialog;
import android.os.Bundle;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

/**
 * 自定义component。相对于官方lemon修改内容如下：
 * <ul>
 *     <li>加入加载进度条控制功能</li>
 * </ul>
 *
 * */
public abstract class CustomLemonMvpDiActivity<V extends CustomLemonView, P extends LemonRxPresenter>
        extends LemonMvpDiActivityWrap<V, P> implements CustomLemonView {

    protected Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injection and presenter creation are already done when
        // restored fields are applied.
        RestoreUtil.loadState(getBundle(savedInstanceState), this);

        mLoadingDialog = new Dialog(this, R.style.ApcLodingDialog);
        // When CommonUtils.isInkDisplay reports true, a separate loading layout is used.
        if (CommonUtils.isInkDisplay(this)) {
            mLoadingDialog.setContentView(R.layout.apc_dialog_loading_ink);
        } else {
            mLoadingDialog.setContentView(R.layout.apc_dialog_loading);
        }
        // Neither the back key nor outside taps close the dialog, so only hideLoadingDialog
        // removes it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
    }

    @Override
    protected void inject() {
        inject(AppComponentFactory.getAppComponent(this));
    }

    @Override
    public void showLoadingDialog() {
        // The isShowing check makes repeated calls do nothing extra.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive its window.
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * Falls back to the launch extras when there is no saved state. For example, a first launch
     * with extra k=v yields a new Bundle holding k=v, and a launch with no extras yields an empty
     * Bundle.
     */
    protected Bundle getBundle(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                bundle.putAll(extras);
            }
        }
        return bundle;
    }

    /**
     * dagger2 inject
     *
     * @param component AppComponent
     */
    public abstract void inject(AppComponent component);
}
