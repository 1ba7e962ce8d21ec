/*
 * Static helpers for a ViewGroup whose children act as one selectable group: register attaches a
 * shared click handler that selects the clicked child and clears its siblings, selectByTag sets
 * selection from child tags, and setEnable switches a whole view subtree on or off.
 */
package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.star.starmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含多个Radio子控件，可以只选择其中一个radio
 */
public class RadioSelectList {
    /**
     * 绑定点击事件，点击选中，然后取消其他选中
     */
    public static void register(final ViewGroup parent, View.OnClickListener onItemClickListener) {
        final OnItemClickListener itemListener = new OnItemClickListener(onItemClickListener);
        // Kept on the parent as a tag so the hierarchy listener below can give the same handler to
        // children added later; setting that listener replaces any hierarchy listener the parent
        // already had.
        parent.setTag(R.id.starapp_common_radio_select_item_click_listener, itemListener);
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            child.setOnClickListener(itemListener);
        }
        parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parentv, View child) {
                child.setOnClickListener((View.OnClickListener)parentv.getTag(R.id.starapp_common_radio_select_item_click_listener));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /**
     * 选中类别
     * @param choosedTag 要选中选项的tag
     */
    public static void selectByTag(ViewGroup parent, Object choosedTag) {
        for (int index = 0; index < parent.getChildCount(); index++) {
            View itemView = parent.getChildAt(index);
            Object itemTag = itemView.getTag();
            // Matches by identity or equals, so a null choosedTag selects exactly the children
            // whose tag is null; every other child is deselected.
            if (choosedTag == itemTag || choosedTag != null && choosedTag.equals(itemTag)) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    /**
     * 设置View及其子View的可用性
     */
    public static void setEnable(View parent, boolean available) {
        // Breadth-first walk with the list used as a queue, reaching the view and each of its
        // descendants.
        List<View> tasks = new ArrayList<>();
        tasks.add(parent);
        while (!tasks.isEmpty()) {
            View current = tasks.remove(0);
            current.setEnabled(available);
            if (current instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) current).getChildCount(); i++) {
                    tasks.add(((ViewGroup) current).getChildAt(i));
                }
            }
        }
    }

    private static class OnItemClickListener implements View.OnClickListener {
        private final View.OnClickListener mUserClickListener;

        private OnItemClickListener(View.OnClickListener userClickListener) {
            mUserClickListener = userClickListener;
        }

        @Override
        public void onClick(View item) {
            ViewGroup parent = (ViewGroup)item.getParent();
            for (int index = 0; index < parent.getChildCount(); index++) {
                View child = parent.getChildAt(index);
                if (child == item) {
                    // Clicking a child that is already selected toggles it off, so the group can
                    // end up with nothing selected. The user listener runs only after all
                    // selection states are updated.
                    child.setSelected(!child.isSelected());
                } else {
                    child.setSelected(false);
                }
            }
            if (mUserClickListener != null) {
                mUserClickListener.onClick(item);
            }
        }
    }
}
