package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.module_im.R;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.module_im.group.presenter.impl.GroupEditInstructionPresenter;

/**
 * 群介绍（与群公告页相同，只是标题和读写的内容不同）
 */
public class GroupShowIntroductionActivity extends GroupShowNoticeActivity {

    public static void start(Context context, long groupId) {
        start(context, groupId, true);
    }

    public static void start(Context context, long groupId, boolean editable) {
        Intent intent = new Intent(context, GroupShowIntroductionActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_EDITABLE, editable);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_chat_group_introduction);
    }

    @Override
    protected IGroupMessagePresenter getPresenter() {
        return new GroupEditInstructionPresenter(this, this, mGroupId);
    }
}
