package com.nd.sdp.nduc.base.binding;

import com.nd.sdp.nduc.base.R;

import rx.functions.Action0;

/**
 * 提示Item的绑定类
 */
public class ItemTip implements IDataBindingAdapterItem {
    private int mDrawableId;
    private final String mMainText;
    private final String mSubText;
    private final String mButtonText;
    private Action0 mAction;

    /**
     * 构造函数
     *
     * @param drawableId 展示的图片的ID
     * @param mainText   提示的主文字
     */
    public ItemTip(int drawableId, String mainText) {
        // The sub text and button text are empty, and no action is set.
        this(drawableId, mainText, "", "", null);
    }

    /**
     * 构造函数
     *
     * @param drawableId 展示的图片的ID
     * @param mainText   提示的主文字
     * @param subText    提示的副文字
     * @param buttonText 按钮文字
     * @param action     点击按钮后的动作
     */
    public ItemTip(int drawableId, String mainText, String subText, String buttonText, Action0 action) {
        mDrawableId = drawableId;
        mMainText = mainText;
        mSubText = subText;
        mButtonText = buttonText;
        mAction = action;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_base_item_tip;
    }

    @Override
    public int getItemTag() {
        return 0;
    }


    /**
     * 按钮点击的响应
     */
    public void onClickButton() {
        // Requires a non-null action; the two-argument constructor leaves it null.
        mAction.call();
    }

    /**
     * 获取图片的资源ID
     *
     * @return drawableId drawable id
     */
    public int getDrawableId() {
        return mDrawableId;
    }

    /**
     * 获取mainText
     *
     * @return the main text
     */
    public String getMainText() {
        return mMainText;
    }

    /**
     * 获取 sub text
     *
     * @return the sub text
     */
    public String getSubText() {
        return mSubText;
    }

    /**
     * 获取 button text
     *
     * @return the button text
     */
    public String getButtonText() {
        return mButtonText;
    }
}
