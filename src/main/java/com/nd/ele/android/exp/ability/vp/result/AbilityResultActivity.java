/*
 * Shows a training result report in a web view, with a header menu for history, redo and share.
 * The launch methods put an AbilityResultConfig into the intent extras. The @Restore field reads
 * it back under the same key, and afterCreate hands it to AbilityResultPresenter. On a successful
 * load the presenter calls initHeaderMenuPopWindow and then refreshView. refreshView loads a
 * signed report link and hides the loading view once the page finishes. Menu taps come back
 * through onClick and are passed to the presenter, and onStop cancels any load still running.
 */
package com.nd.ele.android.exp.ability.vp.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.utils.MacUtils;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.widget.EleExpHeaderMenuItem;
import com.nd.ele.android.exp.ability.vp.widget.EleExpHeaderMenuPopupWindow;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import com.nd.ele.android.exp.data.model.period.PeriodicResult;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练结果页
 */
public class AbilityResultActivity extends AbilityBaseCompatActivity implements AbilityResultContract.View,
        EleExpHeaderMenuPopupWindow.PopMenuListener {

    private static final String RESULT_CONFIG = "result_config";

    @Restore(RESULT_CONFIG)
    private AbilityResultConfig mResultConfig;

    private ExpComSimpleHeader mShHeader;
    private LoadingAndTipView mViewLoadingAndTip;
    private CustomWebView mWebView;
    //菜单 弹出框
    private EleExpHeaderMenuPopupWindow mHeaderMenuPopupWindow;
    private List<EleExpHeaderMenuItem> items;
    private View mPopupMenuMaskView;
    /**
     * Set in onPause and cleared in onReadyResume, so a resume can tell whether the screen was
     * actually paused before.
     */
    private boolean mIsOnPause;
    private PeriodicResult mPeriodicResult;

    private AbilityResultContract.Presenter mPresenter;

    /**
     * A null config is only logged and no activity is started, so the screen never runs without a
     * session to load.
     */
    public static void launch(Context context, AbilityResultConfig config) {
        if (config == null) {
            ExpLog.e("AbilityResultActivity", "config == null");
            return;
        }
        context.startActivity(getIntent(context, config));
    }

    /**
     * setFlags replaces any flags the intent already had with the given value, rather than adding
     * to them.
     */
    public static void launch(Context context, AbilityResultConfig config, int flag) {
        if (config == null) {
            ExpLog.e("AbilityResultActivity", "config == null");
            return;
        }
        Intent intent = getIntent(context, config);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    private static Intent getIntent(Context context, AbilityResultConfig config) {
        Intent intent = new Intent(context, AbilityResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_CONFIG, config);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for this request code are forwarded unchanged, with request code, result code
        // and intent, as an app-wide event. Other request codes are only handled by the
        // superclass.
        if (requestCode == 5668) {
            //ele_social 分享回调
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("share_request_code", requestCode);
            mapScriptable.put("share_result_code", resultCode);
            mapScriptable.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", mapScriptable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ability_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        initPresenter();
    }

    private void initView() {
        mShHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mWebView = (CustomWebView) findView(R.id.wv_content);
        // The left header button closes the screen.
        mShHeader.bindLeftView(R.drawable.ele_exp_com_result_close_selector, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShHeader.setCenterText(R.string.ele_exp_ability_report);
        mPopupMenuMaskView = findView(R.id.v_train_popup_menu_mask);
    }

    protected void initPresenter() {
        // The presenter keeps this config for every later load, so start and retry always ask for
        // the same session and answer time.
        mPresenter = new AbilityResultPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mResultConfig);
        mPresenter.start();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // onStop clears the presenter's subscriptions, so a load still running at that point is
        // dropped and the loading or tip view stays visible. Coming back after a pause with that
        // view shown restarts the load. A screen that already shows its report is not reloaded.
        if (mIsOnPause && mViewLoadingAndTip != null && mViewLoadingAndTip.getVisibility() == View.VISIBLE) {
            mPresenter.start();
        }
        mIsOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending result request so its callbacks cannot reach this view after it
        // stops.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void refreshView(AbilityResult result) {
        String reportUrl = result.getUserReportLink();
        // An empty or null report link is shown as a data error, with retry wired to
        // presenter.start.
        if (!TextUtils.isEmpty(reportUrl)) {
            StringBuilder builder = new StringBuilder(reportUrl);
            builder.append("?type=mobile");
            builder.append("&lang=").append(LanguageUtil.getAppLang());
            // The signature is computed over the link with type and lang already appended but
            // without __mac. For a link L the loaded address becomes L?type=mobile&lang=<app
            // language>&__mac=<signature of "L?type=mobile&lang=<app language>">.
            String mac = MacUtils.getWebMac(builder.toString());
            builder.append("&__mac=").append(mac);

            // The loading view shown by getResult stays up until this client's onPageFinished
            // hides it.
            WebViewDelegate.target(mWebView).defaultSettings().disableZoom().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {//加载结束
                    super.onPageFinished(view, url);
                    setLoadingIndicator(false);
                }
            }).go(builder.toString());
        } else {
            showErrorIndicator(new ExpBizException(getString(R.string.ele_exp_data_get_data_error)));
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        }else{
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public void initHeaderMenuPopWindow(List<NewModuleSetting> moduleSettings) {
        // The list is reused and cleared on each call, so repeated loads (resume or retry) do not
        // duplicate menu entries.
        if (items == null) {
            items = new ArrayList<>();
        }else{
            items.clear();
        }
        items.add(new EleExpHeaderMenuItem(R.drawable.ele_exp_ability_icon_history, getString(R.string.ele_exp_ability_history_report), 0));
        items.add(new EleExpHeaderMenuItem(R.drawable.ele_exp_ability_icon_do_again, getString(R.string.ele_exp_ability_redo), 1));
        // Share is offered only when the module setting of type 64 is open and the share
        // dependency is present. It is always added last, so its list position is 2, matching the
        // case in onClick, just as history and redo sit at 0 and 1.
        if(isTypeStatusOpen(moduleSettings, 64) && ExamPlayerDependencyUtil.hasEleShareDependency()){
            items.add(new EleExpHeaderMenuItem(R.drawable.ele_exp_ability_icon_share, getString(R.string.ele_exp_ability_share), 2));
        }

        if(items.size() > 0){
            if (mHeaderMenuPopupWindow == null) {
                // The popup is created once and then re-initialised with the current items on
                // later calls.
                mHeaderMenuPopupWindow = new EleExpHeaderMenuPopupWindow(this);
            }
            // Hides the dim mask whenever the popup closes, whether from a menu tap or from
            // dismissal outside it.
            mHeaderMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupMenuMaskView.setVisibility(View.GONE);
                }
            });
            mHeaderMenuPopupWindow.initPop(items, this, 0);
            mShHeader.bindRightView(R.drawable.ele_exp_ability_icon_more, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mask is shown only together with a non-empty popup, so it cannot be left
                    // covering the screen with no popup to dismiss.
                    if(mHeaderMenuPopupWindow.getDataList() != null && !mHeaderMenuPopupWindow.getDataList().isEmpty()){
                        mPopupMenuMaskView.setVisibility(View.VISIBLE);
                        mHeaderMenuPopupWindow.showPopupWindow(mShHeader);
                    }
                }
            });
            mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_core_more));
        }else{
            mShHeader.bindRightView(0, null, null);
        }
    }

    /**
     * type匹配，status是否开启
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> settings, int type){
        if(settings != null){
            // The first setting with a matching type decides the result. Later entries with the
            // same type are ignored, and a null list or no match gives false.
            for (NewModuleSetting setting: settings) {
                if(setting.getType() == type){
                    return setting.isStatusOpen();
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(int position) {
        // Positions follow the item order built in initHeaderMenuPopWindow: 0 history, 1 redo, 2
        // share. Any other position only closes the menu.
        switch (position) {
            case 0:
                mPresenter.clickHistoryBtn(this);
                break;
            case 1:
                mPresenter.clickRedoBtn(this);
                break;
            case 2:
                mPresenter.clickShareBtn(this);
                break;
            default:
                break;
        }
        // Dismissing also fires the dismiss listener, which hides the mask.
        mHeaderMenuPopupWindow.dismiss();
    }
}
