/*
 * Renders one org-tree row for a Node, switching between a user layout, a department layout and an
 * organisation layout. The row's child views are looked up in onFinishInflate, so the view must be
 * inflated from XML before setData is called. setData resets the visibilities of the branch it
 * takes because the same row view is reused for different nodes. It then indents the row by tree
 * level and picks a divider based on the next node. Departments read a logo and a link from the
 * org node's additional properties through getStringExInfo.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class TreeItemView extends RelativeLayout {
	private RelativeLayout content;
	private ImageView icon;
	private TextView label;

	private FrameLayout userLayout;
	private CheckBox checkBox;
	private RelativeLayout container;
	private TextView userCountText;
	private View userDivider;
	private View nodeDivider;

	/**
	 * Group view manager from the user-info component. It creates the user block once per row and
	 * rebinds it afterwards.
	 */
	private IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();

	private IUserInfoGroupView userInfoView;
	private ImageView ivNodeLogo;
	private TextView tvNodeIntro;
	/**
	 * The default logo shows while loading, for an empty URI and on failure. Images are cached in
	 * memory and on disk.
	 */
	private DisplayImageOptions chatDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.org_node_logo_default).showImageForEmptyUri(R.drawable.org_node_logo_default).showImageOnFail(R.drawable.org_node_logo_default).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();

	public TreeItemView(Context context) {
		super(context);
	}

	public TreeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TreeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView) findViewById(R.id.id_treenode_icon);
		label = (TextView) findViewById(R.id.id_treenode_label);

		userLayout = (FrameLayout) findViewById(R.id.treenode_user_layout);
		container = (RelativeLayout) findViewById(R.id.container);
		checkBox = (CheckBox) findViewById(R.id.item_check_box);
		userCountText = (TextView) findViewById(R.id.id_treenode_usercount);
		userDivider = findViewById(R.id.v_user_divider);
		nodeDivider = findViewById(R.id.v_node_divider);
		content = (RelativeLayout) findViewById(R.id.rl_content);

		ivNodeLogo = (ImageView) findViewById(R.id.iv_node_logo);
		tvNodeIntro = (TextView) findViewById(R.id.iv_node_intro);
	}

	public void setData(Context context, Node node, Node nextNode, boolean isSelectMode) {

		// -1 表示无图标
		if (node.getIcon() == -1) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setVisibility(View.VISIBLE);
			CommonUtil.setImageViewDrawable(icon, node.getIcon());
		}

		// Hidden by default and shown only on user rows in select mode, where ListenersManager
		// ties its checked state to the user's uid.
		checkBox.setVisibility(View.GONE);
		if (node instanceof Node_User) { // 人

			User user = ((Node_User) node).getUser();

			if (isSelectMode) {
				checkBox.setVisibility(View.VISIBLE);
				ListenersManager.getInstance().setAdapterCheckBox(checkBox, user.getUid());
			}

			userLayout.setVisibility(View.VISIBLE);
			container.setVisibility(View.VISIBLE);
			label.setVisibility(View.GONE);
			userCountText.setVisibility(GONE);
			ivNodeLogo.setVisibility(GONE);
			tvNodeIntro.setVisibility(GONE);

			// The user-info view is added to userLayout only once per row. A reused row rebinds
			// the existing view to the new uid instead of stacking another child.
			if (userInfoView == null) {
				IUserInfoGroupView userInfoGroupView = mManager.getGroupView(context, OrgConfig.getOrgTreeConfigName(), user.getUid(), OrgConfig.getUserInfoConfigParam(), 0, null);
				userLayout.addView(userInfoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				userInfoView = userInfoGroupView;
			} else {
				mManager.bindGroupView(userInfoView, OrgConfig.getOrgTreeConfigName(), user.getUid(), OrgConfig.getUserInfoConfigParam(), 0, null);
			}

		} else if (node instanceof Node_Depart) { // 部门
			userLayout.setVisibility(View.GONE);
			container.setVisibility(View.GONE);
			final Node_Depart depart = (Node_Depart) node;
			final String name = node.getName();
			label.setVisibility(View.VISIBLE);
			label.setText(name);

			// The count is shown as plain digits, with a spoken description built from the
			// tree_old_count_description string.
			if (OrgConfig.isShowUserCount()) {
				long userCount = depart.getUserCount();
				userCountText.setVisibility(View.VISIBLE);
				userCountText.setText(userCount + "");
				//无障碍需要变更人数的说明
				String userCountDescription = userCountText.getContext().getString(
						R.string.tree_old_count_description, userCount);
				userCountText.setContentDescription(userCountDescription);
			} else {
				userCountText.setVisibility(View.GONE);
			}

			// The logo is the dentry id stored under org.es_logo_image. An absent or empty id
			// hides the logo; otherwise a size-80 download URL is loaded.
			String logoId = getStringExInfo(depart.getNode(), "org.es_logo_image");
			if (TextUtils.isEmpty(logoId))
				ivNodeLogo.setVisibility(GONE);
			else {
				ivNodeLogo.setVisibility(VISIBLE);
				String url = ImageUrlFactory.downUrl().dentryId(logoId)
						.size(CsManager.CS_FILE_SIZE.SIZE_80.getSize()).url();
				ImageLoader.getInstance().displayImage(url, ivNodeLogo, chatDisplayOptions);
			}
			final String itemUrl = getStringExInfo(depart.getNode(), "org.es_tail_cmp");
			// The intro link shows only when org.es_tail_cmp is present and AppFactory reports the
			// URL as available. A click opens that page.
			if (TextUtils.isEmpty(itemUrl) || !AppFactory.instance().urlAvailable(itemUrl)) {
				tvNodeIntro.setVisibility(GONE);
			} else {
				tvNodeIntro.setVisibility(VISIBLE);
				tvNodeIntro.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AppFactory.instance().goPage(getContext(), itemUrl);
					}
				});
			}
		} else { // 集团
			// Any node that is neither a user nor a department is cast to Node_Org when counts are
			// shown, so another node type would throw here.
			ivNodeLogo.setVisibility(GONE);
			tvNodeIntro.setVisibility(GONE);
			userLayout.setVisibility(View.GONE);
			container.setVisibility(View.GONE);
			final String name = node.getName();
			label.setVisibility(View.VISIBLE);
			label.setText(name);

			if (OrgConfig.isShowUserCount()) {
				long userCount = ((Node_Org) node).getUserCount();
				userCountText.setVisibility(View.VISIBLE);
				userCountText.setText(userCount + "");

				//无障碍需要变更人数的说明
				String userCountDescription = userCountText.getContext().getString(
						R.string.tree_old_count_description, userCount);
				userCountText.setContentDescription(userCountDescription);
			} else {
				userCountText.setVisibility(View.GONE);
			}
		}
		//图标缩进
		if (CommonUtil.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
			// The indent is 30 pixels per level on the start side. For example, level 2 gives 60
			// pixels of left padding in left-to-right layouts, and right padding otherwise.
			content.setPadding(node.getLevel() * 30, 0, 0, 0);
		} else {
			content.setPadding(0, 0, node.getLevel() * 30, 0);
		}

		// The last row, when it is a user, has no divider, and a user followed by another user
		// gets the user divider. Every other case, including a user before a department, gets the
		// node divider.
		if (node instanceof Node_User && nextNode == null) {
			userDivider.setVisibility(View.GONE);
			nodeDivider.setVisibility(View.GONE);
		} else if (node instanceof Node_User && nextNode instanceof Node_User) {
			userDivider.setVisibility(View.VISIBLE);
			nodeDivider.setVisibility(View.GONE);
		} else {
			userDivider.setVisibility(View.GONE);
			nodeDivider.setVisibility(View.VISIBLE);
		}
	}

	private String getStringExInfo(OrgNode node, String key) {
		// Returns null when the key is missing. A value that is present must be a String, or the
		// cast throws.
		Map<String, Object> largeAlbumUrl = node.getAdditionalProperties();
		if (!largeAlbumUrl.containsKey(key))
			return null;

		return (String) largeAlbumUrl.get(key);
	}
}
