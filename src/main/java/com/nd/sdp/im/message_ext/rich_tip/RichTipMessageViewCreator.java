package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.ChatListItemView_Tip;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 富文本提示（"rich-tip/xml"）的聊天列表项：与其他提示一样居中显示在时间下，内容由 RichTipRenderer
 * 按提示的 html 画出（链接、文字颜色、背景色、图片）
 */
public class RichTipMessageViewCreator implements IMessageViewCreator {

    @Override
    public View createView(Context context, boolean isSendOrReceive) {
        return new RichTipItemView(context);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage sdpMsg) {
        return true;
    }

    @Override
    public String getSupportContentType() {
        return RichTipBodyParser.CONTENT_TYPE;
    }

    private static class RichTipItemView extends ChatListItemView_Tip implements RichTipRenderer.RichTipView {
        private RichTipRenderer mRenderer;

        RichTipItemView(Context context) {
            super(context);
        }

        /**
         * The tip's plain text arrives here: the row shows the tip's own html instead.
         */
        @Override
        public void setRealContent(CharSequence content) {
            if (mRenderer == null) {
                mRenderer = new RichTipRenderer(getContext(), this);
            }
            mRenderer.bindContent(getData().getRawMessage(), (int) tvTitle.getTextSize());
        }

        @Override
        public TextView getTextView() {
            return tvTitle;
        }

        @Override
        public void setBgDrawable(Drawable bg) {
            tvTitle.setBackground(bg);
        }

        @Override
        public void setMessage(Spanned message) {
            tvTitle.setVisibility(View.VISIBLE);
            super.setRealContent(message);
        }

        @Override
        public void destroy() {
            super.destroy();
            if (mRenderer != null) {
                mRenderer.release();
            }
        }
    }
}
