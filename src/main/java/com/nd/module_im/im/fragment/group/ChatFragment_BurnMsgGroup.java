/*
 * Group chat screen for burn message groups, built on the group chat fragment with one presenter
 * serving as group, chat and burn presenter. It changes the input hint and its color, turns off
 * the multi-message menu, picture list button and effect text, and supplies the gallery with the
 * conversation's picture messages plus a long-click plugin that holds only QR detection.
 * addEmptyMessageTip and removeEmptyMessageTip add or drop a centered placeholder in the content
 * area.
 */
package com.nd.module_im.im.fragment.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.util.DefaultPicKeyMsgFilter;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;

import java.util.ArrayList;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatFragment_BurnMsgGroup extends ChatFragment_Group implements IChatFragment_BurnMsgGroupPresenter.IView {
    private IChatFragment_BurnMsgGroupPresenter mBurnMsgGroupPresenter;
    private View mLayoutEmptyMessage;

    @Override
    protected void initPresenter() {
        // The same instance goes into all three presenter fields, so base and group logic share
        // one presenter; it is attached to this view before being shared.
        mBurnMsgGroupPresenter = new ChatFragment_BurnMsgGroupPresenter();
        mBurnMsgGroupPresenter.onViewAttached(this);
        mGroupPresenter = mBurnMsgGroupPresenter;
        mChatPresenter = mBurnMsgGroupPresenter;
    }

    @Override
    protected void initView() {
        super.initView();

        // Runs after super.initView, which inflates mBottomView, so the edit text exists here.
        EditText editText = mBottomView.getEditText();
        editText.setHint(R.string.im_chat_burn_msg_group_chat_edit_tip);
        editText.setHintTextColor(getContext().getResources().getColor(R.color.im_chat_burn_msg_group_empty_tip_color));
    }

    @Override
    public boolean enableMultMsgActivityMenu() {
        return false;
    }

    @Override
    public boolean isNeedPicListButton() {
        return false;
    }

    @Override
    public boolean isEffectTextEnable() {
        return false;
    }

    @Override
    public int getEmotionType() {
        return 6;
    }

    @Override
    public FirstFrameData getFirstFrameMsgPicture() {
        //收集会话中有效的图片消息
        if (mBurnMsgGroupPresenter.getSdpMessages() == null || mBurnMsgGroupPresenter.getSdpMessages().isEmpty()) {
            return null;
        }

        ArrayList<PictureKeyMessage> pics = new ArrayList<>();
        DefaultPicKeyMsgFilter filter = new DefaultPicKeyMsgFilter();
        for (ISDPMessage message : mBurnMsgGroupPresenter.getSdpMessages()) {
            PictureKeyMessage pictureKey = PictureKeyTableOperator.getPictureKeyByMessage(message);
            if (pictureKey != null && filter.isValid(pictureKey)) {
                pics.add(pictureKey);
            }
        }

        // The list may be empty when no message qualifies, and it is still wrapped rather than
        // turned into null.
        return FirstFrameData.noLastNext(pics);
    }

    @Override
    public SDPLongClickPlugin getGalleryLongClickPlugin() {
        // A new plugin is built on each call.
        return new SDPLongClickPlugin.Builder()
                .item(new QRDetectClickItem())
                .build();
    }

    @Override
    public void addEmptyMessageTip() {
        // The null check stops repeated calls from adding a second tip; inflating without
        // attaching lets the view be added with centered parameters.
        if (mLayoutEmptyMessage == null) {
            mLayoutEmptyMessage = StyleUtils.getThemeInflater(getContext(), R.style.im_chat_IMModuleTheme)
                    .inflate(R.layout.im_layout_burn_msg_group_chat_empty, mRlContent, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRlContent.addView(mLayoutEmptyMessage, params);
        }
    }

    @Override
    public void removeEmptyMessageTip() {
        if (mLayoutEmptyMessage != null) {
            mRlContent.removeView(mLayoutEmptyMessage);
            // Clearing the reference lets a later addEmptyMessageTip inflate a fresh tip.
            mLayoutEmptyMessage = null;
        }
    }
}
