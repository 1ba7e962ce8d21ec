/*
 * Inflates a bottom bar with three slots: enroll, left and right. Each slot has an outer
 * container, a button container that hosts a fragment, and a tip text used when no fragment is
 * given. Callers fill a slot by passing a FragmentTransaction and a Fragment; the bar commits the
 * replace itself, then shows the outer container and either the button container or the tip. The
 * hide and show methods toggle only the outer containers, and a layout listener registered while
 * attached keeps the separator in step. showBtn does nothing until setFragmentManager has been
 * called.
 */
package com.nd.sdp.android.efv.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.efv.R;

public class BottomBar extends FrameLayout {

    private TextView mTvEnrollTip;
    private FrameLayout mFlEnrollContainer;
    private FrameLayout mFlEnrollBtnContainer;

    private View mVSeparator;

    private FrameLayout mFlLeftBtnContainer;
    private FrameLayout mFlLeftContainer;
    private TextView mTvLeftTip;

    private FrameLayout mFlRightBtnContainer;
    private FrameLayout mFlRightContainer;
    private TextView mTvRightTip;

    /**
     * Set only when a fragment is actually committed to the left slot; a later call without a
     * fragment leaves the previous value here.
     */
    private Fragment mLeftFragment;
    private Fragment mRightFragment;

    /**
     * Used only by showBtn, and stays null until setFragmentManager is called.
     */
    private FragmentManager fragmentManager;

    /**
     * Held in a field so the same instance can be removed on detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSeparatorLayoutListener;

    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view puts the inflated children under it, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.coursev5_bottom_bar, this, true);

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


        // Runs on every layout pass while the bar is attached, so the separator follows later
        // visibility changes. It shows only while both the left container and the right button
        // container are visible.
        mSeparatorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFlLeftContainer.getVisibility() == VISIBLE && mFlRightBtnContainer.getVisibility() == VISIBLE) {
                    mVSeparator.setVisibility(VISIBLE);
                } else {
                    mVSeparator.setVisibility(GONE);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mSeparatorLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paired with the add on attach; without it, a detach and reattach would register a second
        // copy, and the tree would keep referencing this view.
        getViewTreeObserver().removeOnGlobalLayoutListener(mSeparatorLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Resets the left slot. It then shows the fragment in fl_left_btn_container when both the
     * fragment and the transaction are non-null, or the tip text otherwise. The outer container
     * becomes visible either way. The transaction passed in is committed here, so the caller must
     * hand over a fresh, uncommitted one on each call.
     */
    public void addLeftBtnView(@NonNull FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (mFlLeftBtnContainer == null || mTvLeftTip == null || mFlLeftContainer == null) {
            return;
        }

        // Button and tip both start hidden, so exactly one of them ends up visible.
        mFlLeftBtnContainer.removeAllViews();
        mFlLeftBtnContainer.setVisibility(GONE);
        mTvLeftTip.setVisibility(GONE);

        if (fragment != null && fragmentTransaction != null) {
            mLeftFragment = fragment;
            fragmentTransaction.replace(R.id.fl_left_btn_container, fragment);
            // Allowing state loss avoids an exception when the host has already saved its state,
            // at the cost that this change may not survive a restore.
            fragmentTransaction.commitAllowingStateLoss();
            mFlLeftBtnContainer.setVisibility(VISIBLE);
        } else {
            mTvLeftTip.setVisibility(VISIBLE);
        }

        mFlLeftContainer.setVisibility(VISIBLE);
    }

    /**
     * Same flow as addLeftBtnView for the enroll slot, except that only the outer container is
     * null-checked, old views are not removed and the fragment is not kept.
     */
    public void addEnrollBtnView(@NonNull FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (mFlEnrollContainer == null) {
            return;
        }

        mTvEnrollTip.setVisibility(GONE);
        mFlEnrollBtnContainer.setVisibility(GONE);

        if (fragment != null && fragmentTransaction != null) {
            fragmentTransaction.replace(R.id.fl_enroll_btn_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            mFlEnrollBtnContainer.setVisibility(VISIBLE);
        } else {
            mTvEnrollTip.setVisibility(VISIBLE);
        }

        mFlEnrollContainer.setVisibility(VISIBLE);
    }

    /**
     * Counts the views now in the enroll button container, or returns 0 without one. Because
     * commit only schedules the transaction, this can still be 0 right after addEnrollBtnView,
     * until the fragment's view is attached.
     */
    public int getEnrollViewChildCount() {
        if (null != mFlEnrollBtnContainer) {
            return mFlEnrollBtnContainer.getChildCount();
        }
        return 0;
    }

    public void hideEnrollBtnView() {
        if (mFlEnrollContainer != null) {
            mFlEnrollContainer.setVisibility(GONE);
        }
    }

    public void showEnrollBtnView() {
        if (mFlEnrollContainer != null) {
            mFlEnrollContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Toggles only the outer container, so the button-or-tip choice made by addLeftBtnView is
     * kept; the separator follows on the next layout pass.
     */
    public void hideLeftBtnView() {
        if (mFlLeftContainer != null) {
            mFlLeftContainer.setVisibility(GONE);
        }
    }

    public void showLeftBtnView() {
        if (mFlLeftContainer != null) {
            mFlLeftContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirror of addLeftBtnView for the right slot. The separator checks this slot's button
     * container, so a right slot showing only its tip keeps the separator hidden.
     */
    public void addRightBtnView(@NonNull FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (mFlRightBtnContainer == null || mTvRightTip == null || mFlRightContainer == null) {
            return;
        }

        mFlRightBtnContainer.removeAllViews();
        mFlRightBtnContainer.setVisibility(GONE);
        mTvRightTip.setVisibility(GONE);

        if (fragment != null && fragmentTransaction != null) {
            mRightFragment = fragment;
            fragmentTransaction.replace(R.id.fl_right_btn_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            mFlRightBtnContainer.setVisibility(VISIBLE);
        } else {
            mTvRightTip.setVisibility(VISIBLE);
        }

        mFlRightContainer.setVisibility(VISIBLE);
    }

    public void hideRightBtnView() {
        if (mFlRightContainer != null) {
            mFlRightContainer.setVisibility(GONE);
        }
    }

    public void showRightBtnView() {
        if (mFlRightContainer != null) {
            mFlRightContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Opens its own transaction on the stored manager to put the fragment in fl_btn; a null
     * manager or a null fragment makes this a no-op.
     */
    public void showBtn(Fragment bottomBarFragment) {
        if (fragmentManager != null && bottomBarFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_btn, bottomBarFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public Fragment getLeftFragment() {
        return mLeftFragment;
    }

    public Fragment getRightFragment() {
        return mRightFragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
