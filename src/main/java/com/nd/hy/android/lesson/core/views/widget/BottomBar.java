/*
 * Builds a bottom bar holding a horizontal menu list and three slots (enroll, left, right). Each
 * slot shows either a button fragment or a fallback tip text. Menu items live in one list held by
 * BottomBarMenuAdapter; the add, refresh and remove methods edit that list in place and then
 * redraw it. Clicks travel from the adapter through the view tag to the single
 * OnMenuItemClickListener as an item id, and a layout listener keeps a separator in step with the
 * left and right slots.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.BottomBarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 包含菜单按钮、Tip文字、学习课程按钮区域<br>
 */
public class BottomBar extends FrameLayout {

    private View mVSeparator;
    private RecyclerView mRvMenu;
    /**
     * Owns no copy of the menu: setMenuData hands it a list reference, so later edits here also
     * change the caller's list.
     */
    private BottomBarMenuAdapter mAdapter;

    private FrameLayout mFlEnrollContainer;//进入学习
    private FrameLayout mFlEnrollBtnContainer;
    private TextView mTvEnrollTip;

    private FrameLayout mFlLeftContainer;
    private FrameLayout mFlLeftBtnContainer;
    private TextView mTvLeftTip;
    /**
     * Last fragment placed in the left slot; it keeps its old value when a later call falls back
     * to the tip text.
     */
    private Fragment mLeftFragment;

    private FrameLayout mFlRightContainer;
    private FrameLayout mFlRightBtnContainer;
    private TextView mTvRightTip;
    private Fragment mRightFragment;

    private OnMenuItemClickListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so each field below is looked up once, right after the
     * layout is attached to this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.e_lesson_bottom_bar, this, true);

        mRvMenu = (RecyclerView) this.findViewById(R.id.rv_menu);
        mVSeparator = this.findViewById(R.id.v_separator);

        mFlEnrollContainer = (FrameLayout) this.findViewById(R.id.fl_enroll_container);
        mFlEnrollBtnContainer = (FrameLayout) this.findViewById(R.id.fl_enroll_btn_container);
        mTvEnrollTip = (TextView) this.findViewById(R.id.tv_enroll_btn_tip);

        mFlLeftContainer = (FrameLayout) this.findViewById(R.id.fl_left_container);
        mFlLeftBtnContainer = (FrameLayout) this.findViewById(R.id.fl_left_btn_container);
        mTvLeftTip = (TextView) this.findViewById(R.id.tv_left_btn_tip);

        mFlRightContainer = (FrameLayout) this.findViewById(R.id.fl_right_container);
        mFlRightBtnContainer = (FrameLayout) this.findViewById(R.id.fl_right_btn_container);
        mTvRightTip = (TextView) this.findViewById(R.id.tv_right_btn_tip);

        mRvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BottomBarMenuAdapter();
        mRvMenu.setAdapter(mAdapter);
        mAdapter.setOnItemClicklistener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the clicked item in this view's tag just before calling here,
                // so the tag holds the current item.
                BottomBarMenuItem menuItem = (BottomBarMenuItem) v.getTag();
                if (mListener != null) {
                    mListener.onItemClick(menuItem.getId());
                }
            }
        });

        // Runs on every layout pass, so later show and hide calls are reflected. It reads the left
        // outer container but the right inner button container, so the separator appears only when
        // the right slot holds a fragment; a right tip alone leaves it hidden.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFlLeftContainer.getVisibility() == VISIBLE
                        && mFlRightBtnContainer.getVisibility() == VISIBLE) {
                    mVSeparator.setVisibility(View.VISIBLE);
                } else {
                    mVSeparator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets the slot, then shows the fragment only when both the fragment and the transaction are
     * non-null; otherwise the tip is shown. The outer container is made visible either way, which
     * also undoes hideLeftBtnView.
     */
    public void addLeftBtnView(FragmentTransaction ft, Fragment btnFragment) {
        if (mFlLeftBtnContainer == null || mTvLeftTip == null || mFlLeftContainer == null) {
            return;
        }
        mFlLeftBtnContainer.removeAllViews();
        mFlLeftBtnContainer.setVisibility(GONE);
        mTvLeftTip.setVisibility(GONE);

        if (btnFragment != null && ft != null) {
            mLeftFragment = btnFragment;
            ft.replace(R.id.fl_left_btn_container, btnFragment);
            // commitNow runs the replace synchronously, so the fragment's view is in the container
            // before it is made visible; commitNow is rejected for a transaction added to the back
            // stack.
            ft.commitNow();
            mFlLeftBtnContainer.setVisibility(VISIBLE);
        } else {
            mTvLeftTip.setVisibility(VISIBLE);
        }
        mFlLeftContainer.setVisibility(VISIBLE);
    }

    /**
     * Same pattern as the left slot, but existing children are not removed first and the fragment
     * is not kept; replace swaps out any fragment already in the container.
     */
    public void addEnrollBtnView(FragmentTransaction ft, Fragment btnFragment) {
        if (mFlEnrollContainer == null) {
            return;
        }
        mTvEnrollTip.setVisibility(GONE);
        mFlEnrollBtnContainer.setVisibility(GONE);
        if (btnFragment != null && ft != null) {
            ft.replace(R.id.fl_enroll_btn_container, btnFragment);
            ft.commitNow();
            mFlEnrollBtnContainer.setVisibility(VISIBLE);
        } else {
            mTvEnrollTip.setVisibility(VISIBLE);
        }
        mFlEnrollContainer.setVisibility(VISIBLE);
    }

    public int getEnrollViewChildCount() {
        if (mFlEnrollBtnContainer != null) {
            return mFlEnrollBtnContainer.getChildCount();
        }
        return 0;
    }

    /**
     * The hide and show methods touch only the outer container, so showing again restores
     * whichever of button or tip the last add call picked.
     */
    public void hideEnrollBtnView() {
        if (mFlEnrollContainer != null) {
            mFlEnrollContainer.setVisibility(View.GONE);
        }
    }

    public void showEnrollBtnView() {
        if (mFlEnrollContainer != null) {
            mFlEnrollContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeftBtnView() {
        if (mFlLeftContainer != null) {
            mFlLeftContainer.setVisibility(View.GONE);
        }
    }

    public void showLeftBtnView() {
        if (mFlLeftContainer != null) {
            mFlLeftContainer.setVisibility(View.VISIBLE);
        }
    }

    public void addRightBtnView(FragmentTransaction ft, Fragment btnFragment) {
        if (mFlRightBtnContainer == null || mTvRightTip == null || mFlRightContainer == null) {
            return;
        }
        mFlRightBtnContainer.removeAllViews();
        mFlRightBtnContainer.setVisibility(GONE);
        mTvRightTip.setVisibility(GONE);

        if (btnFragment != null && ft != null) {
            mRightFragment = btnFragment;
            ft.replace(R.id.fl_right_btn_container, btnFragment);
            ft.commitNow();
            mFlRightBtnContainer.setVisibility(VISIBLE);
        } else {
            mTvRightTip.setVisibility(VISIBLE);
        }
        mFlRightContainer.setVisibility(VISIBLE);
    }

    public void hideRightBtnView() {
        if (mFlRightContainer != null) {
            mFlRightContainer.setVisibility(View.GONE);
        }
    }

    public void showRightBtnView() {
        if (mFlRightContainer != null) {
            mFlRightContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list shows no items. The list must be mutable, because addMenuItem and removeMenuItem
     * call add and remove on it directly.
     */
    public void setMenuData(List<BottomBarMenuItem> menuItemList) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(menuItemList);
        mAdapter.notifyDataSetChanged();
    }

    public void addMenuItem(final BottomBarMenuItem menuItem) {
        addMenuItem(-1, menuItem);
    }

    /**
     * Ids are unique: an item whose id is already present is ignored. With three items, position 1
     * inserts before the old second item, while -1, 3 or 7 append at the end.
     */
    public void addMenuItem(int position, final BottomBarMenuItem menuItem) {

        if (mAdapter == null) {
            return;
        }

        List<BottomBarMenuItem> menuItems = mAdapter.getData();
        // With no data yet, a new list is created and handed to the adapter by setData below.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }

        for (BottomBarMenuItem itemData : menuItems) {
            if (itemData.getId() == menuItem.getId()) {//已经包含此元素时不会再添加
                return;
            }
        }

        if (position < 0 || position >= menuItems.size()) {
            menuItems.add(menuItem);
        } else {
            menuItems.add(position, menuItem);
        }
        mAdapter.setData(menuItems);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新菜单按钮
     */
    public void refreshMenuItem(final BottomBarMenuItem menuItem) {
        // Copies only the drawable and text ids of the argument into the first stored item with
        // the same id; the argument itself is never stored. If no id matches, nothing changes but
        // the list is still redrawn.
        if (mAdapter == null) {
            return;
        }

        List<BottomBarMenuItem> menuItems = mAdapter.getData();
        // A fresh list here is never given to the adapter, so with no data the call only redraws.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }

        if (!menuItems.isEmpty()) {
            for (BottomBarMenuItem itemData : menuItems) {
                if (itemData.getId() == menuItem.getId()) {
                    itemData.setDrawableId(menuItem.getDrawableId());
                    itemData.setTextId(menuItem.getTextId());
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    public void removeMenuItem(int menuItemId) {
        if (mAdapter == null) {
            return;
        }

        List<BottomBarMenuItem> menuItems = mAdapter.getData();
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }

        // Only the first item with the id is removed; breaking right after remove also keeps the
        // loop from reading past the shifted elements.
        for (int i = 0; i < menuItems.size(); ++i) {
            if (menuItems.get(i).getId() == menuItemId) {
                menuItems.remove(i);
                break;
            }
        }

        mAdapter.setData(menuItems);
        mAdapter.notifyDataSetChanged();
    }

    public Fragment getLeftFragment() {
        return mLeftFragment;
    }

    public Fragment getRightFragment() {
        return mRightFragment;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the id of the clicked BottomBarMenuItem, not its position.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(int menuItemId);
    }

}
