/*
 * Base for every group setting row. The constructor inflates the row layout with the module theme.
 * initItem then reads the group id, name and role info from the detail map, wires the row click,
 * and calls the subclass hooks initView and initData in that order. A row click is throttled and
 * first offered to a click interceptor along with the row's action key; onClick runs only when the
 * interceptor does not take the click. Each row keeps one progress dialog for showPending and
 * dismissPending, and destroy closes it.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.im.extend_group.GroupSettingItemClickInterceptor;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.functions.Action1;

/**
 * Implements both the extension item interface and this package's one, so the same row can be
 * handed to either side.
 */
public abstract class GroupSettingBaseItem implements com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem, IGroupSettingItem, View.OnClickListener {

    protected Activity mActivity;
    protected Context mContext;
    protected LayoutInflater mInflater;

    protected View mItemView;

    protected Map<String, Object> mDetail;
    protected long mGroupId;
    protected String mGroupName;
    protected RoleInfo mRoleInfo;

    private MaterialDialog mProgressDialog;

    public GroupSettingBaseItem(Activity activity) {
        this.mActivity = activity;
        this.mContext = activity;
        this.mInflater = StyleUtils.getThemeInflater(mActivity, R.style.im_chat_IMModuleTheme);
        // getLayoutId is called here from the base constructor, before any subclass field is
        // assigned, so overrides must return a constant and must not read instance state.
        mItemView = mInflater.inflate(getLayoutId(), null, false);
    }

    protected abstract int getLayoutId();

    @Override
    public View getView() {
        return mItemView;
    }

    @Override
    public void initItem(Map<String, Object> detail) {
        this.mDetail = detail;

        // Each key is optional, and an absent key leaves its field at 0 or null. When gid is
        // present it must hold a Long, because the cast and unboxing fail on any other type and on
        // null.
        if (mDetail.containsKey("gid")) {
            mGroupId = (Long) mDetail.get("gid");
        }
        if (mDetail.containsKey("gname")) {
            mGroupName = (String) mDetail.get("gname");
        }
        if (mDetail.containsKey("group_member_role_info")) {
            mRoleInfo = (RoleInfo) mDetail.get("group_member_role_info");
        }

        // The order is fixed: click wiring first, then initView to bind the child views, then
        // initData, which runs once those views are bound.
        setupPreventDoubleOnClickEvent();

        initView();
        initData();
    }

    /**
     * <br> 防止快速重复点击
     */
    private void setupPreventDoubleOnClickEvent() {
        // throttleFirst lets the first click in each 500 ms window through and drops the rest.
        // Clicks at 0, 200 and 600 ms fire only at 0 and 600.
        RxView.clicks(mItemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The interceptor gets a copy, so whatever it adds to or removes from the
                        // map leaves mDetail unchanged.
                        Map<String, Object> detail = new HashMap<>(mDetail);
                        // The cast holds because the constructor stores the Activity in mContext.
                        // When the interceptor returns true it has handled the click, and onClick
                        // is skipped.
                        if (!GroupSettingItemClickInterceptor.intercept(getAction(), (Activity) mContext, mGroupId, detail)) {
                            onClick(mItemView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void setOperable(boolean opreable) {
        mItemView.setEnabled(opreable);
    }

    /**
     * The dialog is built once with the first message and then reused, so later calls show that
     * first text whatever resId they pass. The user cannot cancel it, so dismissPending must
     * follow. A failure to show it is logged rather than thrown.
     */
    protected void showPending(int messageResId) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MaterialDialog.Builder(mContext)
                        .progress(true, 0)
                        .cancelable(false)
                        .progressIndeterminateStyle(false)
                        .content(messageResId)
                        .build();
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.getMessage();
            Logger.e("GroupSettingBaseItem", "showPending fail error=" + e.getMessage());
        }
    }

    protected void dismissPending() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.e("GroupSettingBaseItem", "dismissPending fail error=" + e.getMessage());
        }
    }

    protected void toast(int resId) {
        if (mContext == null) {
            return;
        }
        ToastUtils.display(mContext, resId);
    }

    protected void toast(String message) {
        if (mContext == null) {
            return;
        }
        ToastUtils.display(mContext, message);
    }

    @Override
    public void destroy() {
        dismissPending();
    }

    /**
     * Action key handed to the click interceptor; subclasses override it to name their own row.
     */
    protected String getAction() {
        return "";
    }
}
