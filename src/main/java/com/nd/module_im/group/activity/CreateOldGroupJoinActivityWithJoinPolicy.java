/*
 * Starts the group-creation screen in old-policy mode and feeds the chosen join request policy
 * back into the creation parameters. `start` packs the member IDs and extra parameters into the
 * intent through the base helper. `initData` lazily sets up the fragment manager and presenter,
 * and shows an `OldGroupJoinFragment` preset to `MANUAL_GRANT`. `addExtraParams` then reads that
 * fragment's current policy.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.module_im.group.fragment.OldGroupJoinFragment;
import com.nd.module_im.group.presenter.impl.CreateGroupJoinBasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

public class CreateOldGroupJoinActivityWithJoinPolicy extends CreateGroupJoinBaseActivity {
    private OldGroupJoinFragment mOldGroupJoinFragment;

    public static void start(Activity activity, ArrayList<String> uIds, Map<String, Serializable> extraParams,
                             int requestCode) {
        Intent intent = new Intent(activity, CreateOldGroupJoinActivityWithJoinPolicy.class);
        addParamToIntent(uIds, extraParams, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvVerificationMode.setText(R.string.im_chat_group_join_verification_mode);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (mPresenter == null) {
            mPresenter = new CreateGroupJoinBasePresenter(this);
        }
        // On a fresh start the fragment is created and added. After recreation the system has
        // already restored it into `fl_container`, so it is only looked up again and not added a
        // second time.
        if (savedInstanceState == null) {
            mOldGroupJoinFragment = OldGroupJoinFragment.getInstance(GroupJoinRequestPolicy.MANUAL_GRANT);
            mFragmentManager.beginTransaction().replace(R.id.fl_container, mOldGroupJoinFragment).commit();
        } else {
            mOldGroupJoinFragment = (OldGroupJoinFragment) mFragmentManager.findFragmentById(R.id.fl_container);
        }
    }

    @Override
    protected void addExtraParams(Map<String, Serializable> extraParams) {
        // Leaves `extraParams` untouched when there is no fragment or no chosen policy, so the key
        // is simply absent rather than mapped to null.
        if (mOldGroupJoinFragment == null) {
            return;
        }
        GroupJoinRequestPolicy policy = mOldGroupJoinFragment.getGroupJoinRequestPolicy();
        if (policy == null) {
            return;
        }
        extraParams.put("join_request_policy_old", policy.getValue());
    }
}
