/*
 * Contact screen that lists users supplied by a CloudContactPresenter in a pinned-header list,
 * topped by configurable entry rows and a search-type label. onCreate inflates the themed layout,
 * wires the views and builds the list headers before attaching the adapter. It then creates the
 * presenter, which loads all users and answers through the IView callbacks for the list, progress
 * bar and toasts. Tapping a user row opens a chat with that user, the toolbar menu offers inviting
 * and searching, and onDestroy tells the presenter to quit.
 */
package com.nd.module_im.friend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.friend.adapter.CloudUserAdapter;
import com.nd.module_im.friend.presenter.ICloudContactPresenter;
import com.nd.module_im.friend.presenter.impl.CloudContactPresenter;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.search_v2.activity.SearchTypesActivity;
import com.nd.module_im.viewInterface.contact.ContactDisplayItemFactory;
import com.nd.module_im.viewInterface.contact.ContactDisplayType;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CloudContactActivity extends BaseIMCompatActivity implements ICloudContactPresenter.IView, AdapterView.OnItemClickListener{

    private Toolbar mToolbar;
    private TextView mTvEmpty;
    private PinnedHeaderListView mPhlvUser;
    private CloudUserAdapter mAdapter;
    private ICloudContactPresenter mPresenter;
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_cloud_contact);
        // Order matters: initComponent finds the views that initComponentValue and initEvent use,
        // and the presenter is created last so its callbacks find the adapter and views in place.
        initComponent();
        initComponentValue();
        initEvent();
        // The up arrow is shown only when this activity is not embedded in a parent activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getParent()==null);
        initPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands teardown to the presenter after the activity itself is destroyed.
        mPresenter.quit();
    }

    protected void initPresenter(){
        mPresenter = new CloudContactPresenter(this, this);
        mPresenter.init();
        // Starts loading users; the results arrive through onGetAllUser.
        mPresenter.getAllUser();
    }

    protected void initComponent(){
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(getParent()==null);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTvEmpty = (TextView)findViewById(R.id.tvEmpty);
        mPhlvUser = (PinnedHeaderListView) findViewById(R.id.user_list);
        mPb = (ProgressBar) findViewById(R.id.pb);
    }

    protected void initComponentValue(){
        // Headers are added before setAdapter, which older Android ListView versions require.
        addContacTopList();
        mAdapter = new CloudUserAdapter(this);
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));
        mPhlvUser.setAdapter(mAdapter);
        mPhlvUser.setOnScrollListener(mAdapter);

        mToolbar.setTitle(R.string.im_chat_contact);
    }

    protected void initEvent(){
        mPhlvUser.setOnItemClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID){
        // Inflates through a context wrapped in the module theme so themed attributes in the
        // layout resolve against it; passing a null root means the root view's XML layout
        // parameters are not applied.
        LayoutInflater themeInflater = StyleUtils.getThemeInflater(this, R.style.im_chat_IMModuleTheme);
        View view = themeInflater.inflate(layoutResID, null, false);
        setContentView(view);
        view.setBackgroundResource(R.color.common_window_background);
    }
    /**
     * 向通讯录中添加常用列表
     */
    private void addContacTopList() {
        ListView lv = mPhlvUser;
        LayoutInflater mLayoutInflater = getLayoutInflater();

        LinearLayout contact_top_list= (LinearLayout) mLayoutInflater.inflate(R.layout.im_chat_contact_tab_layout, lv, false);
        contact_top_list.setOrientation(LinearLayout.VERTICAL);

        // Entry rows come from the factory's items registered for the cloud display type; a null
        // result leaves the header block empty.
        ArrayList<IContactDisplayItem> mList = ContactDisplayItemFactory.getInstance().getDisplayItems(ContactDisplayType.CLOUD);

        if(mList!=null) {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                final IContactDisplayItem item = mList.get(i);
                LayoutInflater themeInflater = StyleUtils.getThemeInflater(this, R.style.im_chat_IMModuleTheme);
                TextView textView = (TextView) themeInflater.inflate(R.layout.im_chat_item_contact_display_in_cloud_contact, contact_top_list, false);
                textView.setCompoundDrawablesWithIntrinsicBounds(item.getImage(), 0, R.drawable.general_arrow_right_icon, 0);
                item.showTip(textView, true);
                contact_top_list.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Each row's click is delegated to its own item, with this activity as
                        // context.
                        item.onClick(CloudContactActivity.this);
                    }
                });
                // A divider goes only between rows: three items give item, divider, item, divider,
                // item, five children in all.
                if (i < size - 1) {
                    themeInflater = StyleUtils.getThemeInflater(this, R.style.im_chat_IMModuleTheme);
                    contact_top_list.addView(themeInflater.inflate(R.layout.im_chat_item_contact_display_in_cloud_contact_divider, contact_top_list, false));
                }
            }
        }
        lv.addHeaderView(contact_top_list);
        TextView searchType = (TextView) mLayoutInflater.inflate(R.layout.im_chat_contact_top_layout, lv, false);
        searchType.setText(R.string.im_chat_search_type_contact);
        // The search-type label is added as a non-selectable header. Both headers shift adapter
        // positions, which onItemClick avoids by reading the row's tag instead of its position.
        lv.addHeaderView(searchType, null, false);
    }


    /**
     * Convenience launcher; it adds no extras to the Intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CloudContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.chat_contact_add_friend) {
            // Opens the invite page by its component URI through AppFactory.
            AppFactory.instance().goPage(this, "cmp://com.nd.cloudoffice.invite/inviteMain");
            return true;
        }else if (item.getItemId() == R.id.chat_menu_search) {
            // The menu item's view in the toolbar is passed as the anchor for the search screen.
            SearchTypesActivity.start(this, mToolbar.findViewById(R.id.chat_menu_search));
            return true;
        }else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.im_chat_cloud_contact_menu, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_search), R.drawable.general_top_icon_search_android);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_contact_add_friend), R.drawable.general_top_icon_friends);
        return true;
    }

    @Override
    public void onGetAllUser(List<IUser> users) {
        // A null or empty result shows the empty-state text; the adapter is refreshed either way,
        // with whatever the presenter supplied.
        if(users == null || users.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
        if(mAdapter!=null){
            mAdapter.refresh(users);
        }
    }

    @Override
    public void showPending() {
        mPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPending() {
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.display(this,msg);
    }

    @Override
    public void toast(int msg) {
        ToastUtils.display(this,msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports a selection event before navigating.
        EventAspect.triggerEvent("IM_fren_search","列表选择");
        Object tag = view.findViewById(R.id.friendView).getTag();
        if(tag != null && tag instanceof IUser) {
            //已知user_id，则进入聊天界面
            ActivityUtil.goChatActivity(this, ((IUser) tag).getUid() + "", "", "",false);
        } else {
            //未知user_id,目前没有处理
            Logger.e("chat", "friend tag set error");
        }
    }
}
