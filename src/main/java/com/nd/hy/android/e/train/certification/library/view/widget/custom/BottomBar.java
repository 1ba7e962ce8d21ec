/*
 * A bottom action bar that inflates its own layout: a horizontal menu list and three slots,
 * enroll, left and right. Each slot shows either a hosted fragment or a tip text. Callers fill a
 * slot with the add methods and a FragmentTransaction, and toggle it with the show and hide
 * methods. Menu items are managed by id through the adapter, and clicks forward the item id to the
 * registered listener. A global layout listener keeps the separator visible only while both the
 * left and right slots are visible.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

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

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.adapter.BottomBarMenuAdapter;
import com.nd.hy.e.train.certification.data.model.BottomBarMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends FrameLayout {

    private RecyclerView mRvMenu;
    private BottomBarMenuAdapter mAdapter;
    private OnMenuItemClickListener mListener;
    private FrameLayout mFlEnrollContainer;
    private FrameLayout mFlEnrollBtnContainer;
    private TextView mTvEnrollTip;
    private FrameLayout mFlLeftContainer;
    private FrameLayout mFlLeftBtnContainer;
    private TextView mTvLeftTip;
    private FrameLayout mFlRightContainer;
    private FrameLayout mFlRightBtnContainer;
    private TextView mTvRightTip;
    private View mVSeparator;
    /**
     * Holds the last fragment placed in the left slot. A later call with a null fragment leaves it
     * set, because that call only shows the tip.
     */
    private Fragment mLeftFragment;
    private Fragment mRightFragment;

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

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_etc_bottom_bar, this, true);
        mRvMenu = (RecyclerView) findViewById(R.id.rv_menu);
        mFlEnrollContainer = (FrameLayout) findViewById(R.id.fl_enroll_container);
        mFlEnrollBtnContainer = (FrameLayout) findViewById(R.id.fl_enroll_btn_container);
        mTvEnrollTip = (TextView) findViewById(R.id.tv_enroll_btn_tip);
        mFlLeftContainer = (FrameLayout) findViewById(R.id.fl_left_container);
        mFlLeftBtnContainer = (FrameLayout) findViewById(R.id.fl_left_btn_container);
        mTvLeftTip = (TextView) findViewById(R.id.tv_left_btn_tip);
        mFlRightContainer = (FrameLayout) findViewById(R.id.fl_right_container);
        mFlRightBtnContainer = (FrameLayout) findViewById(R.id.fl_right_btn_container);
        mTvRightTip = (TextView) findViewById(R.id.tv_right_btn_tip);
        mRvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BottomBarMenuAdapter();
        mRvMenu.setAdapter(mAdapter);
        mAdapter.setOnItemClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast expects each clicked view's tag to be a BottomBarMenuItem. With no
                // listener set, the click is ignored.
                BottomBarMenuItem menuItem = (BottomBarMenuItem) v.getTag();
                if (mListener != null) {
                    mListener.onItemClick(menuItem.getId());
                }
            }
        });
        mVSeparator = findViewById(R.id.v_separator);
        // This runs after every layout pass, so the separator follows visibility changes made by
        // any show, hide or add call without those methods touching it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFlLeftContainer.getVisibility() == View.VISIBLE && mFlRightContainer.getVisibility() == View.VISIBLE) {
                    mVSeparator.setVisibility(View.VISIBLE);
                } else {
                    mVSeparator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike the left and right slots, this uses commitNow, so the transaction runs before the
     * method returns. A null fragment or transaction shows the tip instead. Either way, the whole
     * enroll slot ends up visible.
     */
    public void addEnrollBtnView(FragmentTransaction ft, Fragment fragment) {
        if (mFlEnrollContainer == null) {
            return;
        }
        // Both are hidden first so that, at the end, exactly one of the button container and the
        // tip is visible.
        mTvEnrollTip.setVisibility(View.GONE);
        mFlEnrollBtnContainer.setVisibility(View.GONE);
        if (fragment != null && ft != null) {
            ft.replace(R.id.fl_enroll_btn_container, fragment);
            ft.commitNow();
            mFlEnrollBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mTvEnrollTip.setVisibility(View.VISIBLE);
        }

        mFlEnrollContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 when the container is missing. Otherwise it counts the views currently in the
     * button container, which depends on whether the committed fragment has attached its view yet.
     */
    public int getEnrollViewChildCount() {
        if (mFlEnrollBtnContainer != null) {
            return mFlEnrollBtnContainer.getChildCount();
        }

        return 0;
    }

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

    /**
     * Clears any views already in the button container before the replace, then commits
     * asynchronously, so the fragment's view appears after the method returns. mLeftFragment is
     * updated only when both the fragment and the transaction are non-null.
     */
    public void addLeftBtnView(FragmentTransaction ft, Fragment leftfragment) {
        if (mFlLeftBtnContainer == null ||
                mTvLeftTip == null ||
                mFlLeftContainer == null) {
            return;
        }
        mFlLeftBtnContainer.removeAllViews();
        mFlLeftBtnContainer.setVisibility(View.GONE);
        mTvLeftTip.setVisibility(View.GONE);
        if (leftfragment == null || ft == null) {
            mTvLeftTip.setVisibility(View.VISIBLE);
        } else {
            mLeftFragment = leftfragment;
            ft.replace(R.id.fl_left_btn_container, leftfragment);
            ft.commit();

            mFlLeftBtnContainer.setVisibility(View.VISIBLE);
        }

        mFlLeftContainer.setVisibility(View.VISIBLE);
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

    /**
     * Mirrors addLeftBtnView for the right slot and mRightFragment.
     */
    public void addRightBtnView(FragmentTransaction ft, Fragment rightFragment) {
        if (mFlRightBtnContainer == null ||
                mTvRightTip == null ||
                mFlRightContainer == null) {
            return;
        }
        mFlRightBtnContainer.removeAllViews();
        mFlRightBtnContainer.setVisibility(View.GONE);
        mTvRightTip.setVisibility(View.GONE);
        if (rightFragment == null || ft == null) {
            mTvRightTip.setVisibility(View.VISIBLE);
        } else {
            mRightFragment = rightFragment;
            ft.replace(R.id.fl_right_btn_container, rightFragment);
            ft.commit();
            mFlRightBtnContainer.setVisibility(View.VISIBLE);
        }

        mFlRightContainer.setVisibility(View.VISIBLE);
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
     * Replaces the adapter's list wholesale and redraws. Unlike addMenuItem, this does not skip
     * duplicate ids.
     */
    public void setMenuData(List<BottomBarMenuItem> datas) {
        if (mAdapter != null) {
            mAdapter.setData(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Position -1 fails the range check below, so the item is appended.
     */
    public void addMenuItem(BottomBarMenuItem item) {
        addMenuItem(-1, item);
    }

    /**
     * Returns without change if an item with the same id is already present. Otherwise it inserts
     * at pos; for example, pos 1 into [A, C] gives [A, item, C]. A negative pos or one at or past
     * the size appends.
     */
    public void addMenuItem(int pos, BottomBarMenuItem item) {
        if (mAdapter != null) {
            List<BottomBarMenuItem> datas = mAdapter.getData();
            // When the adapter has no list yet, a new one is created and handed to it through
            // setData below.
            if (datas == null) {
                datas = new ArrayList<>();
            }
            for (BottomBarMenuItem mItem : datas) {
                if (mItem.getId() == item.getId()) {
                    return;
                }
            }
            if (pos >= 0 && pos < datas.size()) {
                datas.add(pos, item);
            } else {
                datas.add(item);
            }
            mAdapter.setData(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新底部操作条菜单
     *
     * @param item
     */
    public void refreshMenuItem(BottomBarMenuItem item) {
        // Updates, in place, the drawable and text ids of the first item whose id matches. An item
        // not in the list is not added, and the list is redrawn either way.
        if (mAdapter != null) {
            List<BottomBarMenuItem> datas = mAdapter.getData();
            if (datas == null) {
                datas = new ArrayList<>();
            }
            if (!datas.isEmpty()) {
                for (BottomBarMenuItem mItem : datas) {
                    if (mItem.getId() == item.getId()) {
                        mItem.setDrawableId(item.getDrawableId());
                        mItem.setTextId(item.getTextId());
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the fragment from the latest addLeftBtnView call that had a fragment and a
     * transaction, or null if there was none.
     */
    public Fragment getLeftFragment() {
        return mLeftFragment;
    }

    public Fragment getRightFragment() {
        return mRightFragment;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int id);
    }
}
