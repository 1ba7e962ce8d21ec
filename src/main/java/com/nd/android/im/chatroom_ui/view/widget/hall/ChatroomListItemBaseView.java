/*
 * List cell for one chat room: a cover image, name, theme, online count and an optional lock
 * overlay. Construction inflates the subclass layout, sets a click that opens the room when the
 * network is up, and subscribes to room-info change events. setData binds a room and subscribes
 * again if the subscription has been dropped. When a matching room is published, the cell re-binds
 * itself with it. _onViewRecycled cancels the subscription, and the next setData restores it.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.view.activity.room.ChatRoomActivitySwitcher;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscriber;
import rx.Subscription;

public abstract class ChatroomListItemBaseView extends RelativeLayout
{
    protected View layout_bottom;
    protected ImageView mIv_chatroom_cover;
    protected TextView mTv_online_count;
    protected TextView mTv_chatroom_name;
    protected TextView mTv_theme;
    /**
     * Room currently shown by this cell. It is replaced by setData and by re-binds from published
     * changes.
     */
    protected IChatRoom mChatRoom;
    /**
     * Lazily inflated from a ViewStub. A stub can inflate only once, so the resulting view is kept
     * here and reused.
     */
    protected View mLockView;

    /**
     * At most one live subscription per cell. It is null or unsubscribed after _onViewRecycled.
     */
    protected Subscription mSubscription;

    public ChatroomListItemBaseView(Context context, ChatRoomCategory category)
    {
        this(context, null, category);
    }

    public ChatroomListItemBaseView(Context context, AttributeSet attrs, ChatRoomCategory category)
    {
        this(context, attrs, 0, category);
    }

    public ChatroomListItemBaseView(Context context, AttributeSet attrs, int defStyleAttr, ChatRoomCategory category)
    {
        super(context, attrs, defStyleAttr);

        initView();
        initEvent(category);

        // The cell takes focus before any of its children.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    }

    protected void initView()
    {
        // Subclasses hook in here. Because this runs inside the base constructor, an override must
        // not depend on subclass fields.
        inflaterLayout();

        mIv_chatroom_cover = (ImageView)findViewById(R.id.iv_chatroom_cover);
        mTv_online_count = (TextView)findViewById(R.id.tv_online_count);
        mTv_chatroom_name = (TextView)findViewById(R.id.tv_chatroom_name);
        mTv_theme = (TextView)findViewById(R.id.tv_theme);
        layout_bottom = findViewById(R.id.layout_bottom);
    }

    protected void inflaterLayout()
    {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    protected void initEvent(final ChatRoomCategory category)
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!NetworkUtils.isNetworkAvaiable(getContext()))
                {
                    ToastUtils.display(getContext(), R.string.chatroom_network_invalid);
                    return;
                }
                // Opens the room from mChatRoom, which setData fills in. The trailing 0 is passed
                // through as given.
                ChatRoomActivitySwitcher.start(getContext(), mChatRoom.getConversationId(), mChatRoom.getRoomId(), 0);
            }
        });

        initChatroomInfoChangeSub(category);
    }

    private void showLockView()
    {
        if (null == mLockView)
        {
            ViewStub _vs_lock = (ViewStub)findViewById(R.id.vs_lock);
            // The first call replaces the stub with the lock layout. Later calls reuse mLockView.
            mLockView = _vs_lock.inflate();
        }

        mLockView.setVisibility(View.VISIBLE);

        // While the lock overlay is shown the bottom bar is transparent. hideLockView puts back
        // the info background colour.
        layout_bottom.setBackgroundResource(android.R.color.transparent);
    }

    private void hideLockView()
    {
        // If no lock view has been inflated yet, there is nothing to hide.
        if (null != mLockView && mLockView.getVisibility() != GONE)
        {
            mLockView.setVisibility(GONE);
        }

        layout_bottom.setBackgroundResource(R.color.chatroom_list_item_info_bg);
    }

    public void setData(final ChatRoomCategory category, final IChatRoom chatroom)
    {
        if (null == chatroom)
        {
            return;
        }

        // Resubscribes a cell that was recycled. It does nothing while the existing subscription
        // is still active.
        initChatroomInfoChangeSub(category);
        mChatRoom = chatroom;

        // Loads the cover by room id, so it must run after mChatRoom is assigned.
        resetCover();

        String _theme = null;
        // Without room info, the lock overlay and bottom background stay as the previous binding
        // left them, and the theme stays null.
        if (null != mChatRoom.getRoomInfo())
        {
            _theme = mChatRoom.getRoomInfo().getSubjectName();
            if (ChatRoomPolicy.DENIED == mChatRoom.getRoomInfo().getJoinPolicy())
            {
                showLockView();
            }
            else
            {
                hideLockView();
            }
        }

        // An empty or null theme hides the theme line.
        if (TextUtils.isEmpty(_theme))
        {
            mTv_theme.setVisibility(View.GONE);
        }
        else
        {
            mTv_theme.setText(_theme);
            mTv_theme.setVisibility(View.VISIBLE);
        }

        // Owners get a trailing admin icon. Other rooms clear their drawables so a reused cell
        // does not keep an icon from a previous room.
        if (ChatRoomMemberRole.OWNER == mChatRoom.getRole())
        {
            Drawable mDraWable = getResources().getDrawable(R.drawable.chatroom_list_item_icon_admin);
            int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_horizantal);
            mTv_chatroom_name.setCompoundDrawablePadding(padding);
            mTv_chatroom_name.setCompoundDrawablesWithIntrinsicBounds(null, null, mDraWable, null);
        }
        else
        {
            mTv_chatroom_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Shows no name when the room has no info.
        mTv_chatroom_name.setText(null == mChatRoom.getRoomInfo() ? null : mChatRoom.getRoomInfo().getName());
        // Only the HOT category shows a formatted online count. Every other category hides the
        // count view.
        if (category == ChatRoomCategory.HOT)
        {
            mTv_online_count.setText(String.format(getResources().getString(R.string.chatroom_list_item_online_count),
                    mChatRoom.getOnlineCount()));
        }
        else
        {
            mTv_online_count.setVisibility(View.GONE);
        }
    }

    private void resetCover()
    {
        // Layouts without a cover view skip the avatar load.
        if (null == mIv_chatroom_cover)
        {
            return;
        }

        AvatarManger.instance.displayAvatar(EntityGroupType.CHATROOM, mChatRoom.getRoomId(), mIv_chatroom_cover,
                false);
    }

    private void initChatroomInfoChangeSub(final ChatRoomCategory category)
    {
        // An active subscription is kept as it is. This stops the constructor and setData from
        // stacking duplicate listeners.
        if (null != mSubscription && !mSubscription.isUnsubscribed())
        {
            return;
        }

        mSubscription = RoomInfoChangedPublish.INSTANCE.getRoomInfoChangedObservable()
                .compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(new Subscriber<IChatRoom>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onNext(IChatRoom mRoom)
                    {
                        // Updates only when a room is bound and the hosting activity exists and is
                        // not finishing.
                        Activity _activity = StyleUtils.contextThemeWrapperToActivity(getContext());
                        if (null != mChatRoom && null != _activity && !_activity.isFinishing()
                                && mChatRoom.equals(mRoom))
                        {
                            // Re-binds with the published object. Inside setData the resubscribe
                            // call returns at once, because this subscription is still active.
                            setData(category, mRoom);
                        }
                    }
                });
    }

    public void _onViewRecycled()
    {
        // The field is set to null so the next setData creates a fresh subscription.
        if (null != mSubscription && !mSubscription.isUnsubscribed())
        {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Layout inflated by inflaterLayout. It is read during construction.
     */
    protected abstract int getLayoutId();
}
