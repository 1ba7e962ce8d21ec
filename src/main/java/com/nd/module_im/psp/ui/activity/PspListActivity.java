/*
 * Shows the list of public accounts in the R.id.ll_psp container, with a toolbar search that lays
 * results from a SearchFragment over it in a frame that starts hidden. onCreate first recovers a
 * restored list fragment by tag. initComponent then shows that fragment and sets up the toolbar,
 * and addFragment attaches a search fragment only if none was restored. Query text from the
 * action-bar SearchView goes through onSearchChange to showSearch, which passes the trimmed
 * keyword on and reveals the overlay; clearing the text hides it again. mIsPause, set in onPause
 * and cleared in onResume, stops searches while paused, and the create menu item opens
 * SearchPspActivity.
 */
package com.nd.module_im.psp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.psp.ui.fragment.PspListFragment;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.type.SearchTypeGenerator;
import com.nd.module_im.search_v2.utils.SearchUtils;

public class PspListActivity extends BaseIMCompatActivity {
    private static final String KEY_CUR_FRAGMENT_TAB = "KEY_CUR_FRAGMENT_TAB";
    /**
     * Restored by its tag when the activity is recreated, otherwise created in initComponent; it
     * always lives in R.id.ll_psp.
     */
    private PspListFragment mPspListFragment = null;
    private SearchFragment mSearchFragment = null;

    protected Toolbar mToolbar;
    private SearchView mSearchView;
    private MenuItem mSearchMenuItem;
    private FrameLayout mSearchResultLayout;
    /**
     * True between onPause and onResume; onSearchChange checks it, so text changes that arrive
     * while paused start no search.
     */
    private boolean mIsPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_psp_activity_psp_list);
        // After recreation the FragmentManager already holds the list fragment under its simple
        // class name, so it is looked up instead of recreated; being added already, showFragment
        // only calls show on it.
        if (savedInstanceState != null) {
            this.mPspListFragment = (PspListFragment) getSupportFragmentManager().findFragmentByTag(PspListFragment.class.getSimpleName());
            showFragment(mPspListFragment);
        }
        initComponent();
        addFragment(getSupportFragmentManager(), savedInstanceState);
    }

    /**
     * After recreation the search fragment is recovered by its tag, and a new one is committed
     * only when none exists, so a restored instance keeps its state instead of being replaced.
     */
    protected void addFragment(FragmentManager fm, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSearchFragment = (SearchFragment) fm.findFragmentByTag(SearchFragment.class.getSimpleName());
        }
        if (mSearchFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            mSearchFragment = getSearchFragment();
            transaction.replace(R.id.psp_search_result_fl, mSearchFragment, SearchFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Protected so a subclass can supply another search type; the default uses
     * SearchTypeGenerator's public-account search configuration.
     */
    protected SearchFragment getSearchFragment() {
        return SearchFragment.newInstance(SearchTypeGenerator.generateDefaultPspSearch());
    }

    protected void initComponent() {
        // Creates a list fragment only when onCreate did not restore one.
        if (mPspListFragment == null) {
            mPspListFragment = PspListFragment.newInstance();
        }
        showFragment(mPspListFragment);
        mSearchResultLayout = (FrameLayout) findViewById(R.id.psp_search_result_fl);
        mToolbar = ((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is turned off so the title set on the toolbar itself is what shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.im_psp_psp_name);
        // The search overlay starts hidden; showSearch makes it visible once a non-empty query
        // arrives.
        mSearchResultLayout.setVisibility(View.GONE);
        mSearchResultLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared contact menu: the search item gets a SearchView and a skinned icon,
        // and the create item is relabelled as adding a public account.
        getMenuInflater().inflate(R.menu.im_chat_contact, menu);
        mSearchMenuItem = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(mSearchMenuItem, R.drawable.general_top_icon_search_android);
        MenuItem addMenuItem = menu.findItem(R.id.chat_menu_create);
        ThemeUtils.setMenuIconFromSkin(addMenuItem, R.drawable.general_top_icon_add);
        addMenuItem.setTitle(R.string.im_psp_add_psp);
        mSearchView = (SearchView) mSearchMenuItem.getActionView();

        // Locale-based layout and text direction let the search box follow right-to-left locales.
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Empty text hides the overlay instead of searching for an empty keyword;
                // returning false keeps the SearchView's default handling.
                if (TextUtils.isEmpty(text)) {
                    onSearchCancel();
                } else {
                    onSearchChange(text);
                }
                return false;
            }
        });
        // The listener from SearchUtils is installed on the search item, and extra expand
        // callbacks are registered through its addActionExpandListener, because the menu item
        // holds only one expand listener.
        SearchUtils.OnActionExpandListenerCompat dismissAllMenuItemListenerCompat = SearchUtils.getDismissAllMenuItemListener(menu);
        MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, dismissAllMenuItemListenerCompat);
        dismissAllMenuItemListenerCompat.addActionExpandListener(new SearchUtils.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Logs the search event only when the item that expanded is the search item.
                if (item.getItemId() == mSearchMenuItem.getItemId()) {
                    EventAspect.triggerEvent("IM_public_search", "搜索");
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
        // Routes the up arrow through onBackPressed so that leaving by the toolbar is logged like
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // After opening the search activity it still falls through to super, so the base class
        // also sees the create item.
        if (item.getItemId() == R.id.chat_menu_create) {
            jumpFindPspActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    private void jumpFindPspActivity() {
        EventAspect.triggerEvent("IM_public_search", "查找公众号");
        final Intent intent = new Intent(this, SearchPspActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        EventAspect.triggerEvent("IM_public_search", "返回");
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        mIsPause = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        mIsPause = false;
        super.onResume();
    }

    /**
     * An already added fragment is just shown. Otherwise it replaces whatever is in R.id.ll_psp
     * and is tagged with its simple class name, the same tag onCreate looks up.
     * commitAllowingStateLoss lets this run even after state was saved, at the cost of the change
     * being lost if the activity is then restored.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.replace(R.id.ll_psp, fragment, fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    void showSearch(String keyword) {
        // Relies on addFragment having run so that mSearchFragment is set.
        mSearchFragment.search(keyword);
        mSearchResultLayout.setVisibility(View.VISIBLE);
    }

    public void onSearchChange(String s) {
        // Ignores text changes that arrive while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Trimming turns " abc " into "abc"; text of only spaces gets past the listener's empty
        // check and arrives here as an empty keyword.
        String keyword = s.trim();
        if (!mIsPause) {
            showSearch(keyword);
        }
    }

    public void onSearchCancel() {
        // Only hides the overlay; the search fragment itself is not called.
        mSearchResultLayout.setVisibility(View.GONE);
    }
}
