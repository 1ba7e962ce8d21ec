/*
 * Hosts a bottom bar split into a left row and a right slot. Inflating the layout into itself
 * fills three view references. showLeftView then puts one fragment in each generated container of
 * the left row, and showRightView either puts one fragment in the right container or shows the tip
 * text instead, both by running transactions on the caller's FragmentManager.
 */
package com.nd.sdp.android.coursev5.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.common.widget.util.ViewUtil;
import com.nd.sdp.android.coursev5.R;

import java.util.List;

public class BottomBar extends FrameLayout {
    private LinearLayout mLlLeft;
    private FrameLayout mFlRight;
    private TextView mTvTip;

    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this bar makes the ids below resolvable; every constructor reaches init,
        // so both show methods can rely on these fields being set.
        LayoutInflater.from(context).inflate(R.layout.e_course_v5_bottom_bar, this, true);
        mLlLeft = (LinearLayout) this.findViewById(R.id.ll_left);
        mFlRight = (FrameLayout) this.findViewById(R.id.fl_right_container);
        mTvTip = (TextView) this.findViewById(R.id.tv_tip);
    }


    public void showLeftView(final FragmentManager fragmentManager, List<Fragment> list, List<String> tagList) {
        if (list.isEmpty()) {
            mLlLeft.removeAllViews();
            return;
        }

        //如果界面已存在数据（非加载状态）时，做到静默刷新
        if (mLlLeft.getChildCount() != list.size() || !(mLlLeft.getChildAt(0).getTag().equals(tagList.get(0)))) {
            mLlLeft.removeAllViews();
        } else {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            FrameLayout frameLayout = new FrameLayout(mLlLeft.getContext());
            // A fresh id per container lets replace target exactly this slot; tagList needs at
            // least as many entries as list, or get(i) throws.
            int id = View.generateViewId();
            frameLayout.setId(id);
            frameLayout.setTag(tagList.get(i));
            // The first container keeps default params and each later one gets a 20 dp left
            // margin, so three fragments give two gaps.
            if (i != 0) {
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.leftMargin = ViewUtil.dpToPx(mLlLeft.getContext(), 20);
                frameLayout.setLayoutParams(ll);
            }
            mLlLeft.addView(frameLayout);

            final Fragment fragment = list.get(i);
            final String tag = tagList.get(i);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(id, fragment, tag);
            // Unlike commit, this does not throw after the host has saved its state, but the
            // change can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    public void showRightView(final FragmentManager fragmentManager, @Nullable Fragment fragment, String tag) {
        if (fragment != null) {
            // A non-null fragment hides the tip and shows the container; null does the reverse and
            // leaves any fragment already in the container untouched.
            mTvTip.setVisibility(GONE);
            mFlRight.setVisibility(VISIBLE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_right_container, fragment, tag);
            transaction.commitAllowingStateLoss();
        } else {
            mTvTip.setVisibility(VISIBLE);
            mFlRight.setVisibility(GONE);
        }
    }
}
