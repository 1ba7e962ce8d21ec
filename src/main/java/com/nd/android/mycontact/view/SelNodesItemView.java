/*
 * One row of a selectable organization tree. Its child views are found in onFinishInflate, so it
 * must be inflated from XML before setData is called. setData chooses a branch by node type: users
 * get a shared user-info view and a check box, and departments and other nodes get a name, an
 * optional user count and a tri-state check box unless they are leaves. IOnSelectUserListener both
 * supplies check states and receives clicks. Finally the row is indented by tree level, and a
 * divider is picked by comparing the node with the one before it.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.CheckNodeState;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IOnSelectUserListener;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.smartcan.accountclient.core.User;

public class SelNodesItemView extends RelativeLayout {

	protected ImageView icon;
	protected TextView label, userCountText;
	protected FrameLayout userLayout;
	protected IUserInfoGroupView userInfoView;// 用户信息视图
	protected RelativeLayout content;// 内容背景
	protected RelativeLayout container;// 容器布局
	protected CustCheckBox checkBox;// 选择框

	protected View userDivider;// 用户列表下分隔线
	protected View nodeDivider;// 组织树节点下分隔线
	/**
	 * Fetched from the dagger component in every constructor, and used to create or rebind the
	 * user-info view.
	 */
	private IGroupViewManager mManager;

	public SelNodesItemView(Context context) {
		super(context);
		mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
	}

	public SelNodesItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
	}

	public SelNodesItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
	}

	/**
	 * The child fields stay null until inflation finishes, and setData dereferences them without
	 * checks.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		icon = (ImageView) findViewById(R.id.id_treenode_icon);
		label = (TextView) findViewById(R.id.id_treenode_label);
		userLayout = (FrameLayout) findViewById(R.id.treenode_user_layout);
		container = (RelativeLayout) findViewById(R.id.container);
		checkBox = (CustCheckBox) findViewById(R.id.item_check_box);
		userCountText = (TextView) findViewById(R.id.id_treenode_usercount);
		userDivider = findViewById(R.id.v_user_divider);
		nodeDivider = findViewById(R.id.v_node_divider);
		content = (RelativeLayout) findViewById(R.id.rl_content);
	}

	/**
	 * The node must be a Node_User, or the cast throws ClassCastException.
	 */
	private void initUserView(Context cxt, final Node node, final IOnSelectUserListener listener) {
		final User user = ((Node_User) node).getUser();
		userLayout.setVisibility(View.VISIBLE);
		container.setVisibility(View.VISIBLE);

		checkBox.setVisibility(View.VISIBLE);
		label.setVisibility(View.GONE);
		userCountText.setVisibility(View.GONE);

		// Drops any listener left by an earlier binding of this reused row, because the
		// forced-check branch sets none.
		checkBox.setOnClickListener(null);

		// The first user creates the group view and adds it once; later bindings reuse it for the
		// new uid, so userLayout keeps a single child.
		if (userInfoView == null) {
			IUserInfoGroupView view = mManager.getGroupView(cxt, OrgConfig.getOrgTreeConfigName(), user.getUid(), OrgConfig.getUserInfoConfigParam(), 
					                                        0, null);
			userLayout.addView(view.getView(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			userInfoView = view;
		} else {
			mManager.bindGroupView(userInfoView, OrgConfig.getOrgTreeConfigName(), user.getUid(), OrgConfig.getUserInfoConfigParam(), 
					               0, null);
		}
		String userId = String.valueOf(user.getUid());

		// A user whose check is forced gets a disabled box with no click listener.
		if (listener.isForceUserCheck(userId)) {
			checkBox.setEnabled(false);
		} else {
			checkBox.setEnabled(true);
			checkBox.setState(listener.isUserCheck(userId) ? CheckNodeState.check : CheckNodeState.uncheck);
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickUser(user);
				}
			});
		}
	}

	/**
	 * The node must be a Node_Depart, or the count cast throws ClassCastException.
	 */
	private void initDepartView(final Node node, final IOnSelectUserListener listener) {
		userLayout.setVisibility(View.GONE);
		container.setVisibility(View.GONE);

		String departName = node.getName();
		label.setVisibility(View.VISIBLE);
		label.setText(departName);

		long usercount = ((Node_Depart) node).getUserCount();
		if (OrgConfig.isShowUserCount()) {
			userCountText.setVisibility(View.VISIBLE);
			// The count is shown as a plain decimal, e.g. 12 becomes "12".
			userCountText.setText(usercount + "");
		} else {
			userCountText.setVisibility(View.GONE);
		}

		// Leaf nodes get no box; otherwise a click passes true when the box is uncheck or
		// soncheck, and false when it is already check.
		if (node.isLeaf()) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setEnabled(true);
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickNode(node, checkBox.getState() != CheckNodeState.check);
				}
			});
			// The disable state only disables the box, and any unlisted state hides it.
			IOnSelectUserListener.NodeState nodeState = listener.getNodeState(node);
			switch (nodeState) {
				case check:
					checkBox.setState(CheckNodeState.check);
					break;
				case uncheck:
					checkBox.setState(CheckNodeState.uncheck);
					break;
				case soncheck:
					checkBox.setState(CheckNodeState.soncheck);
					break;
				case disable:
					checkBox.setEnabled(false);
					break;
				default:
					checkBox.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same flow as initDepartView, but no cast is needed, because the count is read only from
	 * Node_Org nodes.
	 */
	private void initOrgView(final Context cxt, final Node node, final IOnSelectUserListener listener) {
		userLayout.setVisibility(View.GONE);
		container.setVisibility(View.GONE);

		String departName = node.getName();
		label.setVisibility(View.VISIBLE);
		label.setText(departName);

		// Nodes other than Node_Org show "0" when user counts are enabled.
		long usercount = 0L;
		if(node instanceof Node_Org){
			usercount = ((Node_Org) node).getUserCount();
		}
		if (OrgConfig.isShowUserCount()) {
			userCountText.setVisibility(View.VISIBLE);
			userCountText.setText(usercount + "");
		} else {
			userCountText.setVisibility(View.GONE);
		}

		if (node.isLeaf()) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setEnabled(true);
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickNode(node, checkBox.getState() != CheckNodeState.check);
				}
			});
			IOnSelectUserListener.NodeState nodeState = listener.getNodeState(node);
			switch (nodeState) {
				case check:
					checkBox.setState(CheckNodeState.check);
					break;
				case uncheck:
					checkBox.setState(CheckNodeState.uncheck);
					break;
				case soncheck:
					checkBox.setState(CheckNodeState.soncheck);
					break;
				case disable:
					checkBox.setEnabled(false);
					break;
				default:
					checkBox.setVisibility(View.GONE);
			}
		}
	}

	public void setData(Context cxt, Node node, Node prenode, IOnSelectUserListener listener) {
		// An icon value of -1 means the node has no icon, so the image view is hidden.
		if (node.getIcon() == -1) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setVisibility(View.VISIBLE);
			CommonUtil.setImageViewDrawable(icon, node.getIcon());
		}
		// User nodes are checked first, then departments; every other node type falls through to
		// the org layout.
		if (node instanceof Node_User) {
			initUserView(cxt, node, listener);
		} else if (node instanceof Node_Depart) {
			initDepartView(node, listener);
		} else {
			initOrgView(cxt, node, listener);
		}
		// 布局方向（ltr rtl）
		int direction = CommonUtil.getLayoutDirection();
		// Indents 30 px per level on the leading side: level 2 gives 60 px of left padding in LTR,
		// or right padding in RTL.
		if (direction == View.LAYOUT_DIRECTION_LTR) {
			content.setPadding(node.getLevel() * 30, 0, 0, 0);
		} else {
			content.setPadding(0, 0, node.getLevel() * 30, 0);
		}
		// A user with no preceding node gets no divider, a user after a user gets the user
		// divider, and every other case, including a user after a non-user node, gets the node
		// divider.
		if (node instanceof Node_User && prenode == null) {
			userDivider.setVisibility(View.GONE);
			nodeDivider.setVisibility(View.GONE);
		} else if (node instanceof Node_User && (prenode instanceof Node_User)) {
			userDivider.setVisibility(View.VISIBLE);
			nodeDivider.setVisibility(View.GONE);
		} else {
			userDivider.setVisibility(View.GONE);
			nodeDivider.setVisibility(View.VISIBLE);
		}
	}

}
