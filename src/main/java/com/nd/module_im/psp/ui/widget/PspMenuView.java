/*
 * Builds the bottom menu bar of an official-account conversation, one PspMenuItemView per
 * OfficialAccountMenu entry, each given weight 1. All items share one listener, so when an item
 * reports that its popup opened, the popups of the other item children are hidden. Hiding the menu
 * area closes the popups of every item. The conversation passed to the two-argument constructor is
 * handed to each item that bindData creates, while the XML constructor leaves it null.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.module_im.im.widget.chat_bottom.IBottomMenuView;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 公众号底部菜单
 */
public class PspMenuView extends IBottomMenuView {

    /**
     * Shared by every item that bindData creates. Only onPopupShow acts: it walks the children and
     * hides each other item's popup. onPopupHide does nothing.
     */
    private OnMenuViewPopupStateChange mListener = new OnMenuViewPopupStateChange() {
        @Override
        public void onPopupHide(View view) {
        }

        @Override
        public void onPopupShow(View view) {
            int countNum = getChildCount();
            for (int i = 0; i < countNum; i++) {
                View viewThis = getChildAt(i);
                if (viewThis instanceof PspMenuItemView) {
                    // Reference comparison skips the item that reported the show, so its own popup
                    // stays open.
                    if (viewThis != view) {
                        ((PspMenuItemView) viewThis).hidePopupView();
                    }
                }
            }
        }
    };

    private Context mContext;
    private IConversation mConversation;//当前PSP会话

    public PspMenuView(Context context, IConversation iConversation) {
        super(context);
        this.mContext = context;
        initView();

        // Assigned after initView, so initView cannot see the conversation; items created later in
        // bindData receive it.
        mConversation = iConversation;
    }

    /**
     * Inflation constructor: mConversation is never set here, so items built by bindData get a
     * null conversation.
     */
    public PspMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {

    }

    /**
     * A null or empty list returns before removeAllViews, so previously bound items stay on
     * screen. Otherwise all children are replaced; for example, three menus give three items, each
     * with weight 1, so a weighting parent splits the space evenly.
     */
    public void bindData(List<OfficialAccountMenu> menus) {
        if (menus == null || menus.isEmpty()) {
            return;
        }
        removeAllViews();
        int countNum = menus.size();
        for (int i = 0; i < countNum; i++) {
            OfficialAccountMenu officialAccountMenu = menus.get(i);
            PspMenuItemView subView = new PspMenuItemView(mContext, mListener, mConversation);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            subView.setLayoutParams(params);
            // Inserting at index i keeps the child order the same as the list order. The item is
            // attached before its own bindData runs.
            this.addView(subView, i);
            subView.bindData(officialAccountMenu);
        }
    }


    /**
     * Closes the popup of every item child when the menu area is hidden; children of other types
     * are skipped.
     */
    @Override
    public void onMenuAreaHide() {
        int countNum = getChildCount();
        for (int i = 0; i < countNum; i++) {
            View viewThis = getChildAt(i);
            if (viewThis instanceof PspMenuItemView) {
                ((PspMenuItemView) viewThis).hidePopupView();
            }
        }
    }

    @Override
    public void onMenuAreaShow() {

    }

    /**
     * Items report popup visibility through this callback, passing themselves as view.
     */
    public interface OnMenuViewPopupStateChange {

        void onPopupHide(View view);

        void onPopupShow(View view);
    }
}
