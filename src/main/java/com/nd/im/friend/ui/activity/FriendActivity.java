/*
 * Shows the friend list screen, with a search results panel that sits over the list while the
 * toolbar search box has text. The friend list fragment comes from the layout, and the search
 * fragment is placed by code into a container that starts hidden. Each change in the search box
 * goes through onQueryTextChange to onSearchChange or onSearchCancel, which run the search and
 * show or hide that container. Friend list refreshes update the toolbar title count, and clicks on
 * search results are passed back to the friend list fragment. The create menu item opens the
 * add-friend page.
 */
package com.nd.im.friend.ui.activity;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.fragment.FriendsNewFragment;
import com.nd.im.friend.ui.fragment.SearchFragment;
import com.nd.im.friend.ui.presenter.SearchResult;
import com.nd.im.friend.ui.presenter.impl.FriendSearchProvider;
import com.nd.im.friend.ui.util.FriendConfigHelper;
import com.nd.im.friend.ui.util.FriendInnerUtil;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;

/**
 * 好友列表主界面
 * ~chinese 好友列表主界面 ~english Friend List Activity
 */
public class FriendActivity extends BaseFriendCompatActivity implements View.OnClickListener,
		FriendsNewFragment.OnFriendListener , SearchFragment.SearchCallback {
    protected static final String TAG = "ContactActivity";
    /**
     * Must match the tag given to replace in addFragment, so that the same fragment can be found
     * again after the activity is recreated.
     */
    protected static final String TAG_SEARCH_FRAGMENT = "search";
    protected FriendsNewFragment mFriendsFragment;
    protected SearchFragment mSearchFragment;
    /**
     * Intent extra read in initComponent. start and startForResult set it to true; a launch
     * without it shows no up arrow.
     */
    private static final String SHOW_BACK_BUTTON = "show_back_button";
    /**
     * Set to true only by startForResult.
     */
    public static final String NEED_RESPONSE = "need_response";
	protected Toolbar mToolbar;
	private MenuItem mSearchMenuItem;
	private SkinSearchView mSearchView;
	private View mSearchResultLayout;
	/**
	 * ~chinese 创建联系人Activity ~english Create Contact Activity
	 *
	 * ~chinese @param savedInstanceState Activity状态 ~english @param
	 * savedInstanceState Activity state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the friend fragment can be looked up by its id.
		// initComponent also needs the toolbar and the search container to exist.
		setContentView(R.layout.im_friend_activity_list);
		FragmentManager fm = getSupportFragmentManager();
		mFriendsFragment = (FriendsNewFragment)fm.findFragmentById(R.id.friends_fragment);
		initComponent();
		initComponentValue();
		initEvent();
        // Runs last. mSearchFragment is set here, before any search text can reach showSearch.
        addFragment(fm, savedInstanceState);
	}

    protected void addFragment(FragmentManager fm, Bundle savedInstanceState) {
        // After a restore, the FragmentManager has already recreated the tagged search fragment.
        // Reusing it stops a second instance from being placed in the container.
        if (savedInstanceState != null) {
            mSearchFragment = (SearchFragment) fm.findFragmentByTag(TAG_SEARCH_FRAGMENT);
        }
        // Still null on a fresh start, or when no fragment with the tag was restored.
        if (mSearchFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            mSearchFragment = getSearchFragment();
            ft.replace(R.id.search_result_layout, mSearchFragment, TAG_SEARCH_FRAGMENT);
            ft.commit();
        }
    }

    /**
     * Overridable factory; by default the fragment searches through a FriendSearchProvider.
     */
    protected SearchFragment getSearchFragment() {
        return SearchFragment.newInstance(new FriendSearchProvider());
    }

    protected void initTitle(List<Friend> friendList) {
        String title = getString(R.string.im_chat_friend);
        // With three friends the title becomes the string resource followed by "(3)". A null or
        // empty list leaves the bare title.
        if (friendList != null && friendList.size() != 0) {
            title += "(" + friendList.size() + ")";
        }
        mToolbar.setTitle(title);
    }

	protected void initComponent() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The bare title is set before the toolbar becomes the action bar, and the friend count is
        // filled in later by onRefreshFriend.
        initTitle(null);
		setSupportActionBar(mToolbar);
		// Defaults to false when the extra is absent, so there is no up arrow.
		boolean backButtonVisible = getIntent().getBooleanExtra(SHOW_BACK_BUTTON, false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(backButtonVisible);
        mSearchResultLayout = findViewById(R.id.search_result_layout);
        // Hidden until the first non-empty query.
        mSearchResultLayout.setVisibility(View.GONE);
	}

	protected void initComponentValue() {

	}

	protected void initEvent() {

	}

    public void onSearchChange(String key) {
        // Text changes can still arrive while the activity is closing; this guard avoids searching
        // then.
        if(isFinishing()) {
            return ;
        }
        // A query of only spaces, such as "  ", trims to "" but still goes to showSearch, so the
        // panel appears.
        key = key.trim();
        showSearch(key);
    }

    /**
     * Requires addFragment to have run; onCreate always calls it before the options menu exists.
     */
    void showSearch(String key) {
        mSearchFragment.search(key);
        mSearchResultLayout.setVisibility(View.VISIBLE);
    }

    public void onSearchCancel() {
        mSearchResultLayout.setVisibility(View.GONE);
    }

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
                R.menu.im_friend_menu_list, menu);
        initSearchView(menu);
		FriendInnerUtil.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_friends);
		return true;
	}

    protected void initSearchView(Menu menu) {
        mSearchMenuItem = menu.findItem(R.id.chat_menu_search);
        FriendInnerUtil.setMenuIconFromSkin(mSearchMenuItem, R.drawable.general_top_icon_search_android);
        // The menu's action view must be a SkinSearchView, or this cast fails.
        mSearchView = (SkinSearchView) mSearchMenuItem.getActionView();

        // Layout and text direction follow the locale, so right-to-left languages lay the box out
        // correctly.
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting adds nothing, because the search already runs on every change.
                // Returning false leaves submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text hides the results instead of searching for an empty key.
                if(TextUtils.isEmpty(s)) {
                    onSearchCancel();
                } else {
                    onSearchChange(s);
                }
                return false;
            }
        });

        // The expand and collapse listener comes from FriendInnerUtil, built from the whole menu,
        // and is attached to the search item.
        FriendInnerUtil.OnActionExpandListenerCompat listener = FriendInnerUtil.getDismissAllMenuItemListener(menu);
        MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_create) {
            return onChatMenuCreateClick();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean onChatMenuCreateClick() {
        PageUri pageUri = FriendConfigHelper.getAddFriendPage();
        // Used when the config gives no add-friend page.
        String pageUrl = "cmp://com.nd.sdp.friend/addFriend";
        if (pageUri != null) {
            pageUrl = pageUri.getPageUrl();
        }
        AppFactory.instance().goPage(this, pageUrl);
        return true;
    }

    @Override
    public void onRefreshFriend(List<Friend> friendList) {
        initTitle(friendList);
    }

	public static void start(Context context) {
		Intent intent = new Intent(context, FriendActivity.class);
		// A context that is not an activity has no task to join, so starting from it needs the
		// new-task flag.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(SHOW_BACK_BUTTON, true);
		context.startActivity(intent);
	}

    /**
     * Needs an Activity to receive the result, and sets both the back-button extra and the
     * response extra.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra(SHOW_BACK_BUTTON, true);
        intent.putExtra(NEED_RESPONSE, true);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(View v, SearchResult result, Bundle params) {
        // Clicks from the search panel are handled by the friend list fragment.
        mFriendsFragment.onItemClick(v, result, params);
    }
}
