/*
 * Message-only join request screen that other message screens build on. It restores the group id,
 * builds a presenter with itself as the view, and sends the request once the confirm menu item
 * passes its checks. The presenter is created after super.onCreate and destroyed in onDestroy; on
 * success it shows a toast and closes.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgPresenter;
import com.nd.module_im.group.verification.presenter.impl.GroupVerificationReqMsgPresenterImpl;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 入群需要填写消息的页面（只需填写消息 或者 带文件）
 */
public class GroupVerificationReqMsgBaseActivity extends GroupVerificationBaseActivity implements IGroupVerificationReqMsgPresenter.IView {
    public static final String TAG = "VerifyReqMsg";
    protected IGroupVerificationReqMsgPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The group id must be set before super.onCreate because the base init hooks run inside
        // it; 0 is used when it is absent.
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            mGroupID = intent.getLongExtra(PARAM_GROUP_ID, 0);
        } else {
            mGroupID = savedInstanceState.getLong(PARAM_GROUP_ID, 0);
        }
        super.onCreate(savedInstanceState);
        // Created after the views exist, so it is not yet set while the base init hooks run.
        mPresenter = new GroupVerificationReqMsgPresenterImpl(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_msg;
    }

    @Override
    protected int getTitleResID() {
        return R.string.im_chat_group_verification_title_msg;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the group id is added here; the base class saves the text and hint.
        outState.putLong(PARAM_GROUP_ID, mGroupID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_verify_req_msg, menu);
        MenuItem doneItem = menu.findItem(R.id.chat_menu_confirm);
        // The confirm icon is taken from the current skin.
        doneItem.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_confirm));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.chat_menu_confirm) {
            // Checks run in order: network first, then a non-empty trimmed message. If either
            // fails, a toast is shown and nothing is sent, but the item still counts as handled.
            if (!NetWorkUtils.isNetworkAvaiable(this)) {
                ToastUtils.display(this, R.string.im_chat_network_invalid);
                return true;
            }
            if (TextUtils.isEmpty(getMessage())) {
                ToastUtils.display(this, R.string.im_chat_group_verification_need_message);
                return true;
            }
            mPresenter.doRequest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void doRequestSuccess(GroupJoinResult status) {
        ToastUtils.display(this, R.string.im_chat_group_verification_post_msg_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            // Lets the presenter release what it holds when the screen goes away.
            mPresenter.destroy();
        }
    }
}
