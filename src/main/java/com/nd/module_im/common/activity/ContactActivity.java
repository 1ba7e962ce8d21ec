/*
 * Contacts screen that adds header rows built from NORMAL contact display items to the list of a
 * friends fragment declared in the layout, and overlays a search fragment in a container that
 * starts hidden. onCreate sets the themed content view, finds the friends fragment, then runs
 * initComponent, initComponentValue, initEvent and addFragment in that order. Header building
 * needs the friends fragment to already have a view. The CompPage_ChatList flag picks both the
 * header style and whether search runs inline or in a separate activity. The overflow submenu gets
 * factory-built title menus first and then dynamically fetched ones; clicks are matched against
 * mMoreTitleMenus, which holds both.
 */
package com.nd.module_im.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.skin.compat.SkinSearchView;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.type.SearchTypeGenerator;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.module_im.viewInterface.contact.ContactDisplayItemFactory;
import com.nd.module_im.viewInterface.contact.ContactDisplayType;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;
import com.nd.module_im.viewInterface.contact.impl.ContactDisplayItem_Extend;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.DynTitleMenuUtils;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.ITitleMenu;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.TitleMenuFactory;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_AddPsp;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ContactActivity extends BaseIMCompatActivity {
    /**
     * Tag under which the search fragment is committed, so a recreated activity can find the
     * restored instance instead of adding another.
     */
    protected static final String TAG_SEARCH_FRAGMENT = "search";
    protected Toolbar mToolbar;
    protected SearchFragment mSearchFragment;
    protected Fragment mFriendsFragment;
    /**
     * Read in initComponent to decide whether the up arrow shows; start always sets it true, so
     * launches without it show no back button.
     */
    public static final String KEY_SHOW_BACK_BTN = "KEY_SHOW_BACK_BTN";

    /**
     * Overridable factory for the search fragment, defaulting to person search; addFragment calls
     * it only when no existing search fragment is found.
     */
    protected SearchFragment getSearchFragment() {
        return SearchFragment.newInstance(SearchTypeGenerator.generateDefaultPersonSearch());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_contact_main);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment comes from the layout, so it exists right after setContentView; it must be
        // fetched before initComponentValue, which reads its view.
        mFriendsFragment = fragmentManager.findFragmentById(R.id.friends_fragment);
        initComponent();
        initComponentValue();
        initEvent();
        addFragment(fragmentManager, savedInstanceState);
    }

    protected void initComponent() {
        //初始化toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent()
                .getBooleanExtra(KEY_SHOW_BACK_BTN, false));

        // Results stay hidden until showSearch makes them visible; onSearchCancel hides them
        // again.
        mSearchResultLayout = findViewById(R.id.search_result_layout);
        mSearchResultLayout.setVisibility(View.GONE);
    }

    /**
     * After recreation the fragment manager has already restored the search fragment under its
     * tag, so it is reused. A new one is created and committed into search_result_layout only on
     * first launch or when the lookup fails; replace keeps a single fragment in that container.
     */
    protected void addFragment(FragmentManager fragmentManager, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSearchFragment = (SearchFragment) fragmentManager.findFragmentByTag(TAG_SEARCH_FRAGMENT);
        }
        if (mSearchFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mSearchFragment = getSearchFragment();
            transaction.replace(R.id.search_result_layout, mSearchFragment, TAG_SEARCH_FRAGMENT);
            transaction.commit();
        }
    }

    protected void initComponentValue() {
        // True builds one horizontal tab row plus a padding view as headers; false builds one
        // vertical block of simple icon-and-name rows.
        if (CompPage_ChatList.getShowContactTabInRecentList()) {
            addContactTopList(new ICreateHeaderView() {
                @Override
                public List<View> createContactItems(ViewGroup root, List<IContactDisplayItem> displayItems) {
                    List<View> result = new ArrayList<View>();
                    // A null or empty item list yields no header views, so the friend list is left
                    // without headers.
                    if (ListUtils.isEmpty(displayItems)) {
                        return result;
                    }
                    LinearLayout outerLayout = (LinearLayout) getLayoutInflater()
                            .inflate(R.layout.im_chat_contact_tab_layout, root, false);
                    if (displayItems != null) {
                        // The weight sum equals the item count, so with four items each child's
                        // layout weight is measured against 4.
                        outerLayout.setWeightSum(displayItems.size());
                        for (final IContactDisplayItem item : displayItems) {
                            TextView itemView = (TextView) StyleUtils
                                    .getThemeInflater(ContactActivity.this, R.style.im_chat_IMModuleTheme)
                                    .inflate(R.layout.im_chat_item_contact_display_in_contact, outerLayout, false);
                            // The item's image is drawn above the text, and the view takes the
                            // item's id.
                            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.getImage(), 0, 0);
                            itemView.setId(item.getId());
                            // The item fills in the label on the view itself.
                            item.showTip(itemView, true);
                            outerLayout.addView(itemView);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    item.onClick(ContactActivity.this);
                                }
                            });
                        }
                    }
                    // Headers are added in list order, so the tab row comes before the padding
                    // view.
                    result.add(outerLayout);
                    // Inflate the padding view
                    View paddingView = getLayoutInflater()
                            .inflate(R.layout.im_chat_contact_top_layout, root, false);
                    result.add(paddingView);
                    return result;
                }
            });
        } else {
            addContactTopList(new ICreateHeaderView() {
                @Override
                public List<View> createContactItems(ViewGroup root, List<IContactDisplayItem> displayItems) {
                    List<View> result = new ArrayList<View>();
                    if (ListUtils.isEmpty(displayItems)) {
                        return result;
                    }
                    LinearLayout outerLayout = (LinearLayout) getLayoutInflater()
                            .inflate(R.layout.im_chat_contact_tab_layout, root, false);
                    // Tag lets this block be located with findViewWithTag.
                    outerLayout.setTag("im_chat_contact_tab_layout");
                    outerLayout.setOrientation(LinearLayout.VERTICAL);
                    if (displayItems != null) {
                        for (final IContactDisplayItem item : displayItems) {
                            // Extended items are not shown in this list
                            if (item instanceof ContactDisplayItem_Extend) {
                                continue;
                            }
                            LinearLayout itemLayout = (LinearLayout) StyleUtils
                                    .getThemeInflater(ContactActivity.this, R.style.im_chat_IMModuleTheme)
                                    .inflate(R.layout.im_chat_contact_tab_simple_item, outerLayout, false);
                            // Icon comes from getImage; the name text is written by the item
                            // through showTip.
                            ImageView imageView = (ImageView) itemLayout.findViewById(R.id.user_item_img_face);
                            imageView.setImageResource(item.getImage());
                            TextView textView = (TextView) itemLayout.findViewById(R.id.user_item_tx_name);
                            item.showTip(textView , false);

                            itemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    item.onClick(ContactActivity.this);
                                }
                            });
                            outerLayout.addView(itemLayout);
                        }
                    }
                    // Only a single header is produced in this style, with no padding view.
                    result.add(outerLayout);
                    return result;
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = StyleUtils.getThemeInflater(this, R.style.im_chat_IMModuleTheme);
        View view = inflater.inflate(layoutResID, null, false);
        setContentView(view);

        view.setBackgroundResource(R.color.common_window_background);
    }

    /**
     * Adds the created header views to the friends list, which is found by the tag
     * friend_list_view. It returns silently when the fragment has no view yet, and null entries in
     * the created list are skipped.
     */
    private void addContactTopList(ICreateHeaderView iCreateHeaderView) {
        View fragmentContentView = mFriendsFragment.getView();
        if (fragmentContentView == null) {
            return;
        }
        if (iCreateHeaderView == null) {
            return;
        }
        ListView listView = (ListView) fragmentContentView
                .findViewWithTag("friend_list_view");
        List<IContactDisplayItem> displayItems = ContactDisplayItemFactory
                .getInstance().getDisplayItems(ContactDisplayType.NORMAL);
        // The list view is passed only as the inflation root; both strategies inflate with attach
        // set to false and leave adding to the loop below.
        List<View> items = iCreateHeaderView.createContactItems(listView, displayItems);
        for (View view : items) {
            if (view != null) {
                listView.addHeaderView(view);
            }
        }
    }

    /**
     * Strategy turning display items into header views; the order of the returned list is the
     * order the headers appear in.
     */
    protected interface ICreateHeaderView {
        List<View> createContactItems(ViewGroup root, List<IContactDisplayItem> displayItems);
    }

    /**
     * Launching through here always shows the up arrow.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra(KEY_SHOW_BACK_BTN, true);
        context.startActivity(intent);
    }

    protected void initEvent() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for any item not found in mMoreTitleMenus, leaving it to default handling.
        return onMoreMenuItemClick(item);
    }

    /*
     *  关于搜索的东西
     */

    //更多菜单
    private List<ITitleMenu> mMoreTitleMenus;
    private MenuItem mSearchMenuItem;
    private SkinSearchView mSearchView;
    private View mSearchResultLayout;

    /**
     * Depends on mSearchFragment having been set in addFragment.
     */
    void showSearch(String query) {
        mSearchFragment.search(query);
        mSearchResultLayout.setVisibility(View.VISIBLE);
    }

    public void onSearchChange(String query) {
        if (isFinishing()) {
            return;
        }
        // Updates from an activity that is finishing are dropped; the query is trimmed before
        // searching.
        showSearch(query.trim());
    }

    public void onSearchCancel() {
        mSearchResultLayout.setVisibility(View.GONE);
    }

    /**
     * With the flag false, the action view is removed so a tap opens a separate search activity.
     * With the flag true, the SkinSearchView from the menu filters inline: empty text hides the
     * results and any other text searches on every change. Submit is left unconsumed.
     */
    protected void initSearchView(Menu menu) {
        mSearchMenuItem = menu.findItem(R.id.chat_menu_search);
        if (!CompPage_ChatList.getShowContactTabInRecentList()) {
            mSearchMenuItem.setActionView(null);
            mSearchMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    SearchManager.INSTANCE.startSearchActivity(ContactActivity.this, "im_search_friend_to_c");
                    return false;
                }
            });
        } else {
            ThemeUtils.setMenuIconFromSkin(mSearchMenuItem, R.drawable.general_top_icon_search_android);
            mSearchView = (SkinSearchView) mSearchMenuItem.getActionView();
            mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
            mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (TextUtils.isEmpty(newText)) {
                        onSearchCancel();
                        return false;
                    }
                    onSearchChange(newText);
                    return false;
                }
            });
            // The expand listener is built from the whole menu, not only the search item.
            SearchUtils.OnActionExpandListenerCompat listener = SearchUtils.getDismissAllMenuItemListener(menu);
            MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, listener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.im_chat_contact_menu, menu);
        // Search is wired before the overflow menu is filled.
        initSearchView(menu);
        MenuItem cMenuItem = menu.findItem(R.id.action_settings);
        cMenuItem.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_more));

        // createTitleMenu must run first: it sets mMoreTitleMenus, which the async onNext appends
        // to and reads for item order.
        if (cMenuItem.hasSubMenu()) {
            createTitleMenu(cMenuItem.getSubMenu());
            getDynAddSubMenu(cMenuItem.getSubMenu());
        }
        return true;
    }

    /**
     * Dynamic menu fetch in flight; it is cancelled when the menu is rebuilt and on destroy, so
     * late results do not land in a stale submenu.
     */
    private Subscription mCreateSubMenuSub;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCreateSubMenuSub != null && !mCreateSubMenuSub.isUnsubscribed()) {
            mCreateSubMenuSub.unsubscribe();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getDynAddSubMenu(final SubMenu subMenu) {
        // Rebuilding the menu would otherwise leave two fetches adding items.
        if (mCreateSubMenuSub != null) {
            mCreateSubMenuSub.unsubscribe();
        }

        // The fetch runs on the IO scheduler and results are delivered on the main thread, because
        // they modify the menu.
        mCreateSubMenuSub = DynTitleMenuUtils.getTitleMenuOb("com.nd.social.im.GetXContactListTitleMenuItem")
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ITitleMenu>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the submenu keeps its static items.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ITitleMenu> iTitleMenus) {
                        if (ListUtils.isEmpty(iTitleMenus)) {
                            return;
                        }
                        for (ITitleMenu titleMenu : iTitleMenus) {
                            // Order is the current list size, so dynamic items follow the static
                            // ones: with three entries already held, the first dynamic item gets
                            // order 3 and the next gets 4.
                            MenuItem item = subMenu.add(0, titleMenu.getId(), mMoreTitleMenus.size(),
                                    titleMenu.getLabel(ContactActivity.this));
                            item.setShowAsAction(titleMenu.getShowAsAction());
                            item.setIcon(CommonSkinUtils.getDrawable(ContactActivity.this, titleMenu.getIcon()));
                            mMoreTitleMenus.add(titleMenu);
                        }
                    }
                });

    }

    /**
     * Linear scan by id; the first match wins, so if ids repeat, the earliest entry handles the
     * click.
     */
    private boolean onMoreMenuItemClick(MenuItem item) {
        if (null == mMoreTitleMenus || mMoreTitleMenus.size() <= 0) {
            return false;
        }

        for (ITitleMenu titleMenu : mMoreTitleMenus) {
            if (titleMenu.getId() == item.getItemId()) {
                titleMenu.onClick(ContactActivity.this);
                return true;
            }
        }

        return false;
    }

    private void createTitleMenu(SubMenu subMenu) {
        boolean hasPsp = false;
        List<IContactDisplayItem> displayItems = ContactDisplayItemFactory
                .getInstance().getDisplayItems(ContactDisplayType.NORMAL);
        // An add-psp entry can count as available only when the flag is false and some NORMAL item
        // carries the id chat_id_psp.
        if (!ListUtils.isEmpty(displayItems) && !CompPage_ChatList.getShowContactTabInRecentList()) {
            for (IContactDisplayItem item : displayItems) {
                if (item.getId() == R.id.chat_id_psp) {
                    hasPsp = true;
                }
            }
        }

        List<ITitleMenu> menus = TitleMenuFactory.getInstance().buildMenu(ContactDisplayType.NORMAL);
        for (int i = 0, menusSize = menus.size(); i < menusSize; i++) {
            ITitleMenu titleMenu = menus.get(i);
            // The add-psp entry is only offered when a psp contact item exists
            if (titleMenu instanceof TitleMenu_AddPsp && !hasPsp) {
                continue;
            }
            // Order is the index in the factory list, so a skipped entry leaves a gap but keeps
            // the relative order.
            MenuItem item = subMenu.add(0, titleMenu.getId(), i, titleMenu.getLabel(ContactActivity.this));
            item.setShowAsAction(titleMenu.getShowAsAction());
            item.setIcon(CommonSkinUtils.getDrawable(this, titleMenu.getIcon()));
        }

        // The whole factory list is kept, and its size sets where dynamic items begin.
        mMoreTitleMenus = menus;
    }
}
