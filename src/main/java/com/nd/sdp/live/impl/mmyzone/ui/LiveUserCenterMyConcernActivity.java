/*
 * Shows two tabbed pages of followed items: a live-room list at position 0 and an anchor list at
 * position 1, backed by fragments held in `fragments` in that same order. initComponent wires the
 * views, then jusLoadResultLayout builds the fragments, tabs and pager adapter. Tab selection and
 * page selection each drive the other, so both stay on the same index. The edit menu item toggles
 * the static isEdited flag, which shows a select-all bar, freezes swiping and tab taps, and sends
 * select-all and batch-cancel actions to whichever fragment the selected tab index points at.
 * isAllSeleted mirrors the select-all box and decides which way its listener toggles.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.fragment.LiveMyConcernLiveFragment;
import com.nd.sdp.live.impl.list.fragment.LiveMyConcrenAnchorFragment;

import java.util.ArrayList;

/**
 * @Title: LiveUserCenterMyConcernActivity
 * @Package com.nd.sdp.live.impl.mmyzone.ui
 * @Description: (我的关注页面)
 */
public class LiveUserCenterMyConcernActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    private MyViewPager vpContainer;
    private TabLayout tlCategory;

    private View containerMain;
    private Button btnReload;
    private CheckBox cbAllSelect;
    private TextView tvAllSelect, tvCancelConcern;
    private LinearLayout llAllSelect;

    /**
     * Index 0 must hold the live fragment and index 1 the anchor fragment, because every handler
     * below casts by tab position.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Select-all state; the checkbox listener flips on this flag rather than on its isChecked
     * argument.
     */
    private boolean isAllSeleted;
    /**
     * Static, so one value is shared by every instance of this activity; initComponent resets it
     * to false on each entry.
     */
    public static boolean isEdited;//标识是否处于编辑状态

    private ListTabFragmentAdapter mListTabFragmentAdapter;

    public void setAllSeleted(boolean allselect) {
        this.isAllSeleted = allselect;
    }

    public void setEdited(boolean isedited) {
        isEdited = isedited;
    }

    public boolean getAllSelected() {
        return isAllSeleted;
    }

    public boolean getEdited() {
        return isEdited;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter_myconcern;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        registerComponent();
        initActionBar(R.string.live_my_concern);
        //每次进来的时候，状态都是未编辑
        isEdited = false;
    }

    /**
     * Finds the views and attaches the touch and checkbox handlers, then builds the tabs and pages
     * unless the activity is already finishing.
     */
    private void registerComponent() {
        vpContainer = (MyViewPager) findViewById(R.id.vp_container);
        tlCategory = (TabLayout) findViewById(R.id.tl_category);
        containerMain = findViewById(R.id.container_main);
        btnReload = (Button) findViewById(R.id.btn_reload);
        llAllSelect = (LinearLayout) findViewById(R.id.llAllSelect);
        cbAllSelect = (CheckBox) findViewById(R.id.cbAllSelect);
        tvAllSelect = (TextView) findViewById(R.id.tvAllSelect);
        tvCancelConcern = (TextView) findViewById(R.id.tvCancelConcern);

        vpContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While editing, returning true for ACTION_MOVE consumes the move so the pager
                // does not page; every other action is left to the pager.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return getEdited();
                }
                return false;
            }
        });
        tlCategory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the tab bar while editing, so tabs cannot
                // be switched.
                return getEdited();
            }
        });

        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips on isAllSeleted, not isChecked. From false it applies the selected look
                // and tells the current tab's fragment to select all; from true it applies the
                // unselected look and clears that fragment's selection. When the flag and the box
                // agree, the inner setChecked repeats the state the tap produced and so does not
                // call this listener again.
                if (!isAllSeleted) {
                    setAllSeleted(true);
                    cbAllSelect.setChecked(true);
                    cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_pressed);
                    tvAllSelect.setTextColor(getResources().getColor(R.color.color3));
                    tvCancelConcern.setBackgroundResource(R.drawable.live_pressedstatus_cancelconcern_bg);
                    // Only positions 0 and 1 are handled, so any other value, such as -1 when no
                    // tab is selected, leaves both fragments untouched.
                    if (tlCategory.getSelectedTabPosition() == 0) {
                        ((LiveMyConcernLiveFragment) fragments.get(0)).setAllselected(true);
                    } else if (tlCategory.getSelectedTabPosition() == 1) {
                        ((LiveMyConcrenAnchorFragment) fragments.get(1)).setAllselected(true);
                    }
                } else {
                    setAllSeleted(false);
                    cbAllSelect.setChecked(false);
                    tvAllSelect.setTextColor(getResources().getColor(R.color.color2));
                    cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_unenable);
                    tvCancelConcern.setBackgroundResource(R.drawable.live_normalstatus_cancelconcern_bg);
                    if (tlCategory.getSelectedTabPosition() == 0) {
                        ((LiveMyConcernLiveFragment) fragments.get(0)).setAllselected(false);
                    } else if (tlCategory.getSelectedTabPosition() == 1) {
                        ((LiveMyConcrenAnchorFragment) fragments.get(1)).setAllselected(false);
                    }
                }
            }
        });

        // Returning here skips the click wiring and the whole tab and pager setup.
        if (isFinishing()) {
            return;
        }
        tvCancelConcern.setOnClickListener(this);
        jusLoadResultLayout(true);
    }

    /**
     * With succed true it shows the content container; with false it shows the reload button
     * instead. Either way it rebuilds both fragments, both tabs and a new pager adapter, and
     * registers this activity as page and tab listener.
     */
    private void jusLoadResultLayout(boolean succed) {
        if (succed) {
            containerMain.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.GONE);
        } else {
            containerMain.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(this);
        }
        // fragments starts non-null and is never set to null in this class, so the clear branch is
        // the one taken; clearing before the two adds keeps the list at exactly two entries.
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList<>(2);
        }
        fragments.add(LiveMyConcernLiveFragment.newInstance());
        fragments.add(LiveMyConcrenAnchorFragment.newInstance());

        // Tabs are added in the same order as the fragments, so tab index and page index refer to
        // the same page.
        if (tlCategory != null) {
            tlCategory.removeAllTabs();
            //绑定
            TabLayout.Tab tab1 = tlCategory.newTab();
            tab1.setText(R.string.live_list_tab_living);
            tlCategory.addTab(tab1);

            TabLayout.Tab tab2 = tlCategory.newTab();
            tab2.setText(R.string.live_anchor);
            tlCategory.addTab(tab2);
        }
        mListTabFragmentAdapter = new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);
        vpContainer.addOnPageChangeListener(this);
        registerTabLayoutListener();
    }

    private void registerTabLayoutListener() {
        tlCategory.addOnTabSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ndl_mapply_myconcen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Entering edit mode is refused with a message when the current tab's list is empty.
        // Otherwise it clears that fragment's selection, retitles the item to cancel, shows the
        // select-all bar, and locks paging and tab taps.
        if (item.getItemId() == R.id.action_edit) {
            if (!getEdited()) {//非编辑状态
                if (tlCategory.getSelectedTabPosition() == 0) {
                    boolean liveListSizeIsZero = ((LiveMyConcernLiveFragment) fragments.get(0)).getListSizeIsZero();
                    if (liveListSizeIsZero) {
                        RemindUtils.instance.showMessage(this, R.string.live_not_follow_any_live);
                        return super.onOptionsItemSelected(item);
                    }
                    ((LiveMyConcernLiveFragment) fragments.get(0)).setAllselected(false);
                } else if (tlCategory.getSelectedTabPosition() == 1) {
                    boolean listSizeIsZero = ((LiveMyConcrenAnchorFragment) fragments.get(1)).getListSizeIsZero();
                    if (listSizeIsZero) {
                        RemindUtils.instance.showMessage(this, R.string.live_not_follow_any_anchor);
                        return super.onOptionsItemSelected(item);
                    }
                    ((LiveMyConcrenAnchorFragment) fragments.get(1)).setAllselected(false);
                }

                item.setTitle(R.string.live_common_cancel);
                llAllSelect.setVisibility(View.VISIBLE);
                // Setting the flag true before unchecking matters. If the box was checked,
                // setChecked(false) fires the listener into its else branch, which applies the
                // unselected look. If the box was already unchecked, no listener fires, so the
                // flag is set false directly and the text colour and background are applied here.
                setAllSeleted(true);
                cbAllSelect.setChecked(false);
                setAllSeleted(false);
                tvAllSelect.setTextColor(getResources().getColor(R.color.color2));
                tvCancelConcern.setBackgroundResource(R.drawable.live_normalstatus_cancelconcern_bg);
                setEdited(true);

                vpContainer.setScrollble(false);//直播间viewpager滑不了了
                setTlCategorySatus(false);//直播间和主播按钮不可点了

            } else {//编辑状态
                // Leaving edit mode clears the current fragment's selection, hides the select-all
                // bar, and unlocks paging and tab taps.
                setEdited(false);
                item.setTitle(R.string.live_edit);
                if (tlCategory.getSelectedTabPosition() == 0) {
                    ((LiveMyConcernLiveFragment) fragments.get(0)).setAllselected(false);
                } else if (tlCategory.getSelectedTabPosition() == 1) {
                    ((LiveMyConcrenAnchorFragment) fragments.get(1)).setAllselected(false);
                }
                llAllSelect.setVisibility(View.GONE);

                vpContainer.setScrollble(true);//直播间viewpager可以滑
                setTlCategorySatus(true);//直播间和主播按钮可点击了
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppDebugUtils.loges(getClass().getSimpleName(), "onPageSelected--->" + position);
        // Selecting the tab leads back through the tab listeners to setCurrentItem with this same
        // index, keeping pager and tabs in step.
        tlCategory.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Guards against a missing tab or missing text, since the page index is found by comparing
        // tab texts.
        if (tab == null || tab.getText() == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected error ");
            return;
        }
        AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected--->" + tab.getText());
        // Each tab whose text equals the tapped tab's text moves the pager to its index; for
        // example, tapping the second tab matches i = 1 and shows page 1.
        for (int i = 0; i < tlCategory.getTabCount(); i++) {
            TabLayout.Tab nowTab = tlCategory.getTabAt(i);
            if (nowTab.getText().equals(tab.getText())) {
                vpContainer.setCurrentItem(i, true);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Uses the same text lookup as onTabSelected, so tapping the already selected tab
        // re-applies its page.
        if (tab == null || tab.getText() == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected error ");
            return;
        }
        AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected--->" + tab.getText());
        for (int i = 0; i < tlCategory.getTabCount(); i++) {
            TabLayout.Tab nowTab = tlCategory.getTabAt(i);
            if (nowTab.getText().equals(tab.getText())) {
                vpContainer.setCurrentItem(i, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Batch cancel goes to the fragment at the selected tab's index: the live fragment at
        // position 0 and the anchor fragment at position 1.
        if (v.getId() == R.id.tvCancelConcern) {
            if (tlCategory.getSelectedTabPosition() == 0) {
                LiveMyConcernLiveFragment item = (LiveMyConcernLiveFragment) fragments.get(0);
                item.BathCancelLive();
            } else if (tlCategory.getSelectedTabPosition() == 1) {
                LiveMyConcrenAnchorFragment item = (LiveMyConcrenAnchorFragment) fragments.get(1);
                item.BatchCancelAnchor();
            }
        }
    }

    /**
     * 设置是直播间还是主播按钮是否可点
     *
     * @param tag
     */
    public void setTlCategorySatus(boolean tag) {
        // Treats the tab bar's first child as a LinearLayout holding one view per tab, and sets
        // each view's clickable flag to tag.
        LinearLayout linearLayout = (LinearLayout) tlCategory.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt != null)
                childAt.setClickable(tag);
        }
    }
}
