/*
 * Lets the user pick groups from a tabbed pager, with recent groups and all of the user's groups,
 * plus a search overlay. All three views share one SelGroupsParam that holds the selected gids and
 * the limit. Callers open it with startForResult, which returns the result through
 * onActivityResult, or with start, which can pass a serialized listener. On confirm, or on a
 * cancel that asks for a result, setResult either gives the gids to that listener or builds a
 * result intent holding a map list and a JSON string, then finishes. A receiver registered in
 * onCreate and unregistered in onDestroy closes the page or resets the selection when share-dialog
 * commands arrive.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupList;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.sharedialog.BaseActionCallbackReceiver;
import com.nd.module_im.common.utils.sharedialog.ShareDialogBuilder;
import com.nd.module_im.group.adapter.GroupsViewPagerAdapter;
import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.bean.SelGroupsParam;
import com.nd.module_im.group.listener.ISelGroupsListener;
import com.nd.module_im.group.views.SelGroupsMyGroupsView;
import com.nd.module_im.group.views.SelGroupsRecentGroupsView;
import com.nd.module_im.group.widget.SelGroupsBottomLayout;
import com.nd.module_im.group.widget.SelGroupsSearchLayout;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.android.support.TabLayoutCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * @brief 选择群组Activity
 */
public class SelGroupsActivity extends BaseIMCompatActivity implements
		View.OnClickListener, 
		SelGroupsRecentGroupsView.IOnGroupRecentDataCallback,
		ShareDialogBuilder.IActivityConn {

	/**
	 * Only its presence in the extras is tested, in onBackPressed, and start only adds it when the
	 * flag is true.
	 */
	public static final String CHAT_FORWARD_AND_FINISH_PAGE = "CHAT_FORWARD_AND_FINISH_PAGE";//转发消息后退出当前选择人员页面
	public static final String KEY_RESULT_TYPE = "result_type";
	public static final String KEY_RESULT_TYPE_GROUP = "group";
	public static final String KEY_PERMISSION_CODE = "perm_id";

	/**@brief 筛选群组权限 -- 成为群组管理员*/
	public static final int	ROLE_TYPE_ADMIN	= 1;
	/**@brief 筛选群组权限 -- 成为群组创建者*/
	public static final int	ROLE_TYPE_CREATOR = 2;
	/**@brief 筛选群组权限 -- 所有*/
	public static final int ROLE_TYPE_ALL = 0;

	@SuppressWarnings("unused")
	public static final String KEY_PARAM_ROLE = "role";	   // 所属权限参数Key，{@link com.nd.module_im.group.activity.SelGroupsActivity#ROLE_TYPE_ADMIN}
	@SuppressWarnings("unused")
	public static final String KEY_PARAM_TITLE = "title"; //标题
	/**@brief 选中的群组 ID */
	public static final String KEY_PARAM_SELECTED = "selGids";
	public static final String KEY_PARAM_LIMITSIZE = "limitSize";
	public static final String KEY_PARAM_ON_SEL_GROUP_LISTENER = "selGroupsListener";
	
	/**
	 * When true, the toolbar home button ends the page through setResult(false), so the caller
	 * still gets the current selection with RESULT_CANCELED.
	 */
	public static final String KEY_PARAM_NEED_RESULT_ON_CANCEL = "needResultOnCancel";
	public static final String KEY_PARAM_NEED_UNCHCECKABLE_GROUP_VISIBLE = "needUncheckGroupVisible";
	public static final String KEY_FILTER_TAGS = "filterTags";
	/**
	 * 群组选择返回信息列表参数键值
	 * 返回结果值为 list：[map(gid,gName, gAvatar)]
	 */
	public static final String KEY_RESULT_GINFO = "gInfos";
	/**
	 * These three keys name the entries of each returned group, in both the HashMap list and the
	 * JSON objects.
	 */
	public static final String KEY_RESULT_ITEM_GID = "gid";
	public static final String KEY_RESULT_ITEM_GNAME = "gName";
	public static final String KEY_RESULT_ITEM_GAVATAR = "gAvatar";

	/**
	 * Holds the string of a JSON object shaped like {"list":[{gid,gName,gAvatar},...]}.
	 */
	public static final String KEY_RESULT_GINFO_MAF = "maf_result";
	public static final String KEY_RESULT_IS_FROM_COMFIRM = "isFromConfirm";
	/**
	 * Read from the intent in initData, defaulting to 0; a value of exactly 1 hides the bottom
	 * confirm bar in initComponent.
	 */
	private int mLimit = 0;
	private GroupsViewPagerAdapter mAdapter;
	private Toolbar mToolbar;
	private ViewPager mViewPager;
	private SelGroupsParam mSelGroupsParam;
	private SelGroupsMyGroupsView myGroupsView;
	/**
	 * Stays null unless includeRecentGroupMode is true, so every use checks for null.
	 */
	private SelGroupsRecentGroupsView recentGroupsView;
	private String mTitle;
	private SelGroupsBottomLayout mSelGroupsLayout;
	private TabLayout mTablayout;
	private SelGroupsSearchLayout mSelGroupsSearchLayout;
	private SearchView mSearchView;
	private MenuItem mSearchMenu;
	/**
	 * The default is replaced in initData before any view is built.
	 */
	private boolean includeRecentGroupMode = true;
	/**
	 * Created with the activity so that onCreate can register it and onDestroy can unregister the
	 * same instance.
	 */
	private GroupActionCallbackReceiver groupFinishContactSelectPageReceiver = new GroupActionCallbackReceiver();

	/**
	 * 打开群组选择界面
	 * @param activity 当前Activity
	 * @param requestCode 请求码
	 * @param role 所属权限，
	 * {@link com.nd.module_im.group.activity.SelGroupsActivity#ROLE_TYPE_ADMIN}
	 * {@link com.nd.module_im.group.activity.SelGroupsActivity#ROLE_TYPE_CREATOR}
	 * {@link com.nd.module_im.group.activity.SelGroupsActivity#ROLE_TYPE_ALL}
	 * @param selGids 已经选择的群组
	 * @param needResultOnCancel 1:返回时，通知调用activity onActivityResult finish对应的requestCode{@link SelGroupsActivity#setResult}
	 * @param permId 权限字段，比如:群管理
	 * @param needUncheckGroupVisible 是否显示 不可以选择的群
	 */
	public static void startForResult(Activity activity,
									  int requestCode,
									  int role,
									  String title,
									  ArrayList<String> selGids,
									  int limitSize,
									  boolean needResultOnCancel,
									  String permId,
									  boolean needUncheckGroupVisible,
									  String filterTags) {
		// The selection comes back to the caller's onActivityResult under requestCode, built by
		// setResult.
		Intent intent = new Intent(activity, SelGroupsActivity.class);
		intent.putExtra(KEY_PARAM_ROLE, role);
		intent.putExtra(KEY_PARAM_TITLE, title);
		intent.putExtra(KEY_PARAM_SELECTED, selGids);
		intent.putExtra(KEY_PARAM_LIMITSIZE, limitSize);
		intent.putExtra(KEY_PARAM_NEED_RESULT_ON_CANCEL, needResultOnCancel);
		// permId and filterTags are added only when non-empty, so the reader sees null for absent
		// or empty values.
		if (!TextUtils.isEmpty(permId)) {
			intent.putExtra(KEY_PERMISSION_CODE, permId);
		}
		if (!TextUtils.isEmpty(filterTags)){
			intent.putExtra(KEY_FILTER_TAGS, filterTags);
		}
		intent.putExtra(KEY_PARAM_NEED_UNCHCECKABLE_GROUP_VISIBLE, needUncheckGroupVisible);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void start(Activity activity,
							 int requestCode,
							 String title,
							 ArrayList<String> selGids,
							 int limitSize,
							 boolean needResultOnCancel,
							 String permId,
							 boolean needUncheckGroupVisible,
							 ISelGroupsListener listener,
							 String filterTags) {
		// Delegates with chatForwardAndFinishPage set to false, so the back-press cancel message
		// is never shown for this entry point.
		start(activity, requestCode, title, selGids, limitSize, needResultOnCancel, false, permId,
				needUncheckGroupVisible, listener, filterTags);
	}
	
	/**
	 * 打开请选择群组界面
	 * @param activity 当前窗体
	 * @param requestCode 角色 ( admin/creator/all ) -- {@link SelGroupsActivity}
	 * @param selGids 当前选中的群标识列表
	 * @param limitSize 最多选择的数量
	 * @param needResultOnCancel 是否在取消的时候返回结果
	 * @param chatForwardAndFinishPage 是否在转发消息后退出当前选择人员页面
	 * @param permId 权限字段，比如：群管理
	 * @param needUncheckGroupVisible 是否显示 不可以选择的群
	 */
	public static void start(Activity activity, int requestCode, String title, ArrayList<String> selGids,
			int limitSize, boolean needResultOnCancel, boolean chatForwardAndFinishPage, String permId,
			boolean needUncheckGroupVisible, ISelGroupsListener listener, String filterTags) {
		Intent intent = new Intent(activity, SelGroupsActivity.class);
		if (chatForwardAndFinishPage) {
			intent.putExtra(CHAT_FORWARD_AND_FINISH_PAGE, true);
		}
		intent.putExtra(KEY_PARAM_ROLE, requestCode);
		intent.putExtra(KEY_PARAM_TITLE, title);
		intent.putExtra(KEY_PARAM_SELECTED, selGids);
		intent.putExtra(KEY_PARAM_LIMITSIZE, limitSize);
		intent.putExtra(KEY_PARAM_NEED_RESULT_ON_CANCEL, needResultOnCancel);
		if (!TextUtils.isEmpty(permId)) {
			intent.putExtra(KEY_PERMISSION_CODE, permId);
		}
		intent.putExtra(KEY_PARAM_NEED_UNCHCECKABLE_GROUP_VISIBLE, needUncheckGroupVisible);
		// The listener travels as a Serializable extra; setResult reads it back and, when it is an
		// ISelGroupsListener, hands the selection to it instead of returning a result intent.
		if (listener != null) {
			intent.putExtra(KEY_PARAM_ON_SEL_GROUP_LISTENER, (Serializable)listener);
		}
		if (!TextUtils.isEmpty(filterTags)){
			intent.putExtra(KEY_FILTER_TAGS, filterTags);
		}
        // Uses startActivity, so no onActivityResult reaches the caller from this path.
        activity.startActivity(intent);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_chat_activity_sel_groups);
		getSupportFragmentManager();
		// initData must run first: initComponent reads mLimit, and initComponentValue reads
		// includeRecentGroupMode and mSelGroupsParam and fills the views that initComponent found.
		initData();
		initComponent();
		initComponentValue();
		initEvent();
		groupFinishContactSelectPageReceiver.register(this);
	}
	
	private void initData() {
		// The recent-groups tab is shown only when CompPage_GroupList reports a non-empty menu
		// value.
		includeRecentGroupMode = !TextUtils.isEmpty(CompPage_GroupList.getOriIMGroupTypeMenu());
		mTitle = getIntent().getStringExtra(KEY_PARAM_TITLE);
		ArrayList<String> selGids = getIntent().getStringArrayListExtra(KEY_PARAM_SELECTED);
		// A missing list becomes an empty one, so SelGroupsParam never receives null.
		if (selGids == null) {
			selGids = new ArrayList<>();
		}
		mLimit = getIntent().getIntExtra(KEY_PARAM_LIMITSIZE, 0);
		mSelGroupsParam = new SelGroupsParam(selGids, mLimit);
	}

	@Override
	protected void onDestroy() {
		// myGroupsView is always built in initComponentValue, so it needs no null check here,
		// unlike recentGroupsView.
		myGroupsView.release();
		if (recentGroupsView != null) {
			recentGroupsView.release();
		}
		mTablayout.clearOnTabSelectedListeners();
		groupFinishContactSelectPageReceiver.unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.im_chat_sel_groups, menu);
		mSearchMenu = menu.findItem(R.id.chat_menu_search);
		// ThemeUtils supplies the search icon for the current skin.
		ThemeUtils.setMenuIconFromSkin(mSearchMenu,R.drawable.general_top_icon_search_android);
		mSearchView =(SearchView) mSearchMenu.getActionView();
		mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
		mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override public boolean onQueryTextSubmit(String newText) {
				return false;
			}
			
			@Override public boolean onQueryTextChange(String newText) {
				// Trimming makes whitespace-only input count as empty. For example, "  " restores
				// the pager, while " ab " searches for "ab".
				newText = newText.trim();
				if (TextUtils.isEmpty(newText)) {
					onSearchCancel();
				} else {
					onSearchChange(newText);
				}
				// Returning false leaves the SearchView's own handling in place.
				return false;
			}
		});
		// The listener from SearchUtils is built from the whole menu, and the extra expand
		// listener added below only logs a search event when the expanded item is the search item.
		final SearchUtils.OnActionExpandListenerCompat compatListener = SearchUtils.getDismissAllMenuItemListener(menu);
		MenuItemCompat.setOnActionExpandListener(mSearchMenu, compatListener);
		compatListener.addActionExpandListener(new SearchUtils.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				if (item.getItemId() == mSearchMenu.getItemId()) {
					EventAspect.triggerEvent("IM_group_home", "搜索");
				}
				return false;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				return false;
			}
		});
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// With the flag set, home ends the page through setResult(false) rather than a plain
			// back press, so a result intent or a listener call is still produced.
			if (getIntent().getBooleanExtra(KEY_PARAM_NEED_RESULT_ON_CANCEL, false)) {
				setResult(false);
			} else {
				onBackPressed();
			}
			return true;
		}
		return false;
	}
	
	protected void initComponent() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// Both titles start as the default text; initComponentValue replaces the toolbar title
		// when the caller supplied a non-empty one.
		mToolbar.setTitle(R.string.im_chat_my_groups);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.im_chat_my_groups);
		mViewPager = (ViewPager) findViewById(R.id.vp_groups_style_2);
		mTablayout = (TabLayout) findViewById(R.id.tabs);
		mSelGroupsLayout = (SelGroupsBottomLayout) findViewById(R.id.layout_sel_groups_bottom);
		mSelGroupsSearchLayout = (SelGroupsSearchLayout) findViewById(R.id.sel_groups_search_layout);
		// A limit of 1 hides the bottom selection bar and its confirm button.
		if(mLimit == 1) {
			mSelGroupsLayout.setVisibility(View.GONE);
		}
	}
	
	protected void initComponentValue() {
		// Read back from the role key and passed to every view as the role filter, along with the
		// permission code.
		int requestCode = getIntent().getIntExtra(KEY_PARAM_ROLE, 0);
		String permCode = getIntent().getStringExtra(KEY_PERMISSION_CODE);
		
		String recentGroupTitle = null;
		
		if (includeRecentGroupMode) {
			recentGroupsView = new SelGroupsRecentGroupsView(this, requestCode, permCode);
			recentGroupTitle = getString(R.string.im_chat_recent_groups);
			recentGroupsView.setOnGroupRecentDataCallback(this);
			recentGroupsView.setSelGroupsParam(mSelGroupsParam);
		}
		
		myGroupsView = new SelGroupsMyGroupsView(this, requestCode, permCode);
		myGroupsView.setSelGroupsParam(mSelGroupsParam);
		String myGroupTitle = getString(R.string.im_chat_my_all_groups);
		// recentGroupsView may be null here, and its title is then also null.
		mAdapter = new GroupsViewPagerAdapter(recentGroupsView, myGroupsView);
		mAdapter.setTitles(recentGroupTitle, myGroupTitle);
		mViewPager.setAdapter(mAdapter);
		mTablayout.setupWithViewPager(mViewPager);
		
		// With a single page the tabs are hidden; onSearchCancel uses the same count test so it
		// does not bring them back.
		if (mAdapter.getCount() <= 1) {
			mTablayout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mTitle)) {
			mToolbar.setTitle(mTitle);
		}
		mSelGroupsLayout.setSelGroupsParam(mSelGroupsParam);
		// The search layout gets the same shared SelGroupsParam, so a selection made while
		// searching shows in the tabs too.
		mSelGroupsSearchLayout.setSelGroupsParam(mSelGroupsParam, requestCode, permCode);
		
		TabLayoutCompat.addOnTabSelectedListener(mTablayout, new TabLayout.OnTabSelectedListener() {
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				
			}
			
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Position 0 maps to page 0 and any other position to page 1. The page is changed
				// only when it differs, and an analytics event is logged for each selection.
				if (tab.getPosition() == 0) {
					if (mViewPager.getCurrentItem() != 0) {
						mViewPager.setCurrentItem(0);
					}
					EventAspect.triggerEvent("IM_group_home","最近群聊");
				} else {
					if (mViewPager.getCurrentItem() != 1) {
						mViewPager.setCurrentItem(1);
					}
					EventAspect.triggerEvent("IM_group_home","我的所有群");
				}
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}
	
	protected void initEvent() {
		mSelGroupsLayout.setOnOkButtonListener(this);
	}
	
	/**
	 * Hides the tabs and pager and shows the search layout, checking each visibility first, then
	 * runs the search for the trimmed key.
	 */
	private void onSearchChange(String key) {
		if (mTablayout.getVisibility() == View.VISIBLE) {
			mTablayout.setVisibility(View.GONE);
		}
		if (mViewPager.getVisibility() == View.VISIBLE) {
			mViewPager.setVisibility(View.GONE);
		}
		if (mSelGroupsSearchLayout.getVisibility() == View.GONE) {
			mSelGroupsSearchLayout.setVisibility(View.VISIBLE);
		}
		mSelGroupsSearchLayout.search(key);
	}
	
	/**
	 * Reverses onSearchChange, but shows the tabs only when the adapter has more than one page.
	 */
	private void onSearchCancel() {
		mSelGroupsSearchLayout.setVisibility(View.GONE);
		if (mAdapter.getCount() > 1) {
			mTablayout.setVisibility(View.VISIBLE);
		}
		mViewPager.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the bottom layout's OK button is wired to this listener, in initEvent.
		if (id == R.id.btn_ok) {
			setResult(true);
		}
	}
	
	/**
	 * Uses the locally cached group for the name. When the gid is not cached, its gid stands in as
	 * the name, so gid "123" gives {gid:"123", gName:"123", gAvatar:uri}.
	 */
	private HashMap<String, String> getGroupInfoMap(String gid) {
		HashMap<String, String> gInfo = new HashMap<String, String>();
		gInfo.put(KEY_RESULT_ITEM_GID, gid);
		Group g = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid));
		if (g != null) {
			gInfo.put(KEY_RESULT_ITEM_GNAME, g.getGroupName());
		} else {
			gInfo.put(KEY_RESULT_ITEM_GNAME, gid);
		}
		String uri = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, gid);
		gInfo.put(KEY_RESULT_ITEM_GAVATAR, uri);
		return gInfo;
	}
	
	/**
	 * Builds the same fields as getGroupInfoMap. Any exception, including a non-numeric gid in
	 * Long.parseLong, is caught and null is returned.
	 */
	private JSONObject getGroupInfoJSON(String gid) {
		try {
			JSONObject jGInfo = new JSONObject();
			jGInfo.put(KEY_RESULT_ITEM_GID, gid);
			Group g = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid));
			if (g != null) {
				jGInfo.put(KEY_RESULT_ITEM_GNAME, g.getGroupName());
			} else {
				jGInfo.put(KEY_RESULT_ITEM_GNAME, gid);
			}
			String uri = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, gid);
			jGInfo.put(KEY_RESULT_ITEM_GAVATAR, uri);
			return jGInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 结束选人的过程
	 * @param isFromComfirm 是否是确认按钮完成的选择
	 */
	public void setResult(boolean isFromComfirm) {
		// A listener serialized into the intent by start takes precedence. In that branch nothing
		// here sets a result, hides the keyboard or finishes; the listener receives this activity
		// along with the gids.
		Serializable selGroupsListener = getIntent().getSerializableExtra(KEY_PARAM_ON_SEL_GROUP_LISTENER);
		if (selGroupsListener instanceof ISelGroupsListener) {
			((ISelGroupsListener) selGroupsListener).onSelGroups(this, mSelGroupsParam.getCurSelGids(), isFromComfirm);
		} else {
			ArrayList<HashMap<String, String>> gInfos = new ArrayList<HashMap<String, String>>();// 群组选择列表
			JSONArray jArray = new JSONArray();
			for (String gid : mSelGroupsParam.getCurSelGids()) {
				gInfos.add(getGroupInfoMap(gid));
				JSONObject jInfo = getGroupInfoJSON(gid);
				// Null entries from getGroupInfoJSON are skipped, so the JSON list can be shorter
				// than gInfos.
				if (jInfo != null) {
					jArray.add(jInfo);
				}
			}
			
			JSONObject result = new JSONObject();
			try {
				result.put("list", jArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.putExtra(KEY_RESULT_GINFO, gInfos);
			intent.putExtra(KEY_RESULT_GINFO_MAF, result.toString());
			intent.putExtra(KEY_RESULT_IS_FROM_COMFIRM, isFromComfirm);
			intent.putExtra(KEY_RESULT_TYPE, KEY_RESULT_TYPE_GROUP);//选人结果类型  可能是人也可能是群
			// A confirm gives RESULT_OK and a cancel gives RESULT_CANCELED, but both carry the
			// current selection and isFromConfirm.
			setResult(isFromComfirm ? RESULT_OK : RESULT_CANCELED, intent);
			ActivityUtil.hideSoftInput(this);
			finish();
		}
	}

	@Override
	public void finish() {
		// The keyboard is hidden on every finish path, including the receiver and back press.
		ActivityUtil.hideSoftInput(this);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// The default handling runs first and ends the page; the cancel message then appears only
		// when the forward flag was passed by start.
		super.onBackPressed();
		Bundle extras = getIntent().getExtras();
		if(extras != null && extras.containsKey(CHAT_FORWARD_AND_FINISH_PAGE)){
			RemindUtils.instance.showMessage(this, R.string.im_chat_forward_msg_cancel);
		}
	}

	@Override
	public void onGroupDataCallback(List<CheckableGroupInfo> groupInfoList) {
		// When there are no recent groups, the pager jumps to the all-groups page without
		// animation.
		if (groupInfoList == null || groupInfoList.isEmpty()) {
			mViewPager.setCurrentItem(1, false);
		}
	}
	
	protected class GroupActionCallbackReceiver extends BaseActionCallbackReceiver {

		@Override
		public void doAction(Context context, int commandCode, int commandData) {
			// commandCode 1: 完成（commandData 2 或 0 时关闭页面）；0: 取消
			if (commandCode == 1) {
				// Other commandData values under commandCode 1 leave the page open.
				if (commandData == 2 || commandData == 0) {
					SelGroupsActivity.this.finish();
				}
			} else if (commandCode == 0) {
				RemindUtils.instance.showMessage(context, R.string.im_chat_forward_msg_cancel);
				// Cancel clears the selections in every view through onXDialogNegative.
				onXDialogNegative();
			}
		}
	}

	/**
	 * The positive callback is empty here; closing on completion is handled by the receiver's
	 * doAction.
	 */
	@Override
	public void onXDialogPositive(org.json.JSONArray gids) {
	}

	@Override
	public void onXDialogNegative() {
		// The null checks matter because recentGroupsView is built only in recent mode, and a
		// callback could arrive before onCreate has assigned the views.
		if(recentGroupsView !=null ){
			recentGroupsView.resetParam();
		}

		if(myGroupsView !=null){
			myGroupsView.resetParam();
		}

		if(mSelGroupsSearchLayout !=null){
			mSelGroupsSearchLayout.resetParam();
		}
	}
}
