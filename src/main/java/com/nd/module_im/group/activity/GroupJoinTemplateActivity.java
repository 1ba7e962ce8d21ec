/*
 * Shows a single join-condition template and returns it to the caller when confirmed, without
 * applying it to any group. Both `start` overloads put the policy into the intent under
 * `GROUP_JOIN_POLICY` and launch for a result, from either an activity or a fragment. `initData`
 * shows the policy in a `GroupJoinFragment`, creating it on a fresh start or re-finding it after
 * recreation. The confirm menu item sends the fragment's policy back under the same key with
 * `RESULT_OK`.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.group.fragment.GroupJoinFragment;
import com.nd.module_im.im.util.ThemeUtils;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

/**
 * 查看群入群条件模板（不进行群入群条件设置）
 */
public class GroupJoinTemplateActivity extends BaseIMCompatActivity {
    /**
     * The same key is used for the incoming extra and for the result extra, so callers read the
     * chosen policy back with it.
     */
    public static final String GROUP_JOIN_POLICY = "group_join_policy";

    private Toolbar mToolbar;

    private FragmentManager mFragmentManager;
    private GroupJoinFragment mGroupJoinFragment;

    public static void start(Activity activity, GroupJoinPolicy policy, int requestCode) {
        Intent intent = new Intent(activity, GroupJoinTemplateActivity.class);
        intent.putExtra(GROUP_JOIN_POLICY, policy);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload routes the result to the fragment's `onActivityResult` instead of the host
     * activity's.
     */
    public static void start(Fragment fragment, GroupJoinPolicy policy, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), GroupJoinTemplateActivity.class);
        intent.putExtra(GROUP_JOIN_POLICY, policy);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_join_template);
        initView();
        initData(savedInstanceState);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void initData(Bundle savedInstanceState) {
        GroupJoinPolicy policy = (GroupJoinPolicy) getIntent().getSerializableExtra(GROUP_JOIN_POLICY);
        if (policy != null) {
            // The title and the Up button are set only when a policy came in. Without one, the
            // toolbar is never installed as the action bar.
            mToolbar.setTitle(policy.getName());
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (savedInstanceState == null) {
            mGroupJoinFragment = GroupJoinFragment.getInstance(policy);
            mFragmentManager.beginTransaction().replace(R.id.fl_container, mGroupJoinFragment).commit();
        } else {
            // After recreation the system has already restored the fragment, so it is looked up
            // again instead of being added again.
            mGroupJoinFragment = (GroupJoinFragment) mFragmentManager.findFragmentById(R.id.fl_container);
        }
    }

    /**
     * 选择入群模板
     */
    private void onSelectPolicy() {
        // Without a fragment or policy the screen stays open and no result is set.
        if (mGroupJoinFragment == null || mGroupJoinFragment.getGroupJoinPolicy() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(GROUP_JOIN_POLICY, mGroupJoinFragment.getGroupJoinPolicy());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_create_group, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_confirm);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.chat_menu_create) {
            onSelectPolicy();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
