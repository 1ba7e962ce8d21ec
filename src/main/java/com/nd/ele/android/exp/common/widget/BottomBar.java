/*
 * A bottom toolbar view that inflates its own layout and combines a horizontal menu list with
 * three fragment slots: left, right and enroll. Each slot has an outer container, an inner
 * container that hosts a fragment through a caller-supplied FragmentTransaction, and a tip text
 * shown instead when no fragment is given. Menu taps go from the adapter to
 * OnMenuItemClickListener as the item's id. Menu edits go through the adapter's data list,
 * followed by a full notifyDataSetChanged. A global layout listener recomputes the separator's
 * visibility after every layout pass.
 */
package com.nd.ele.android.exp.common.widget;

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

import com.nd.ele.android.common.R;
import com.nd.ele.android.exp.common.adapter.BottomBarMenuAdapter;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：底部工具条</p>
 */ 
public class BottomBar extends FrameLayout {

    private RecyclerView mRvMenu;
    private BottomBarMenuAdapter mAdapter;
    private FrameLayout mFlEnrollContainer, mFlEnrollBtnContainer;
    private TextView mTvEnrollTip, mTvLeftTip, mTvRightTip;
    private FrameLayout mFlLeftContainer, mFlLeftBtnContainer;
    private FrameLayout mFlRightContainer, mFlRightBtnContainer;
    private View mVSeparator;
    /**
     * Last fragment placed in each side slot. It is kept when a later call passes no fragment, so
     * the getters can return a fragment whose view was cleared.
     */
    private Fragment mLeftFragment;
    private Fragment mRightFragment;

    /**
     * Receives menu item ids; while null, taps are ignored.
     */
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

    private void init(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and findViewById can find them right away.
        LayoutInflater.from(context).inflate(R.layout.ele_exp_com_bottom_bar, this, true);
        mRvMenu = (RecyclerView) findViewById(R.id.rv_menu);
        mVSeparator = findViewById(R.id.v_separator);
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
            public void onClick(View view) {
                // The tag is cast to BottomBarMenuItem, so each of the adapter's item views must
                // carry its menu item as its tag or the tap throws.
                BottomBarMenuItem item = (BottomBarMenuItem) view.getTag();
                if (mListener != null) {
                    mListener.onItemClick(item.getId());
                }
            }
        });

        // Registered once and never removed, so it runs on every layout pass of the tree. The
        // separator shows only when the left outer container and the right button container are
        // both visible. A right slot showing only its tip therefore keeps the separator hidden.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFlLeftContainer.getVisibility() == View.VISIBLE && mFlRightBtnContainer.getVisibility() == View.VISIBLE) {
                    mVSeparator.setVisibility(View.VISIBLE);
                } else {
                    mVSeparator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加左侧按钮（显示提示语）
     */
    public void addLeftBtnView(FragmentTransaction transaction, Fragment leftFragment) {
        if (mFlLeftBtnContainer == null || mTvLeftTip == null || mFlRightContainer == null) {
            return;
        }

        // Clears the old button views and hides both the button container and the tip, so exactly
        // one of them is made visible below.
        mFlLeftBtnContainer.removeAllViews();
        mFlLeftBtnContainer.setVisibility(View.GONE);
        mTvLeftTip.setVisibility(View.GONE);
        if (leftFragment == null || transaction == null) {
            mTvLeftTip.setVisibility(View.VISIBLE);
        } else {
            mLeftFragment = leftFragment;
            transaction.replace(R.id.fl_left_btn_container, leftFragment);
            // The commit is scheduled, not run at once. Allowing state loss lets it go through
            // after the host has saved its state, though the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
            mFlLeftBtnContainer.setVisibility(View.VISIBLE);
        }

        // The outer container is shown in both cases, so a missing fragment still leaves the slot
        // visible with its tip.
        mFlLeftContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏左侧按钮
     */
    public void hideLeftBtnView(){
        // Hide and show only toggle the outer container; the fragment and tip inside keep their
        // state.
        if(mFlLeftContainer!=null){
            mFlLeftContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示左侧按钮
     */
    public void showLeftBtnView(){
        if(mFlLeftContainer!=null){
            mFlLeftContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加右侧按钮（显示提示语）
     */
    public void addRightBtnView(FragmentTransaction transaction, Fragment rightFragment) {
        if (mFlRightBtnContainer == null || mTvRightTip == null || mFlRightContainer == null) {
            return;
        }

        // Same sequence as the left side, using the right containers and tip.
        mFlRightBtnContainer.removeAllViews();
        mFlRightBtnContainer.setVisibility(View.GONE);
        mTvRightTip.setVisibility(View.GONE);
        if (rightFragment == null || transaction == null) {
            mTvRightTip.setVisibility(View.VISIBLE);
        } else {
            mRightFragment = rightFragment;
            transaction.replace(R.id.fl_right_btn_container, rightFragment);
            transaction.commitAllowingStateLoss();
            mFlRightBtnContainer.setVisibility(View.VISIBLE);
        }

        mFlRightContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRightBtnView(){
        if(mFlRightContainer!=null){
            mFlRightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示右侧按钮
     */
    public void showRightBtnView(){
        if(mFlRightContainer!=null){
            mFlRightContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置菜单数据
     */
    public void setMenuData(List<BottomBarMenuItem> list) {
        if (mAdapter != null) {
            // Replaces the whole list and redraws every item.
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 追加菜单
     */
    public void addMenuItem(BottomBarMenuItem item) {
        // A position of -1 falls into the out-of-range branch of the two-argument overload, so the
        // item is appended.
        addMenuItem(-1, item);
    }

    /**
     * 在指定位置添加菜单
     */
    public void addMenuItem(int position, BottomBarMenuItem item) {
        if (mAdapter != null) {
            List<BottomBarMenuItem> data = mAdapter.getData();
            if(data==null){
                data=new ArrayList<>();
            }
            // If an item with the same id already exists, only its count is copied and nothing is
            // inserted, whatever position was asked for.
            for(int i = 0; i < data.size(); i++){
                BottomBarMenuItem compareItem = data.get(i);
                if (compareItem.getId() == item.getId()) {
                    compareItem.setCount(item.getCount());
                    mAdapter.setData(data);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Out-of-range positions append. With three items, position 5 adds at index 3, while
            // position 1 inserts at index 1 and shifts the rest right.
            if (position < 0 || position >= data.size()) {
                data.add(item);
            } else {
                data.add(position, item);
            }
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 移除菜单
     */
    public void removeMenuItem(int menuId) {
        if (mAdapter != null) {
            List<BottomBarMenuItem> data = mAdapter.getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            // Only the first item with a matching id is removed; the adapter is notified even when
            // none matched.
            for (int i = 0; i < data.size(); i++) {
                BottomBarMenuItem item = data.get(i);
                if (item.getId() == menuId) {
                    data.remove(i);
                    break;
                }
            }
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新菜单，如果传入的菜单ID不存在列表中将添加该菜单到列表中
     */
    public void refreshMenuItem(BottomBarMenuItem needItem) {
        if (mAdapter != null) {
            boolean isExist = false;
            List<BottomBarMenuItem> data = mAdapter.getData();
            if(data==null){
                data=new ArrayList<>();
            }
            if (!data.isEmpty()) {
                for (BottomBarMenuItem item : data) {
                    // Unlike addMenuItem, a match here copies the drawable and text ids but not
                    // the count.
                    if (item.getId() == needItem.getId()) {
                        isExist = true;
                        item.setDrawableId(needItem.getDrawableId());
                        item.setTextId(needItem.getTextId());
                        break;
                    }
                }
            }
            // A new id is always appended at the end.
            if (!isExist) {
                data.add(needItem);
            }

            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取左侧Fragment
     */
    public Fragment getLeftFragment() {
        return mLeftFragment;
    }

    /**
     * 获取右侧Fragment
     */
    public Fragment getRightFragment() {
        return mRightFragment;
    }

    /**
     * 添加报名按钮
     */
    public void addEnrollBtnView(FragmentTransaction transaction, Fragment enrollFragment) {
        // Unlike the side slots, this does not clear the container first or keep a reference to
        // the fragment.
        if (mFlEnrollContainer == null) {
            return;
        }

        mTvEnrollTip.setVisibility(View.GONE);
        mFlEnrollBtnContainer.setVisibility(View.GONE);
        if (enrollFragment == null || transaction == null) {
            mTvEnrollTip.setVisibility(View.VISIBLE);
        } else {
            transaction.replace(R.id.fl_enroll_btn_container, enrollFragment);
            transaction.commitAllowingStateLoss();
            mFlEnrollBtnContainer.setVisibility(View.VISIBLE);
        }

        mFlEnrollContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 获取报名按钮容器的孩子数量
     */
    public int getEnrollViewChildCount(){
        // A fragment's view is added only when its transaction runs, so right after
        // addEnrollBtnView this may not yet count the fragment just added.
        if(mFlEnrollBtnContainer!=null){
            return mFlEnrollBtnContainer.getChildCount();
        }
        return 0;
    }

    /**
     * 隐藏报名按钮
     */
    public void hideEnrollBtnView(){
        if(mFlEnrollContainer!=null){
            mFlEnrollContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示报名按钮
     */
    public void showEnrollBtnView(){
        if(mFlEnrollContainer!=null){
            mFlEnrollContainer.setVisibility(View.VISIBLE);
        }
    }

    /**********************
     ****** 事件监听 *******
     **********************/

    /**
     * 菜单选项的点击监听
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host to act on a menu tap; receives the tapped item's id.
     */
    public interface OnMenuItemClickListener {
        /**
         * 菜单点击回调
         */
        void onItemClick(int menuId);
    }


}
