/*
 * Result page shown after an organisation account is added. The result type in the bundle decides
 * which of three text blocks are visible, their texts and the complete button's label. For the
 * joined type, a three-second timer calls onComplete, which sets RESULT_OK; a toolbar back click
 * does the same. onDestroy cancels a pending timer and removes the toolbar back listener.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 绑定待认证机构账号成功页面 ViewModel
 */
public class AddingOrgAccountResultViewModel extends BaseViewModel {

    /**
     * Result type values read from the bundle; FillingAuthInfoViewModel sends 1 or 2.
     */
    public static final int ADDING_RESULT_TYPE_VERIFY_JOINED = 1;
    public static final int ADDING_RESULT_TYPE_VERIFY_APPLIED = 2;
    public static final int ADDING_RESULT_TYPE_NO_VERIFY_APPLIED = 3;
    // 三个布局的可见性
    private CommonViewParams mVpFirst = new CommonViewParams();
    /**
     * Blocks two and three, visible or invisible per result type; mVpFirst is block one.
     */
    private CommonViewParams mVpSecond = new CommonViewParams();
    private CommonViewParams mVpThird = new CommonViewParams();
    // 完成按钮
    private CommonViewParams mVpComplete = new CommonViewParams();
    // 自动完成计时
    private Subscription mTimerSubscription;


    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_adding_org_account_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the toolbar before init reads the bundle.
        initToolbar();
        init();
    }

    private void init() {
        BundleHelper helper = BundleHelper.createByBundle(getBundle());
        // A value other than the three constants matches no branch and leaves every view param at
        // its starting state.
        int addingResultType = helper.getAddingResultType();
        if (addingResultType == ADDING_RESULT_TYPE_VERIFY_JOINED) {
            // 校验申请
            // 布局1
            mVpFirst.getVisibility().set(View.VISIBLE);
            mVpFirst.getText().set(R.string.nduc_add_new_org_account_result_first_joined);
            // 布局2
            mVpSecond.getVisibility().set(View.INVISIBLE);
            // 布局3
            mVpThird.getVisibility().set(View.VISIBLE);
            // 完成按钮
            mVpComplete.getText().set(R.string.nduc_add_new_org_account_result_complete_joined);

            // Emits once after three seconds. It is scheduled on io but observed on the main
            // thread, so onComplete and setResult run on the UI thread. The subscription is kept
            // so onDestroy can cancel it if the page closes first.
            mTimerSubscription = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            onComplete();
                        }
                    });
        } else if (addingResultType == ADDING_RESULT_TYPE_VERIFY_APPLIED) {
            // 校验申请（申请中）
            // 布局1
            mVpFirst.getVisibility().set(View.VISIBLE);
            mVpFirst.getText().set(R.string.nduc_add_new_org_account_result_first_applied);
            // 布局2
            mVpSecond.getVisibility().set(View.VISIBLE);
            // Block two takes a resolved string through getTextString, while block one takes a
            // resource id through getText.
            mVpSecond.getTextString().set(ResourceUtil.getString(R.string.nduc_add_new_org_account_result_second_applied));
            // 布局3
            mVpThird.getVisibility().set(View.INVISIBLE);
            // 完成按钮
            mVpComplete.getText().set(R.string.nduc_add_new_org_account_result_complete_applied);
        } else if (addingResultType == ADDING_RESULT_TYPE_NO_VERIFY_APPLIED) {
            // 非校验申请
            // 布局2
            mVpSecond.getVisibility().set(View.VISIBLE);
            // mVpFirst is not changed for this type, so it keeps its starting visibility. The
            // message is formatted with the app name taken from the context.
            mVpSecond.getTextString().set(ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_result_second_no_info_applied, FrameworkUtil.getAppName(getContext())));
            // 布局3
            mVpThird.getVisibility().set(View.INVISIBLE);
            // 完成按钮
            mVpComplete.getText().set(R.string.nduc_add_new_org_account_result_complete_applied);
        }
    }

    @Override
    protected void onBackClick() {
        // A toolbar back click finishes the page the same way as the button and the timer.
        onComplete();
    }

    public void onComplete() {
        // Returns RESULT_OK with no data.
        setResult(Activity.RESULT_OK, null);
    }

    @Override
    public void onDestroy() {
        // Null unless the joined type started the timer.
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        // 移除ToolBar返回事件监听
        getMldController().sendSetEvent(ToolbarMldHandler.create().removeOnBackClickListener(true));
    }

    public CommonViewParams getVpFirst() {
        return mVpFirst;
    }

    public CommonViewParams getVpSecond() {
        return mVpSecond;
    }

    public CommonViewParams getVpThird() {
        return mVpThird;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }
}
