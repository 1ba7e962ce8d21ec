/*
 * List row for a blacklisted chat user. It shows the avatar and name of the user passed to
 * setData, and a tap on the delete icon hands that user to the callback given to the constructor.
 * The callback is stored before the views are built and the listener is installed. The listener
 * reads mChatUser only when tapped, so it always passes the user bound most recently.
 */
package com.nd.android.im.chatroom_ui.view.widget.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.callback.IDeleteUserCallback;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ChatroomBlackListItemView extends RelativeLayout {
    private ImageView mIv_avatar;
    private TextView mTv_name;
    private ImageView mIv_delete;
    private IChatUser mChatUser;

    private IDeleteUserCallback<IChatUser> mDeleteUserCallback;

    public ChatroomBlackListItemView(Context context, IDeleteUserCallback<IChatUser> callback) {
        super(context);
        mDeleteUserCallback = callback;
        initView();
        initEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_black_list_item_view, this, true);

        // A newly constructed view has no layout params yet, so full-size AbsListView params are
        // created for use as a list row.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        }
        this.setLayoutParams(layoutParams);
        this.setBackgroundResource(R.color.chatroom_black_list_item_bg);

        mIv_avatar = (ImageView) this.findViewById(R.id.iv_avatar);
        mIv_delete = (ImageView) this.findViewById(R.id.iv_delete);
        mTv_name = (TextView) this.findViewById(R.id.tv_name);

    }

    private void initEvent() {
        mIv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection, a tap only shows a toast and never reaches the
                // callback.
                if (!NetworkUtils.isNetworkAvaiable(getContext())) {
                    ToastUtils.display(getContext(), R.string.chatroom_network_invalid);
                    return;
                }
                if (mDeleteUserCallback != null) {
                    mDeleteUserCallback.onDeleteMember(mChatUser);
                }
            }
        });
    }

    public void setData(IChatUser iChatUser) {
        // Null input hides the avatar and name but keeps their space. It removes the delete icon
        // so no tap can fire, and leaves the previous user in mChatUser.
        if (iChatUser == null) {
            mIv_avatar.setVisibility(INVISIBLE);
            mIv_delete.setVisibility(GONE);
            mTv_name.setVisibility(INVISIBLE);
            return;
        }

        mIv_avatar.setVisibility(VISIBLE);
        mIv_delete.setVisibility(VISIBLE);
        mTv_name.setVisibility(VISIBLE);

        // The avatar is loaded only when a different user object is bound. Rebinding the same
        // object keeps the image already shown, while the name is refreshed every time.
        if (mChatUser != iChatUser) {
            final String userId = iChatUser.getId();
            AvatarManger.instance.displayAvatar(MessageEntity.getType(userId), userId, mIv_avatar, true);
        }
        mChatUser = iChatUser;
        mTv_name.setText(mChatUser.getName());
    }

    public void doDestory() {

    }
}
