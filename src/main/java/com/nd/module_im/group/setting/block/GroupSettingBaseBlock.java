/*
 * Shared base for a settings block: the view is inflated once in the constructor with the module
 * theme, the item list and divider arrive through initBlock, and subclasses fill the view in
 * initView.
 */
package com.nd.module_im.group.setting.block;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.R;
import com.nd.module_im.group.setting.divider.IGroupSettingDivider;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

public abstract class GroupSettingBaseBlock implements IGroupSettingBlock {

    private static final String TAG = "GroupSettingBaseBlock";

    protected Context mContext;

    protected List<IGroupSettingItem> mItemList;

    protected IGroupSettingDivider mDivider;

    protected LayoutInflater mInflater;

    protected View mBlockView;


    public GroupSettingBaseBlock(Context context) {
        mContext = context;

        mInflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        // getLayoutId runs from this constructor before subclass fields are initialised, so it
        // must not read subclass state.
        mBlockView = mInflater.inflate(getLayoutId(), null, false);
    }


    @Override
    public View getView() {
        // initView runs on every call, so calling getView twice initialises the same view twice;
        // mItemList and mDivider stay null unless initBlock came first.
        initView();
        return mBlockView;
    }


    /**
     * 初始化Block
     *
     * @param itemList 列表
     * @param divider  分割线
     */
    @Override
    public void initBlock(List<IGroupSettingItem> itemList, IGroupSettingDivider divider) {
        this.mItemList = itemList;
        this.mDivider = divider;
    }

    @Override
    public List<IGroupSettingItem> getItemList() {
        return mItemList;
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

}
