/*
 * Shows a one-button notice that a group has reached a new level, naming the group and the level,
 * and on every dismissal asks GroupLevelFunction to reset the group's stored last level id. The
 * reset runs on the network scheduler and its result is ignored apart from printing errors.
 */
package com.nd.module_im.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.group_level.R;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群等级升级提示对话框
 */
public class GroupLevelUpgradeDialog extends Dialog{

    private Context mContext;

    private Group mGroup;

    private GroupLevelInfo mGroupLevelInfo;

    private TextView mTvTips;

    private Button mBtnConfirm;

    public GroupLevelUpgradeDialog(Context context, Group group, GroupLevelInfo groupLevelInfo){
        super(context);
        this.mContext = context;
        this.mGroup = group;
        this.mGroupLevelInfo = groupLevelInfo;
        init();
    }

    private void init(){
        // requestWindowFeature has to come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //设置对话框背景透明
        setContentView(R.layout.im_chat_group_level_upgrade_dialog);
        // Outside taps are ignored but back still works; back cancels, and Dialog.cancel ends in
        // dismiss, so the reset below runs for both back and the confirm button.
        setCanceledOnTouchOutside(false);  //点击Dialog外部区域不关闭Dialog
        setCancelable(true);  //返回键可关闭Dialog

        mTvTips = (TextView) findViewById(R.id.tv_group_level_tips);
        mBtnConfirm = (Button) findViewById(R.id.btn_group_level_confirm);

        // Group name and level name fill the string resource's two placeholders in that order.
        String tips = mContext.getString(R.string.im_chat_group_level_upgrade_tips, mGroup.getGroupName(), mGroupLevelInfo.getLevelName());
        mTvTips.setText(tips);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //置空升级信息
        if (mGroup != null) {
            GroupLevelFunction.getInstance().resetLastLevelID(mGroup)
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                        }
                    });
        }
    }
}
