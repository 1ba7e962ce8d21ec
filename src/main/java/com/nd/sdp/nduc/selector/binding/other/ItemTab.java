/*
 * A data-bound tab item holding a display name, an integer tag and an observable selected flag.
 * Clicks are forwarded to a ReplyCommand supplied by the owner, which receives the tab itself.
 */
package com.nd.sdp.nduc.selector.binding.other;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.selector.R;

public class ItemTab implements IDataBindingAdapterItem {
    private ReplyCommand<ItemTab> mOnClickReplyCommand;
    /**
     * Starts unselected; being observable, it lets the bound layout redraw whenever setIsSelected
     * changes it.
     */
    private ObservableBoolean mIsSelected = new ObservableBoolean(false);
    private String mName;

    private int mItemTag;

    public ItemTab(String name, int itemTag) {
        mName = name;
        mItemTag = itemTag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tab;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    /**
     * The command is called without a null check, so setOnClickReplyCommand must run before the
     * first click reaches this method.
     */
    public void onClick() {
        mOnClickReplyCommand.execute(this);
    }

    public ObservableBoolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected.set(isSelected);
    }

    public String getName() {
        return mName;
    }

    public void setOnClickReplyCommand(ReplyCommand<ItemTab> onClickReplyCommand) {
        mOnClickReplyCommand = onClickReplyCommand;
    }
}
