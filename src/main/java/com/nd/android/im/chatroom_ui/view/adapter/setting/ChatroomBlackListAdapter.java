/*
 * Grid adapter for blacklisted users that pads the count up to whole rows, so the last row is
 * filled with empty cells. Each item view gets the delete callback. Every view created here is
 * recorded so onDestroy can tear it down and then release the callback.
 */
package com.nd.android.im.chatroom_ui.view.adapter.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.view.adapter.ChatroomBaseAdapter;
import com.nd.android.im.chatroom_ui.view.callback.IDeleteUserCallback;
import com.nd.android.im.chatroom_ui.view.widget.setting.ChatroomBlackListItemView;

import java.util.ArrayList;
import java.util.List;

public class ChatroomBlackListAdapter extends ChatroomBaseAdapter<IChatUser> {

    private int mColumCount;
    private IDeleteUserCallback<IChatUser> mDeleteUserCallback;
    private List<ChatroomBlackListItemView> mViewList = new ArrayList<>();

    public ChatroomBlackListAdapter(Context context, int columCount, IDeleteUserCallback<IChatUser> deleteUserCallback){
        super(context);
        mColumCount = columCount;
        mDeleteUserCallback = deleteUserCallback;
    }

    @Override
    public int getCount() {
        int superCount = super.getCount();
        // Example: 7 users in 3 columns gives 7 % 3 = 1, so the count becomes 7 + (3 - 1) = 9
        // cells. 6 users stays at 6. mColumCount must be positive, or the modulo divides by zero.
        if ((superCount % mColumCount) == 0) {
            return superCount;
        }
        return superCount + (mColumCount - (superCount % mColumCount));
    }

    @Override
    public IChatUser getItem(int position) {
        // Padding positions past the real data map to null, so the item view is given null for the
        // empty cells.
        return (position >= 0 && position < mDataList.size()) ? mDataList.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the grid only hands back views this adapter created.
        ChatroomBlackListItemView resultView = (ChatroomBlackListItemView) convertView;
        if (resultView == null) {
            resultView = new ChatroomBlackListItemView(mContext, mDeleteUserCallback);
            if(mViewList == null) {
                mViewList = new ArrayList<>();
            }
            // Only newly created views are recorded. Recycled views are already in the list, so
            // each view appears in it once.
            mViewList.add(resultView);
        }
        resultView.setData(getItem(position));

        return resultView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each recorded view is destroyed, and then the list is cleared so the adapter no longer
        // holds them.
        if(!ArrayUtils.isEmpty(mViewList)){
            for (ChatroomBlackListItemView view : mViewList) {
                if(view == null){
                    continue;
                }
                view.doDestory();
            }
            mViewList.clear();
        }
        mDeleteUserCallback = null;
    }
}
