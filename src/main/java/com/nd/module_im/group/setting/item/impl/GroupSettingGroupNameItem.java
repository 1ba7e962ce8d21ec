/*
 * Shows the group name and lets the user change it through an input dialog that sends the new name
 * to the server. onClick builds a dialog prefilled with the current text, limited to 0–64
 * characters and set not to close itself. Its positive button calls modifyName, which shows a
 * pending indicator and submits a "gname" modification on the net scheduler. When the request
 * completes or fails, the main thread closes both the indicator and the dialog. mDialog is shared
 * between the dialog's dismiss listener and the request callbacks, and destroy cancels any request
 * still running.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Map;

import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupSettingGroupNameItem extends GroupSettingTextItem {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * The open edit dialog, or null once it is dismissed; the request callbacks use it so that the
     * dialog closes only after the server has answered.
     */
    private MaterialDialog mDialog = null;

    public GroupSettingGroupNameItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_name);
        if(mDetail.containsKey("gname")){
            String groupName = (String) mDetail.get("gname");
            mTvText.setText(groupName);
        }
    }

    @Override
    protected boolean hasArrow() {
        // The arrow follows the enabled state of the row, so a disabled, non-editable name row
        // shows none.
        return mItemView.isEnabled();
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群名称");

        mDialog = new MaterialDialog
                .Builder(mContext)
                .title(R.string.im_chat_groupname)
                .input(mContext.getString(R.string.im_chat_groupname), mTvText.getText(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The name is read from the edit field when OK is pressed; the input
                        // callback above does nothing.
                        String newName = dialog.getInputEditText().getText().toString();
                        modifyName(newName);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the reference here keeps the request callbacks from dismissing
                        // a dialog the user already closed with Cancel or Back.
                        mDialog = null;
                    }
                })
                .inputRange(0, 64)
                .positiveText(R.string.im_chat_ok)
                .negativeText(R.string.im_chat_cancel)
                .autoDismiss(false)
                .show();
    }

    private void modifyName(String newName) {
        showPending(R.string.im_chat_modifying_group_name);

        // onNext ignores the returned map, and none of these callbacks change mTvText; they only
        // close the indicator and the dialog and report errors.
        Subscription subscription = MyGroups.getInstance()
                .getModificationObservable(mGroupId, "gname", newName)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                        dismissPending();

                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissPending();

                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }

                        // The toast uses a message from GroupExceptionUtil for the throwable,
                        // given the generic modify-name error string.
                        String errorTips = GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_modify_group_name_error);
                        toast(errorTips);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {

                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "NAME";
    }
}
