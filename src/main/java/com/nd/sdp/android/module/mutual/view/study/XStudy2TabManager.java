/*
 * Builds and drives a row of text tabs inside a LinearLayout, with one TextView for each
 * getTabList entry. setTabStyle rebuilds the children and tags each one with its EleHomeTab.
 * setTabClick then attaches a listener to each child present at that moment, so it must run after
 * setTabStyle and again after every rebuild. A click records the tab through cloudAtlasTab and
 * asks switchFragment to change content; switchTab restyles the row only if that returns true.
 * setCheckPosition selects a tab by simulating that click.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.sdp.android.mutual.frame.view.utils.DimensUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Map;

/**
 * 基于LinearLayout的Tab管理器
 */
public class XStudy2TabManager extends AbsTabManager {

    private static final String TAG = "XStudy2TabManager";

    @Override
    public void setCheckPosition(ViewGroup group, int position) {
        if (!(group instanceof LinearLayout)) {
            LogHandler.w(TAG, "switchToStudyAll, group is not LinearLayout, group=" + group);
            return;
        }
        LinearLayout llTab = (LinearLayout) group;

        // Out-of-range positions are ignored. performClick runs the listener from setTabClick, so
        // the selection only takes effect once those listeners exist.
        if (position >= 0 && position < llTab.getChildCount()) {
            llTab.getChildAt(position).performClick();
        }
    }

    @Override
    public void setTabStyle(ViewGroup group, final Map<String, String> tabCmpMap) {
        if (!(group instanceof LinearLayout)) {
            LogHandler.w(TAG, "setTabStyle, group is not LinearLayout, group=" + group);
            return;
        }

        final LinearLayout llTab = (LinearLayout) group;

        // Removing the old children also discards their click listeners.
        llTab.removeAllViews();
        for (int i = 0; i < getTabList().size(); i++) {
            TextView tabView = new TextView(group.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tabs wrap their text and are spaced by 12dp on each side, rather than sharing the
            // row width.
            params.setMarginStart(DimensUtils.dip2px(group.getContext(), 12));
            params.setMarginEnd(DimensUtils.dip2px(group.getContext(), 12));
            tabView.setLayoutParams(params);
            tabView.setGravity(Gravity.CENTER);//文字居中
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabView.setText(getTabName(group.getContext(), tabCmpMap, getTabList().get(i)));
            // The tag holds the EleHomeTab object itself, which the click listener reads back and
            // switchTab compares by reference.
            tabView.setTag(getTabList().get(i));
            tabView.setTextSize(16f);
            //获取drawable
            Drawable drawable = group.getContext().getDrawable(R.drawable.ele_mf_x_tab_item_bottom_selector);
            //设置drawable的边界
            int drawableHeight = drawable.getIntrinsicHeight();
            // Compound drawables need explicit bounds; the intrinsic size is used. The drawable
            // sits under the text, and switchTab toggles each view's selected state.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawableHeight);
            tabView.setCompoundDrawables(null, null, null, drawable);
            tabView.setTextColor(group.getContext().getResources().getColor(R.color.ele_mf_xstudy_color_tab_default_text_color));
            llTab.addView(tabView);
        }
    }

    @Override
    public void setTabClick(ViewGroup group, final FragmentManager manager, final int fragmentId, final Map<String,
            String> tabCmpMap, boolean isFromChannel) {
        if (group == null || manager == null) {
            LogHandler.w(TAG, "setTabClick, group is null or manager is null");
            return;
        }
        if (!(group instanceof LinearLayout)) {
            LogHandler.w(TAG, "setTabClick, group is not LinearLayout");
            return;
        }
        final LinearLayout llTab = (LinearLayout) group;

        for (int i = 0; i < llTab.getChildCount(); i++) {
            llTab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v.getTag() instanceof EleHomeTab)) {
                        return;
                    }
                    final EleHomeTab tab = (EleHomeTab) v.getTag();
                    cloudAtlasTab(tab);
                    // A refused switch leaves the previous tab highlighted, because restyling
                    // happens only on success.
                    if (switchFragment(v.getContext(), manager, tab, fragmentId, tabCmpMap, isFromChannel)) {
                        switchTab(llTab, tab);
                    }
                }
            });
        }
    }

    /**
     * Gives 20sp, color7 and the selected state to the child whose tag is the same object as tab,
     * and resets every other child to 16sp, the default color and unselected. Each child is cast
     * to TextView, so the group must hold only views built by setTabStyle.
     */
    private void switchTab(ViewGroup group, EleHomeTab tab) {
        if (!(group instanceof LinearLayout)) {
            return;
        }

        LinearLayout llTab = (LinearLayout) group;

        for (int i = 0; i < llTab.getChildCount(); i++) {
            TextView childAt = (TextView) llTab.getChildAt(i);

            if (tab == childAt.getTag()) {
                //选中项的字号
                childAt.setTextSize(20f);
                childAt.setTextColor(group.getContext().getResources().getColor(R.color.color7));
                childAt.setSelected(true);
            } else {
                //未选中项字号
                childAt.setTextSize(16f);
                childAt.setTextColor(group.getContext().getResources()
                        .getColor(R.color.ele_mf_xstudy_color_tab_default_text_color));
                childAt.setSelected(false);
            }
        }
    }
}
