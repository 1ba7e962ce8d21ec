/*
 * Shows an organization tree in which the user either opens or returns one person, or checks
 * several people and returns their ids. onCreate reads the launch extras in initMode, then builds
 * the toolbar and tree in initView, and shows a bottom strip of chosen people only in multi-select
 * mode. Tree events arrive through onOrgTreeDataChangeListener, while the checked ids live in the
 * shared ListenersManager singleton, which onReturnSelectMember reads when the result is set. The
 * options menu adds a virtual-organization entry, a search box and extra functions read from data
 * providers. onDestroy releases the tree and, unless a specific org id was passed in, clears the
 * shared managers.
 */
package com.nd.android.mycontact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.OrgTreeManager;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.VOrgTreeManager;
import com.nd.android.mycontact.bean.OrgMoreMenuItem;
import com.nd.android.mycontact.common.BottomContent;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.android.mycontact.common.UserInfoIniter;
import com.nd.android.mycontact.common.event.EventAspect;
import com.nd.android.mycontact.inter.OnOrgTreeDataChangeListener;
import com.nd.android.mycontact.presenter.impl.OrgTreePresenter;
import com.nd.android.mycontact.presenter.impl.OrgTreePresenter2;
import com.nd.android.mycontact.view.OrgTreeView_New;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyContactActivity extends CommonBaseCompatActivity {

    /**
     * 当前上下文
     */
    private Context context;
    /**
     * 是否为多选树
     */
    private boolean isMultiSelect;
    /**
     * 树标题
     */
    private String treeTitle;

    /**
     * 组织Id
     */
    private long mOrgId;

    /**
     * 限制选择人数
     */
    private int numLimit;

    /**
     * 限制可选用户
     */
    private long[] limitUsers;

    /**
     * 默认选中的用户Id
     */
    private long[] checkedUsers;

    private View bottomView;
    private View mDivider;
    private LinearLayout selectedContentView;
    private Button okBtn;

    private HorizontalScrollView scrollView;
    private OrgTreeView_New orgTreeView;
    private BottomContent mBottomContent;

    private Toolbar mToolbar;
    private MenuItem mOpenVTree;
    private MenuItem mSearchMenu;

    private MenuItem mMenuMore;
    /**
     * Filled by initMoreMenu. Whether it is empty decides if the more item is shown, and whether
     * onOptionsItemSelected looks through it.
     */
    private List<OrgMoreMenuItem> mOrgMoreMenuItems = new ArrayList<OrgMoreMenuItem>();

    /**
     * 树的数据回调
     */
    OnOrgTreeDataChangeListener onOrgTreeDataChangeListener = new OnOrgTreeDataChangeListener() {
        @Override
        public void onUserClickCheckChange(long userId, boolean isCheck) {

            if (isCheck) {
                // A checked user gets a chip keyed by userId in the bottom strip. Tapping the chip
                // unchecks that user in the tree and then removes the chip.
                mBottomContent.addView(userId, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        orgTreeView.setCheck(userId, false);
                        mBottomContent.removeView(userId);
                    }
                });
            } else {
                mBottomContent.removeView(userId);
            }
        }

        @Override
        public void onSingleClick(long userId) {
            // When a single-pick callback is registered, it gets a User with only the uid set. The
            // id also goes back as the "userId" result extra before the activity finishes.
            if (OrgTreeManager.getInstance().getCallBack() != null) {// 单选回调
                User user = new User();
                user.setUid(userId);
                OrgTreeManager.getInstance().callBack(user);

                Intent retData = new Intent();
                retData.putExtra("userId", userId);
                setResult(RESULT_OK, retData);
                finish();
            } else {
                // With no callback set, the config decides between raising the app event with uid
                // and type 1, or opening the chat page for that id.
                if (OrgConfig.isOrgUserCellClickSupportConfig()) {// 由配置决定是否打开指定页面
                    MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
                    mapScriptable.put("uid", userId);
                    mapScriptable.put("type", 1);
                    AppFactory.instance().triggerEvent(
                            context, "im_org_click_user_item", mapScriptable);
                } else {
                    AppFactory.instance().goPage(
                            MyContactActivity.this, "cmp://com.nd.social.im/chat?id=" + userId);
                }

            }
        }

        @Override
        public boolean isNumberLimit(List<Long> selUsers, long newUserId) {

            // With numLimit 3 and selUsers [1,2,3], newUserId 4 gives true and the check is
            // blocked. newUserId 2 gives false because it is already selected, so it can still be
            // toggled. A numLimit of 0 or below turns the limit off.
            if (numLimit > 0 && selUsers != null && selUsers.size() >= numLimit && !selUsers.contains(newUserId)) {
                return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initMode must run before initView, because initView reads
        // isMultiSelect, checkedUsers, limitUsers and mOrgId. initBottom needs the views found in
        // initView and the BottomContent created in initMode.
        UserInfoIniter.initUserInfoConfig();
        context = this;
        setContentView(R.layout.activity_main_contact);
        initMode();
        initView();
        initBottom();
    }

    private boolean hasVOrgMenuItem() {
        // mOrgId is -1 when no KEY_ORG_ID extra was given, so the entry is offered only for the
        // whole tree, when a cluster name exists, when it is not merged into the tree, and when
        // the config supports it.
        if (mOrgId != -1) {//指定进入org树时，不显示
            return false;
        }
        if (TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
            //没有集群
            return false;
        }
        if (OrgConfig.isVOrgOrgMergeShow()) {//虚拟组织单独展示入口不显示
            return false;
        }
        return OrgConfig.isSupportVOrg();
    }

    private int getResourceIdByFilter(String iconFilter) {
        // getIdentifier returns 0 when no drawable has that name, and that includes an empty icon
        // string. initMoreMenu treats 0 as "no icon".
        return this.getResources().getIdentifier(
                iconFilter, "drawable", getPackageName());
    }


    private void initMoreMenu(Menu menu) {
        // Item ids start at 1000. The counter moves on for every entry whose JSON parses, even
        // when the entry is then rejected, so ids can skip: if the first entry lacks a url and the
        // second is valid, the second gets 1001.
        int resIdBase = 1000;
        mMenuMore = menu.findItem(R.id.orgtree_menu_more);
        // The item is hidden first, so it stays hidden when there are no providers or no usable
        // entries.
        mMenuMore.setVisible(false);
        List<IKvDataProvider> list = AppFactory.instance().getDataCenter()
                .queryKvProviderByFilter("com.nd.social.im.GetOrgTreeFunction");
        if (list == null || list.size() == 0) {
            return;
        }

        for (IKvDataProvider it : list) {
            String tmp = it.getString("OrgTreeFunction");
            if (TextUtils.isEmpty(tmp)) {
                continue;
            }
            try {
                // Malformed JSON throws, the catch below logs it, and only that entry is skipped.
                JSONObject obj = new JSONObject(tmp);
                String url = obj.optString("url");
                String iconFilter = obj.optString("icon");
                String label = obj.optString("title");
                int itemId = resIdBase++;
                // An entry is kept only when it has a non-empty url and title and AppFactory
                // reports the url as available.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(label) && AppFactory.instance().urlAvailable(url)) {
                    int iconId = getResourceIdByFilter(iconFilter);
                    OrgMoreMenuItem orgMoreMenuItem = new OrgMoreMenuItem(label, iconId, url, itemId);
                    mOrgMoreMenuItems.add(orgMoreMenuItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mOrgMoreMenuItems.isEmpty()) {
            return;
        }

        mMenuMore.setVisible(true);
        // With exactly one function, the more item itself becomes that function, using its icon if
        // one exists and its title. onOptionsItemSelected handles it in the single-item branch,
        // since it has no submenu.
        if (mOrgMoreMenuItems.size() == 1) {
            OrgMoreMenuItem tmpMenuItem = mOrgMoreMenuItems.get(0);
            if (tmpMenuItem.getICon() != 0) {
                mMenuMore.setIcon(tmpMenuItem.getICon());
            }
            mMenuMore.setTitle(tmpMenuItem.getLabel());
        } else {
            SubMenu subMenu = mMenuMore.getSubMenu();
            int index = 0;

            int menuSize = mOrgMoreMenuItems.size();

            for (index = 0; index < menuSize; ++index) {
                OrgMoreMenuItem tmpMenuItem = mOrgMoreMenuItems.get(index);
                subMenu.add(0, tmpMenuItem.getId(), index, tmpMenuItem.getLabel());
                // The item just added is read back by position, so this lines up only while the
                // submenu holds the entries added here, in order.
                MenuItem item = subMenu.getItem(index);
                item.setShowAsAction(tmpMenuItem.getShowAction());
                item.setIcon(CommonSkinUtils.getDrawable(this, tmpMenuItem.getICon()));
            }
        }

    }

    /**
     * 设置ToolBar的menu
     * @param menu
     */
    private void setToolBarMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.org_toolbar, menu);
        MenuItem vtree_item = menu.findItem(R.id.orgtree_menu_vorglist);
        CommonUtil.setMenuItemDrawable(vtree_item, R.drawable.general_top_icon_more);
        // The same rule is checked again when search collapses, so this item's visibility always
        // follows hasVOrgMenuItem.
        if (hasVOrgMenuItem()) {
            vtree_item.setVisible(true);
        } else {
            vtree_item.setVisible(false);
        }
        initMoreMenu(menu);
        mSearchMenu = menu.findItem(R.id.orgtree_menu_search);
        CommonUtil.setMenuItemDrawable(mSearchMenu, R.drawable.general_top_icon_search_android);

        // The action view comes from the org_toolbar menu layout and is cast to the AppCompat
        // SearchView.
        SearchView searchView = (SearchView) mSearchMenu.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (orgTreeView == null) {
                    return false;
                }
                // Null text is consumed without searching. Other text is trimmed before it reaches
                // the tree, so "  Li " searches "Li".
                if (newText == null) {
                    return true;
                }
                String search = newText.trim();
                orgTreeView.onSearchChange(search);
                return true;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is passed on to the tree; losing focus is ignored.
                if (hasFocus){
                    orgTreeView.OnEditClick();
                }
            }
        });
        MenuItemCompat.setOnActionExpandListener(mSearchMenu, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if(item.getItemId() == mSearchMenu.getItemId()) {
                    EventAspect.triggerEvent(context, "IM_org_search", "搜索");
                }
                // While search is open, the virtual-org and more items are hidden. On collapse,
                // each one comes back only if the same condition that first showed it still holds.
                vtree_item.setVisible(false);
                mMenuMore.setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (hasVOrgMenuItem()) {
                    vtree_item.setVisible(true);
                }
                if (!mOrgMoreMenuItems.isEmpty()) {
                    mMenuMore.setVisible(true);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setToolBarMenu(menu);
        // The menu is built on each onCreateOptionsMenu call before the superclass handles the
        // menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.orgtree_menu_vorglist) {
            // Request code 10111 is used in both modes. The third argument is 3 in multi-select
            // mode and 1 in single-select mode.
            if (isMultiSelect) {
                VOrgTreeManager.getInstance().startSelVOrg(this, 10111, 3, null);
            } else {
                VOrgTreeManager.getInstance().startSelVOrg(this, 10111, 1, null);
            }
            return true;
        }
        if (!mOrgMoreMenuItems.isEmpty()) {//有自定义功能
            // A lone more function has no submenu, so it is matched by the more item's own id.
            // Several functions are matched by the ids given to them in initMoreMenu.
            if (item.getItemId() == R.id.orgtree_menu_more && mOrgMoreMenuItems.size() == 1) {//只有一个
                OrgMoreMenuItem tmpMoreMenuItem = mOrgMoreMenuItems.get(0);
                AppFactory.instance().goPage(this, tmpMoreMenuItem.getCmp());
                return true;
            }
            for (OrgMoreMenuItem tmpMoreMenuItem : mOrgMoreMenuItems) {
                if (tmpMoreMenuItem.getId() == item.getItemId()) {
                    AppFactory.instance().goPage(this, tmpMoreMenuItem.getCmp());
                    return true;
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        EventAspect.triggerEvent(context, "IM_org_search", "返回");
        // In multi-select mode, Back also sets the checked ids as the result, so leaving this way
        // returns the selection just as the OK button does.
        if (isMultiSelect) {
            onReturnSelectMember();
        }
        super.onBackPressed();
    }

    private void initMode() {
        Intent intent = getIntent();
        // Defaults when extras are absent: single select, no limit (0), and org id -1, which means
        // the whole tree.
        isMultiSelect = intent.getBooleanExtra("is_multiselected", false);
        treeTitle = intent.getStringExtra("tree_title");
        numLimit = intent.getIntExtra("num_limit", 0);
        limitUsers = intent.getLongArrayExtra("limit_users");
        checkedUsers = intent.getLongArrayExtra("checked_users");
        mOrgId = intent.getLongExtra("KEY_ORG_ID",-1);

        // The limit and its tip text are stored in the shared ListenersManager singleton rather
        // than on this activity.
        ListenersManager.getInstance().setLimitNum(numLimit);
        ListenersManager.getInstance().setLimitTips(intent
                .getStringExtra("limit_tips"));
        if (isMultiSelect) {
            // The bottom-strip model exists only in multi-select mode. onResume, initBottom and
            // release check isMultiSelect before they use it.
            mBottomContent = new BottomContent();
        }
    }

    /**
     * 作为多选时选择<br/>
     * 返回选择的人员列表
     */
    private void onReturnSelectMember() {

        // The ids come from the shared ListenersManager selection, not from the chips in the
        // bottom strip. They are returned as the Serializable extra "userIds".
        List<Long> userIds = ListenersManager.getInstance()
                .getCheckUserIds();

        Intent retData = new Intent();
        retData.putExtra("userIds", (Serializable) userIds);
        setResult(RESULT_OK, retData);
    }

    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // When the activity is hosted inside a parent activity, the up arrow is not shown.
        if (getParent() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        mToolbar.setTitle(R.string.tree_app_name);
        bottomView = findViewById(R.id.bottom_view);
        mDivider = findViewById(R.id.v_divider);
        selectedContentView = (LinearLayout) findViewById(R.id.select_content_view);
        okBtn = (Button) findViewById(R.id.ok_btn);
        // OK sets the same result as Back in multi-select mode and then finishes.
        okBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onReturnSelectMember();
                finish();
            }
        });

        // 对号入座滚动
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);

        // 组织树
        orgTreeView = (OrgTreeView_New) findViewById(R.id.middle_view);
        orgTreeView.setMultiSelect(isMultiSelect);
        // The preset checked users and the allowed-user limit from the intent are handed to the
        // tree before its presenter is set.
        orgTreeView.initCheck(CommonUtil.arrayToList(checkedUsers), CommonUtil.arrayToList(limitUsers));
        // The merged presenter is used when the config shows virtual orgs inside the tree and a
        // virtual org is available. Otherwise the plain presenter gets the org id, the org name
        // and the node to expand, which is -1 when the extra is missing.
        if (OrgConfig.isVOrgOrgMergeShow() && OrgConfig.isSupportVOrg() && CommonUtil.isVOrgAvaible()) {
            orgTreeView.initPresenter(new OrgTreePresenter2(orgTreeView));
        } else {
            final String orgName = getIntent().getStringExtra("KEY_ORG_NAME");
            final long defaultExpandNodeId = getIntent().getLongExtra("KEY_DEFAULT_EXPAND_NODE_ID", -1);

            orgTreeView.initPresenter(new OrgTreePresenter(orgTreeView, mOrgId,orgName,defaultExpandNodeId));
        }
        // init runs last, after the presenter and the check state are in place.
        orgTreeView.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached again on every resume.
        orgTreeView.setOnOrgTreeDataChangeListener(onOrgTreeDataChangeListener);
        if (isMultiSelect) {
            // The strip is cleared and rebuilt from the shared checked ids, so it matches the
            // shared selection even if that changed while this activity was not in front. Each
            // rebuilt chip unchecks its user when tapped, like the chips added in
            // onUserClickCheckChange.
            List<Long> existList = ListenersManager.getInstance().getCheckUserIds();
            mBottomContent.clearCache();
            mBottomContent.removeAllView();
            for (final Long id : existList) {

                mBottomContent.addView(id, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        orgTreeView.setCheck(id, false);
                        mBottomContent.removeView(id);
                    }
                });
            }
        }
    }

    private void initBottom() {
        if (isMultiSelect) {
            bottomView.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            // The strip model draws its chips into selectedContentView and scrolls them with
            // scrollView.
            mBottomContent.init(context, selectedContentView, scrollView);
        } else {
            // In single-select mode, the OK bar and divider take no space at all.
            bottomView.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed from ListenersManager on every destroy, whatever mode the
        // activity was in.
        release();
    }

    /**
     * 释放资源
     */
    private void release() {
        if (orgTreeView != null) {
            orgTreeView.clear();
        }
        if (isMultiSelect) {
            mBottomContent.clear();
        }
        ListenersManager.getInstance().setOnOrgTreeDataChangeListener(null);
        if (mOrgId != -1) { //指定组织时不清理全局数据
            return;
        }
        // For the whole-tree entry, both shared managers are cleared, together with the data they
        // hold, such as the checked ids read by onReturnSelectMember.
        OrgTreeManager.getInstance().clear();
        ListenersManager.getInstance().clear();
    }


}
