/*
 * Group confirmation page without a join-policy template. It hides the verification-mode row and
 * uses the base presenter, and it leaves addExtraParams empty, so only the base parameters are
 * sent.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.group.presenter.impl.CreateGroupJoinBasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 创建群－群确认页 不包含加群策略模板
 */
public class CreateGroupJoinActivity extends CreateGroupJoinBaseActivity {

    /**
     * Packs the members and params into the intent and opens the page for a result under the
     * caller's request code.
     */
    public static void start(Activity activity, ArrayList<String> membersIds, Map<String, Serializable> params, int requestCode) {
        Intent intent = new Intent(activity, CreateGroupJoinActivity.class);
        addParamToIntent(membersIds, params, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvVerificationMode.setVisibility(View.GONE);

        if (mPresenter == null) {
            mPresenter = new CreateGroupJoinBasePresenter(this);
        }
    }
}
