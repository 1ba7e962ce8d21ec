/*
 * Search screen for public accounts that switches a single PspNetSearchView between
 * recommendations and keyword results as the toolbar search text changes. initComponent shows the
 * recommendations at start. SearchView text changes pass through onSearchChange or onSearchCancel
 * into changeView, which records the current mode in mCurrentView. onDestroy releases the view,
 * and the create item of the shared menu is hidden here.
 */
package com.nd.module_im.psp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.psp.ui.fragment.PspNetSearchView;
import com.nd.module_im.search_v2.utils.SearchUtils;

/**
 * 公众号搜索界面
 */
public class SearchPspActivity extends BaseIMCompatActivity {

    /**
     * Modes passed to changeView; mCurrentView starts at -1, matching neither, so the first
     * RECOMMEND call at startup is not skipped.
     */
    private static final int SEARCH_VIEW = 0;
    private static final int RECOMMEND = 1;
    private int mCurrentView = -1;
    private Toolbar mToolBar;

    private PspNetSearchView mSearchResultView;
    private SearchView mSearchView;
    private MenuItem mSearchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_psp_pspinfo_search_activity);
        initComponent();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initComponent() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setTitle(R.string.im_psp_psp_search_psp_title);
        mSearchResultView = (PspNetSearchView) findViewById(R.id.pnsv_search);
        // The key is ignored in recommendation mode, so an empty string is passed.
        changeView(RECOMMEND, "");//初始化完成跳转到推荐界面
    }

    protected void initEvent() {
    }

    private void changeView(int searchView, String key) {
        // Only a repeated RECOMMEND is skipped. SEARCH_VIEW always runs again, so typing "a" and
        // then "ab" issues two searches, while clearing the box twice shows the recommendations
        // once.
        if (mCurrentView == searchView && mCurrentView == RECOMMEND) {
            return;
        }

        switch (searchView) {
            case SEARCH_VIEW:
                mSearchResultView.searchPspInfoByKey(key);
                break;
            case RECOMMEND:
                // Shows the recommendations and calls cancelSearch on the same view when leaving
                // search mode.
                mSearchResultView.showRecommendView();
                mSearchResultView.cancelSearch();
            default:
                break;
        }
        mCurrentView = searchView;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is called only when the view was found in initComponent.
        if (mSearchResultView != null) {
            mSearchResultView.release();
        }
    }

    public void onSearchChange(String s) {
        // Trimming sends text of only spaces back to the recommendations instead of searching for
        // blanks.
        String keyword = s.trim();
        if (TextUtils.isEmpty(keyword)) {
            changeView(RECOMMEND, "");
        } else {
            changeView(SEARCH_VIEW, keyword);
        }
    }

    public void onSearchCancel() {
        changeView(RECOMMEND, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_contact, menu);
        mSearchMenuItem = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(mSearchMenuItem, R.drawable.general_top_icon_search_android);
        MenuItem addMenuItem = menu.findItem(R.id.chat_menu_create);
        // The shared menu's create item is hidden, so only search is offered.
        addMenuItem.setVisible(false);
        mSearchView = (SearchView) mSearchMenuItem.getActionView();

        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Empty text and cancelling both end in the recommendation view through
                // changeView.
                if (TextUtils.isEmpty(text)) {
                    onSearchCancel();
                } else {
                    onSearchChange(text);
                }
                return false;
            }
        });
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Installs the SearchUtils expand listener on the search item without adding an event
        // callback.
        SearchUtils.OnActionExpandListenerCompat dismissAllMenuItemListenerCompat = SearchUtils.getDismissAllMenuItemListener(menu);
        MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, dismissAllMenuItemListenerCompat);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow through onBackPressed so that leaving is logged.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        EventAspect.triggerEvent("IM_public_search", "查找公众号—返回");
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
