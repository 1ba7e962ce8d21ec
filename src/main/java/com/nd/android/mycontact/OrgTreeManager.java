/*
 * Launches the contact organization tree screen and passes the picked users back to the caller.
 * Every openOrgTree overload funnels into one of a few builders that put optional extras on an
 * Intent for MyContactActivity. A single-select builder stores an OnOrgTreeResultListner, a
 * multi-select builder stores an OnOrgTreeMultiResultListener, and other variants pass an org id,
 * pre-checked users or a request code. callBack hands the result to the stored listener once and
 * then drops it. The process-wide singleton holds only one listener of each kind, so a later open
 * replaces an earlier pending one.
 */
package com.nd.android.mycontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.mycontact.activity.MyContactActivity;
import com.nd.android.mycontact.inter.OnOrgTreeMultiResultListener;
import com.nd.android.mycontact.inter.OnOrgTreeResultListner;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

/**
 * 组织树管理类
 */
public class OrgTreeManager {

    public static final String KEY_DEFAULT_EXPAND_NODE_ID = "KEY_DEFAULT_EXPAND_NODE_ID"; //一开始就需要展开指定组织
    public static final String KEY_ORG_ID = "KEY_ORG_ID";
    public static final String KEY_ORG_NAME = "KEY_ORG_NAME";

    public static final String TREE_TITLE = "tree_title"; // 组织树标题
	public static final String NUM_LIMIT = "num_limit"; // 限制用户数量
	public static final String LIMIT_TIPS = "limit_tips";
	public static final String LIMIT_USERS = "limit_users";
	public static final String CHECKED_USERS = "checked_users";

	public static final String IS_MULTISELECTED = "is_multiselected";

	public static final String KEY_RESULT_USERID = "userId";
	public static final String KEY_RESULT_USERIDS = "userIds";

	/**
	 * Volatile lazy singleton; getInstance is synchronized, so at most one instance is created.
	 */
	private static volatile OrgTreeManager instance = null;

	/**
	 * Pending single-select listener, replaced by each single-select open and cleared by
	 * callBack(User) or clear().
	 */
	private OnOrgTreeResultListner listner;
	/**
	 * Pending multi-select listener, replaced by each multi-select open and cleared by
	 * callBack(List) or clear().
	 */
	private OnOrgTreeMultiResultListener multiResultListener;

	private OrgTreeManager() {
	};

	public static synchronized OrgTreeManager getInstance() {
		if (instance == null) {
			instance = new OrgTreeManager();
		}
		return instance;
	}

	/**
	 * 打开组织树
	 * 
	 * @param context
	 */
	public void openOrgTree(Context context) {
		openOrgTree(context, null, null, null, null);
	}

	/**
	 * 打开组织树
	 * 
	 * @param context
	 * @param listner
	 */
	public void openOrgTree(Context context, OnOrgTreeResultListner listner) {
		openOrgTree(context, null, null, null, listner);
	}

	public void openOrgTree(Context context, long[] limitUsers,
			OnOrgTreeResultListner listner) {
		openOrgTree(context, null, limitUsers, null, listner);
	}

	public void openOrgTree(Context context, long[] limitUsers,
			String limitTips, OnOrgTreeResultListner listner) {
		openOrgTree(context, null, limitUsers, limitTips, listner);
	}

	public void openOrgTree(Context context, String title,
			OnOrgTreeResultListner listner) {
		openOrgTree(context, title, null, null, listner);
	}

	public void openOrgTree(Context context, String title,
			long[] limitUsers, OnOrgTreeResultListner listner) {
		openOrgTree(context, title, limitUsers, null, listner);
	}

	/**
	 * All single-select overloads end here. A null title, a null limitUsers and a null or empty
	 * limitTips add no extra, so the screen receives them as absent. The listener is stored before
	 * launching and replaces any pending one.
	 */
	public void openOrgTree(Context context, String title, long[] limitUsers,
			String limitTips, OnOrgTreeResultListner listner) {
		this.listner = listner;
		Intent intent = new Intent(context, MyContactActivity.class);
		if (title != null) {
			intent.putExtra(TREE_TITLE, title);
		}
		if (limitUsers != null) {
			intent.putExtra(LIMIT_USERS, limitUsers);
		}
		if (!TextUtils.isEmpty(limitTips)) {
			intent.putExtra(LIMIT_TIPS, limitTips);
		}

		intent.putExtra(IS_MULTISELECTED, false);
		// On Android, starting an activity from a non-Activity context such as the application
		// context needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	/**
	 * 打开指定组织的组织树
	 *
	 * @param context
	 * @param orgId 要打开树的组织Id
     * @param orgName 要打开树的组织名称
     */
    public void openOrgTree(Context context, long orgId, String orgName) {
        // Opens the tree at the given org. No listener is stored and no selection-mode extra is
        // put.
        Intent intent = new Intent(context, MyContactActivity.class);
        intent.putExtra(KEY_ORG_ID, orgId);
        if (orgName != null) {
            intent.putExtra(KEY_ORG_NAME, orgName);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
	}

	public void openOrgTree(Context context, String title, int numLimit,
			long[] limitUsers, OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, title, numLimit, limitUsers, null, listener);
	}

	/**
	 * Multi-select builder. A numLimit of zero or below adds no NUM_LIMIT extra; for example, the
	 * -1 passed by the shorter overloads sends no limit.
	 */
	public void openOrgTree(Context context, String title, int numLimit,
			long[] limitUsers, String limitTips,
			OnOrgTreeMultiResultListener listener) {
		this.multiResultListener = listener;
		Intent intent = new Intent(context, MyContactActivity.class);
		if (title != null) {
			intent.putExtra(TREE_TITLE, title);
		}
		if (numLimit > 0) {
			intent.putExtra(NUM_LIMIT, numLimit);
		}
		if (limitUsers != null) {
			intent.putExtra(LIMIT_USERS, limitUsers);
		}
		if (!TextUtils.isEmpty(limitTips)) {
			intent.putExtra(LIMIT_TIPS, limitTips);
		}

		intent.putExtra(IS_MULTISELECTED, true);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);

	}

	/**
	 * Multi-select launch that stores no listener; the result comes back through onActivityResult
	 * of the unwrapped Activity, with reqcode as the request code.
	 */
	public void openOrgTree(Context context, String title, int numLimit,
												long[] limitUsers, String limitTips,long[]checkedUserIds, int reqcode) {
		Intent intent = new Intent(context, MyContactActivity.class);
		if (title != null) {
			intent.putExtra(TREE_TITLE, title);
		}
		if (numLimit > 0) {
			intent.putExtra(NUM_LIMIT, numLimit);
		}
		if (limitUsers != null) {
			intent.putExtra(LIMIT_USERS, limitUsers);
		}
		if (!TextUtils.isEmpty(limitTips)) {
			intent.putExtra(LIMIT_TIPS, limitTips);
		}
		if(checkedUserIds != null){
			intent.putExtra(CHECKED_USERS,checkedUserIds);
		}
		intent.putExtra(IS_MULTISELECTED, true);
		// Unwraps a context that may be theme-wrapped into its Activity. If that gives null, the
		// tree is not opened and nothing is reported. No NEW_TASK flag is needed because an
		// Activity starts it.
		Activity fragmentActivity = StyleUtils.contextThemeWrapperToActivity(context);
        if(fragmentActivity != null){
            fragmentActivity.startActivityForResult(intent, reqcode);
        }
    }

	/**
	 * 增加虚拟组织多选
	 * @param context
	 * @param orgId
	 * @param orgName
	 * @param numLimit 大于0表示限制人数,否则不限制可选人数
	 * @param limitUsers
	 * @param limitTips
	 * @param checkedUserIds null表示没有预选好的人
     */
	public void openOrgTreeForVorgMultiSel(Context context, long orgId, String orgName,int numLimit,
										   long[] limitUsers, String limitTips,long[]checkedUserIds){
		// Stores no listener but marks the screen multi-select, and it may pass a limit, limited
		// users and pre-checked users.
		Intent intent = new Intent(context, MyContactActivity.class);
		intent.putExtra(KEY_ORG_ID, orgId);
		if (orgName != null) {
			intent.putExtra(KEY_ORG_NAME, orgName);
		}
		if (numLimit > 0) {
			intent.putExtra(NUM_LIMIT, numLimit);
		}
		if (limitUsers != null) {
			intent.putExtra(LIMIT_USERS, limitUsers);
		}
		if (!TextUtils.isEmpty(limitTips)) {
			intent.putExtra(LIMIT_TIPS, limitTips);
		}
		if(checkedUserIds != null){
			intent.putExtra(CHECKED_USERS,checkedUserIds);
		}
		intent.putExtra(IS_MULTISELECTED, true);

		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void openOrgTree(Context context, String title, int numLimit,
			OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, title, numLimit, null, null, listener);
	}

	public void openOrgTree(Context context, String title,
			OnOrgTreeMultiResultListener listener) {
		// -1 fails the builder's numLimit > 0 check, so no limit is sent.
		openOrgTree(context, title, -1, null, null, listener);
	}

	public void openOrgTree(Context context,
			OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, null, -1, null, null, listener);
	}

	public void openOrgTree(Context context, int numLimit,
			OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, null, numLimit, null, null, listener);
	}

	public void openOrgTree(Context context, int numLimit, long[] limitUsers,
			OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, null, numLimit, limitUsers, null, listener);
	}

	public void openOrgTree(Context context, int numLimit, long[] limitUsers,
			String limitTips, OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, null, numLimit, limitUsers, limitTips, listener);
	}

	public void openOrgTree(Context context, long[] limitUsers,
			OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, null, -1, limitUsers, null, listener);
	}

	public void openOrgTree(Context context, long[] limitUsers,
			String limitTips, OnOrgTreeMultiResultListener listener) {
		openOrgTree(context, null, -1, limitUsers, limitTips, listener);
	}

	/**
	 * Delivers a single-select result and then clears the listener, even when none was set, so a
	 * second call after the same launch notifies nobody.
	 */
	public void callBack(User user) {
		if (listner != null) {
			listner.OnResult(user);
		}
		listner = null;
	}

    /**
     * 打开组织人员树,并展开指定组织
     * @param context
     * @param nodeId   要展开的组织或者子组织Id
     */
    public void openOrgTreeWithExpandNode(Context context, long nodeId){
        // Single-select launch that asks the screen to expand nodeId. It leaves the pending
        // single-select listener untouched, so a listener from an earlier open may still receive
        // callBack(User).
        Intent intent = new Intent(context, MyContactActivity.class);
        intent.putExtra(KEY_DEFAULT_EXPAND_NODE_ID, nodeId);
        intent.putExtra(IS_MULTISELECTED, false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

	/**
	 * Reads the pending single-select listener without clearing it.
	 */
	public OnOrgTreeResultListner getCallBack() {
		return listner;
	}

	/**
	 * Same one-shot rule as callBack(User), applied to the multi-select listener.
	 */
	public void callBack(List<User> users) {
		if (multiResultListener != null) {
			multiResultListener.OnResult(users);
		}
		multiResultListener = null;
	}

	/**
	 * 清理回调函数
	 */
	public void clear() {
		// Drops both pending listeners without notifying them.
		multiResultListener = null;
		listner = null;
	}
}
