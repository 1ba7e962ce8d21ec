/*
 * Screen where the user types a query (the hint asks for a phone number), submits it and sees the
 * matching users in a list. onCreate sets up the toolbar and RecyclerView before it creates the
 * presenter, and onCreateOptionsMenu later adds the search box. Submitting a query shows the
 * progress bar and hands the query to the presenter. The presenter answers through
 * notifyFriendGroupListSuccess or notifySearchListFail, which hide the progress bar and replace
 * the adapter's rows. Each row hosts a user-info group view, and tapping a row raises an app event
 * carrying that user's id.
 */
package com.nd.im.friend.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.im.friend.ui.presenter.ExactSearchResult;
import com.nd.im.friend.ui.presenter.IFriendExactSearchPresenter;
import com.nd.im.friend.ui.presenter.impl.FriendExactSearchPresenter;
import com.nd.im.friend.ui.util.FriendInnerUtil;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

public class ToCFriendExactSearchActivity extends BaseFriendCompatActivity implements IFriendExactSearchPresenter.View {
    protected Toolbar mToolbar;

    private RecyclerView mRvSearchResult;

    private String TAG = "SearchFriendWithExactActivity";
    /**
     * The query listener calls this, so it must be set before a query is submitted; onCreate
     * creates it and onDestroy releases it.
     */
    IFriendExactSearchPresenter presenter;

    private MenuItem mSearchMenuItem;

    private SkinSearchView mSearchView;

    private ProgressBar pb;
    private View tvEmpty;
    /**
     * Keeps its own list of results, which both presenter callbacks replace through setData.
     */
    SearchResultAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public ToCFriendExactSearchActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_friend_layout_exact_search);
        initComponent();
        initTitle();
        // Created last, once the progress bar, empty view and adapter that its callbacks touch are
        // already in place.
        presenter = new FriendExactSearchPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the construction in onCreate, so the presenter's work ends when the activity
        // does.
        presenter.release();
    }

    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initTitle();
        setSupportActionBar(mToolbar);

        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEmpty = findViewById(R.id.tvEmpty);
        pb = (ProgressBar) findViewById(R.id.pb);
        mRvSearchResult = (RecyclerView) findViewById(R.id.rvSearchResult);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Child views go back to the recycled pool when the RecyclerView is detached from the
        // window.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRvSearchResult.setLayoutManager(mLayoutManager);
        mAdapter = new SearchResultAdapter();
        mRvSearchResult.setAdapter(mAdapter);
    }

    protected void initTitle() {
        // The same string labels the add-friend link in UnFriendRichTipMsgBody.
        String name = getResources().getString(R.string.im_friend_add_tip2);
        mToolbar.setTitle(name);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_friend_search_exact_menu_list, menu);
        initSearchView(menu);
        return true;
    }

    protected void initSearchView(Menu menu) {
        mSearchMenuItem = menu.findItem(R.id.chat_menu_search);
        // Expanded at once, so the search box is already open when the screen appears and the user
        // does not have to tap the icon first.
        mSearchMenuItem.expandActionView();
        FriendInnerUtil.setMenuIconFromSkin(mSearchMenuItem, R.drawable.general_top_icon_search_android);
        View mSearchMenuItameView = mSearchMenuItem.getActionView();
        // The cast requires the menu's action view to be a SkinSearchView; any other view type
        // throws ClassCastException here.
        mSearchView = (SkinSearchView) mSearchMenuItameView;
        mSearchView.setQueryHint(getResources().getString(R.string.im_friend_please_input_phone_num));
        // Layout and text direction follow the locale, so the box lays out correctly in
        // right-to-left languages.
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The progress bar stays visible until one of the presenter callbacks hides it;
                // returning false leaves SearchView's default submit handling in place.
                pb.setVisibility(View.VISIBLE);
                presenter.searchResult(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing starts no search; only a submit does.
                return false;
            }
        });

        // FriendInnerUtil builds the listener from the whole menu, and MenuItemCompat attaches it
        // to the search item's expand and collapse.
        FriendInnerUtil.OnActionExpandListenerCompat CompatOnActionExpandListener = FriendInnerUtil.getDismissAllMenuItemListener(menu);
        MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, CompatOnActionExpandListener);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyFriendGroupListSuccess(List<ExactSearchResult> list) {
        pb.setVisibility(View.GONE);
        // The empty view is hidden even when the list is empty; only the failure callback shows
        // it.
        tvEmpty.setVisibility(View.GONE);
        mAdapter.setData(list);
    }

    @Override
    public void notifySearchListFail(Throwable e) {
        // Rows from the previous query are cleared so they do not appear next to the empty view.
        mAdapter.setData(new ArrayList<ExactSearchResult>());
        pb.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, ToCFriendExactSearchActivity.class);
        // NEW_TASK lets callers start the screen from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The row's container receives the user-info group view in onBindViewHolder.
     */
    private class SearchViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView avatar;

        public SearchViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            avatar = (ImageView) itemView.findViewById(R.id.ivImage);
        }
    }

    private class SearchResultAdapter extends RecyclerView.Adapter<SearchViewHolder> implements View.OnClickListener {

        /**
         * setData copies the elements into this list, so later changes to the caller's list do not
         * change the rows.
         */
        private ArrayList<ExactSearchResult> mResults = new ArrayList<>();

        public SearchResultAdapter() {
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
            View view = LayoutInflater.from(ToCFriendExactSearchActivity.this).inflate(R.layout.im_friend_search_item_userinfo, parent, false);
            // The adapter is the one click listener for every row; it tells rows apart by the item
            // view's tag, which is set on each bind.
            view.setOnClickListener(this);
            SearchViewHolder holder = new SearchViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            ExactSearchResult result = mResults.get(position);
            FrameLayout container = holder.container;

            UserInfoCfgParamBuilder build = UserInfoCfgParamBuilder.defaultBuilder();
            IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
            IGroupRequestFactory defaultParamsFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();
            // A new request is built on every bind from the shared default factory, carrying this
            // result's user id, nickname, the row's context and the default extra parameters from
            // UserInfoCfgParamBuilder.
            GroupRequestBuilder requestBuilder = defaultParamsFactory.obtainGroupRequestBuilder();
            requestBuilder.setDefaultViewType(6);
            requestBuilder.setComponentId("A01");
            requestBuilder.setUid(result.getUserid());
            requestBuilder.setExtraParam(build.build());
            requestBuilder.setContext(container.getContext());
            DefaultNicknameBuilder nicknameBuilder = defaultParamsFactory.obtainNameBuilder();
            nicknameBuilder.setNickname(result.getNickName());
            requestBuilder.setDefaultNicknameBuilder(nicknameBuilder);


            IUserInfoGroupView userInfoGroupView;
            // The container's tag caches its group view: the first bind of a row creates the view
            // and adds it, and later binds of the recycled row reuse it through setRecycleUIV and
            // bindGroupView instead of adding a second view.
            if (container.getTag() == null) {
                userInfoGroupView = manager.getGroupView(requestBuilder);
                container.addView(userInfoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setTag(userInfoGroupView);
            } else {
                userInfoGroupView = (IUserInfoGroupView) container.getTag();
                requestBuilder.setRecycleUIV(userInfoGroupView);
                manager.bindGroupView(requestBuilder);
            }
            // onClick reads this tag, so it is set on every bind; otherwise a recycled row would
            // report the previous user.
            holder.itemView.setTag(result);
        }

        @Override
        public int getItemCount() {
            return mResults.size();
        }

        public void clear() {
            mResults.clear();
            notifyDataSetChanged();
        }

        public void setData(List<ExactSearchResult> list) {
            mResults.clear();
            // list must not be null, or addAll throws.
            mResults.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            ExactSearchResult exactSearchResult = (ExactSearchResult) v.getTag();
            MapScriptable data = new MapScriptable<>();
            // The user id is sent as a decimal string under the key uid with the im_click_portrait
            // event that AppFactory triggers.
            data.put("uid", String.valueOf(exactSearchResult.getUserid()));
            AppFactory.instance().triggerEvent(v.getContext(), "im_click_portrait", data);
        }
    }
}
