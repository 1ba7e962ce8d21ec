/*
 * Hosts an organization tree fragment and routes taps on users to a pluggable action. Callers open
 * it through start or startForResult and pass the class of an IUserClickAction in the intent. When
 * the fragment reports a tap through onUserClick, the activity creates that class by reflection
 * and lets it act, for example by returning the uid or opening a chat. An optional rootOrgId from
 * the params map travels in the intent and reaches the fragment when it is created. Building the
 * options menu and handling its items are both handed to the fragment, so the fragment must exist
 * before the menu is built.
 */
package com.nd.android.im.orgtree_ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.action.IUserClickAction;
import com.nd.android.im.orgtree_ui.fragment.OrgTreeFragment;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.impl.OrgTreeAdpterItemProvider_Normal;
import com.nd.android.im.orgtree_ui.interf.impl.SearchAdapterItemProvider_Normal;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.social3.org.UserInfo;

import java.util.Map;

public class OrgTreeActivity extends CommonBaseCompatActivity implements IOrgTreeActivityCallback {

    public static final String KEY_EXPAND_NODE_ID = "expandNodeId";
    public static final String KEY_NEED_MORE_ITEM = "needMoreItem";
    public static final String KEY_ON_USER_CLICK_ACTION = "onUserClickAction";

    /**
     * Set once in addOrgTreeFragment during onCreate; the menu callbacks dereference it.
     */
    private OrgTreeFragment mOrgTreeFragment;
    /**
     * Read from the rootOrgId extra; 0 when the caller gave no positive root id.
     */
    private long mRootOrgId;

    /**
     * 跳转到 OrgTreeActivity
     *
     * @param context
     * @param onUserClickAction 点击用户之后的操作
     */
    public static void start(Context context, long ExpandNodeId, boolean needMoreItem, Class<? extends IUserClickAction> onUserClickAction) {
        // Null params means no root organization is forwarded.
        start(context, ExpandNodeId, needMoreItem, onUserClickAction, null);
    }

    /**
     * 跳转到 OrgTreeActivity
     *
     * @param context
     * @param onUserClickAction 点击用户之后的操作
     */
    public static void start(Context context, long ExpandNodeId, boolean needMoreItem, Class<? extends IUserClickAction> onUserClickAction, Map<String, Object> params) {
        Intent it = new Intent(context, OrgTreeActivity.class);
        it.putExtra(KEY_EXPAND_NODE_ID, ExpandNodeId);
        it.putExtra(KEY_ON_USER_CLICK_ACTION, onUserClickAction);
        it.putExtra(KEY_NEED_MORE_ITEM, needMoreItem);
        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only a positive Long under "rootOrgId" is forwarded; a missing, zero or negative value
        // leaves the extra out. A value of another type, such as an Integer, fails the cast with
        // ClassCastException.
        if (params != null && params.size() > 0) {
            Long rootOrgId = (Long) params.get("rootOrgId");
            if (rootOrgId != null && rootOrgId > 0) {
                it.putExtra("rootOrgId", rootOrgId);
            }
        }
        context.startActivity(it);
    }

    /**
     * 跳转到 OrgTreeActivity，并且点击 user 的时候返回结果到调用者
     *
     * @param activity
     * @param requestCode       "startActivityForResult" 的 requestCode
     * @param onUserClickAction 点击用户之后的操作
     */
    public static void startForResult(Activity activity, int requestCode, Class<? extends IUserClickAction> onUserClickAction) {
        // Null params means no root organization is forwarded.
        startForResult(activity, requestCode, onUserClickAction, null);
    }

    /**
     * 跳转到 OrgTreeActivity，并且点击 user 的时候返回结果到调用者
     *
     * @param activity
     * @param onUserClickAction 点击用户之后的操作
     */
    public static void startForResult(Activity activity, int requestCode, Class<? extends IUserClickAction> onUserClickAction, Map<String, Object> params) {
        // Only the action class and the optional root id are put in the intent; the expand-node
        // and more-item extras are left out here.
        Intent it = new Intent(activity, OrgTreeActivity.class);
        it.putExtra(KEY_ON_USER_CLICK_ACTION, onUserClickAction);
        if (params != null && params.size() > 0) {
            Long rootOrgId = (Long) params.get("rootOrgId");
            if (rootOrgId != null && rootOrgId > 0) {
                it.putExtra("rootOrgId", rootOrgId);
            }
        }
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_orgtree_activity_orgtree);
        // The default of 0 stands for "no root organization given".
        mRootOrgId = getIntent().getLongExtra("rootOrgId", 0);
        addOrgTreeFragment();
    }

    private void addOrgTreeFragment() {
        // The early return keeps a second call from adding another fragment.
        if (mOrgTreeFragment != null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        mOrgTreeFragment = getOrgTreeFragment();

        // replace swaps out whatever fragment already sits in ll_container.
        transaction.replace(R.id.ll_container, mOrgTreeFragment);
        transaction.commit();
    }

    private OrgTreeFragment getOrgTreeFragment() {
        return OrgTreeFragment.newInstance(
                OrgTreeAdpterItemProvider_Normal.class
                , SearchAdapterItemProvider_Normal.class
                , false
                , mRootOrgId);
    }

    @Override
    public void onUserClick(UserInfo user) {
        // A Class object is Serializable, so it comes back from the intent as-is. newInstance
        // needs an accessible no-arg constructor. If the extra is missing, the null class makes
        // newInstance throw NullPointerException. Every such failure is caught and printed, and
        // control falls through to the Toast branch.
        @SuppressWarnings("unchecked")
        Class<? extends IUserClickAction> onUserClickActionClazz = (Class<? extends IUserClickAction>)
                getIntent().getSerializableExtra(KEY_ON_USER_CLICK_ACTION);
        IUserClickAction onUserClickAction = null;
        try {
            onUserClickAction = onUserClickActionClazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (onUserClickAction != null) {
            onUserClickAction.userClick(OrgTreeActivity.this, user);
        } else {
            // This fallback only shows the user's real name and does not finish the activity.
            Toast.makeText(this, "onitem user " + user.getRealName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // When the activity is embedded in a parent activity, the up arrow is hidden; it is shown
        // only when the activity stands alone.
        if (getParent() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle(R.string.orgtree_app_name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mOrgTreeFragment is assigned in onCreate, which runs before the system asks for the
        // menu.
        mOrgTreeFragment.onCreateOptionsMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mOrgTreeFragment.onOptionsItemSelected(item);
    }
}
