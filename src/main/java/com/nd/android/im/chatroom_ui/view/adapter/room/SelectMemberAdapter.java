/*
 * Shows a checkable list of chat users, each with an avatar, a name and a gender icon. Taps are
 * reported as (user, position) pairs through an Rx stream, and the checkbox is not toggled here.
 * Check state is read from the CheckCallback only at bind time, so the caller must refresh the
 * adapter after changing the selection for the boxes to match. onDestroy empties the caller's list
 * and drops the context and callback, after which new rows cannot be inflated.
 */
package com.nd.android.im.chatroom_ui.view.adapter.room;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.room.callback.CheckCallback;
import com.nd.module_im.common.singleton.AvatarManger;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Adapter selectMember
 */

public class SelectMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<IChatUser> mList;
    /**
     * A PublishSubject only delivers clicks made after a subscriber attaches. Each click emits the
     * user together with the position captured when the row was bound.
     */
    private final PublishSubject<Pair<IChatUser, Integer>> mPublishSubject = PublishSubject.create();
    private CheckCallback mSelectCallback;


    public SelectMemberAdapter(Context context, List<IChatUser> list, CheckCallback callback) {
        mContext = context;
        mList = list;
        mSelectCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chatroom_room_item_create_invite_checkable, parent, false);
        return new DefaultHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DefaultHolder) {
            // A null list or a null entry skips binding, so the holder's views are not updated for
            // that position.
            if ((mList == null || mList.get(position) == null)) {
                return;
            }
            final IChatUser bean = mList.get(position);
            ((DefaultHolder) holder).bind(mContext, bean, position);
        }
    }

    /**
     * Subscribers get only the observable side, so they cannot push values into the subject.
     */
    public Observable<Pair<IChatUser, Integer>> getCheckResult() {
        return mPublishSubject.asObservable();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * This clears the same list object the caller passed in, so the caller sees it emptied too.
     */
    public void onDestroy() {
        if(mList !=null){
            mList.clear();
        }
        mContext = null;
        mSelectCallback = null;
    }

    /**
     * The holder is a non-static inner class so its click listener and bind code can reach
     * mPublishSubject and mSelectCallback.
     */
    private final class DefaultHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvName;
        CheckBox checkBox;

        DefaultHolder(View itemView) {
            super(itemView);
            findView();
        }

        private void findView() {
            checkBox = itemView.findViewById(R.id.checkbox);
            ivAvatar = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvItemTitle);
            // The subtitle view in this shared layout is hidden once at creation because these
            // rows show no role.
            TextView tvRole = (TextView) itemView.findViewById(R.id.tvItemSubTitle);
            tvRole.setVisibility(View.GONE);
        }


        void bind(Context context, final IChatUser bean, final int position) {
            tvName.setText(bean.getName());
            String userId = bean.getId();
            // The tag records which user's avatar this image view last loaded. Rebinding a
            // recycled view to the same user therefore skips a second load.
            if (ivAvatar == null || !userId.equals(ivAvatar.getTag())) {
                AvatarManger.instance.displayAvatar(
                        MessageEntity.getType(userId), userId,
                        ivAvatar, true);
                ivAvatar.setTag(userId);
            }
            ChatRoomUserGender gender = bean.getGender();
            if (gender == ChatRoomUserGender.MALE) {
                setRightDrawable(context, R.drawable.anonymous_invitation_icon_man, tvName);
            } else if (gender == ChatRoomUserGender.FEMALE) {
                setRightDrawable(context, R.drawable.anonymous_invitation_icon_women, tvName);
            } else {
                setRightDrawable(context, R.drawable.anonymous_invitation_icon_man, tvName);
            }

            // The listener only publishes the click and leaves the checkbox alone. The subscriber
            // decides the new selection and must refresh the rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPublishSubject.onNext(Pair.create(bean, position));
                }
            });

            // An unselectable user is forced unchecked and disabled, which takes priority over
            // isSelect. With no callback, the checkbox keeps whatever state the recycled view last
            // had.
            if (mSelectCallback != null) {
                if (mSelectCallback.isUnSelectable(bean)) {
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                    checkBox.setChecked(mSelectCallback.isSelect(bean));
                }
            }
        }

        /**
         * setCompoundDrawables does not size the drawable, so its bounds are set to its intrinsic
         * size first. On API 17 and above the relative variant puts the icon at the end side,
         * which is the left in RTL layouts.
         */
        private void setRightDrawable(Context mContext, int resource, TextView view) {
            Drawable drawable = mContext.getResources().getDrawable(resource);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (Build.VERSION.SDK_INT >= 17) {//JELLY_BEAN_MR1
                view.setCompoundDrawablesRelative(null, null, drawable, null);
            } else
                view.setCompoundDrawables(null, null, drawable, null);
            view.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.chatroom_room_member_gender_icon_padding));
        }

    }

}
