/*
 * Variant of the chat row helper for burn-after-reading rows. It also finds the multi-select
 * container layout, swaps the send-failed icon, ignores read-text colour changes, and shows or
 * hides the container together with the checkbox when multi-select opens or closes.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.module_im.R;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;

/**
 * 聊天列表 item
 * 增加阅后即焚的布局（多选栏变化）
 */
public class BaseChatItemViewHelper_EffectText extends BaseChatItemViewHelper {
    /**
     * Assigned in initView, which runs inside the super constructor.
     */
    private LinearLayout mMultiForwardLayout; // 多选框布局
    public BaseChatItemViewHelper_EffectText(Context context, int resId, ViewGroup viewGroup) {
        super(context, resId, viewGroup);
    }

    @Override
    protected void initView(View view) {
        // super runs first so that mSendStateIv exists before its image is replaced.
        super.initView(view);
        mMultiForwardLayout = (LinearLayout) view.findViewById(R.id.multi_forward_ll);
        mSendStateIv.setImageResource(R.drawable.flashchat_icon_error); // 替换失败图标
    }

    /**
     * Overrides the base so that read-status presenters cannot change the tip's colour; the tip
     * keeps the colour set in the layout.
     */
    @Override
    public void setReadTextColor(int color) {
        // 不修改已读提示文字颜色
    }

    /**
     * 阅后即焚样式多选
     */
    @Override
    public void setMultiCheck(final boolean isOpen, final ChatMultiCheckCallback callback) {
        if (isOpen) {
            mCbMultiForward.setVisibility(mMultiCheckVisibility);
            // The container first takes mMultiCheckVisibility, but when the click area exists it
            // is then forced to VISIBLE; the configured value therefore only lasts for the
            // container when there is no click area.
            mMultiForwardLayout.setVisibility(mMultiCheckVisibility);
            if (mViewMultiClick != null) {
                mViewMultiClick.setVisibility(View.VISIBLE);
                mMultiForwardLayout.setVisibility(View.VISIBLE);
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCbMultiForward.isChecked()) {
                        mCbMultiForward.setChecked(false);
                        mMessage.removeExtraValue(EXT_KEY_CHECKED, false);
                        callback.unCheck(mMessage);
                    } else {
                        mCbMultiForward.setChecked(true);                     //设置是否选中
                        mMessage.addExtValue(EXT_KEY_CHECKED, "true", false); //标记为选中状态
                        callback.check(mMessage);
                    }
                }
            };
            mViewMultiClick.setOnClickListener(clickListener);         //设置点击区域
        } else {
            // Closing hides the container as well as the checkbox and the click area.
            mMultiForwardLayout.setVisibility(View.GONE);
            mCbMultiForward.setVisibility(View.GONE);
            mViewMultiClick.setVisibility(View.GONE);
        }
    }
}
