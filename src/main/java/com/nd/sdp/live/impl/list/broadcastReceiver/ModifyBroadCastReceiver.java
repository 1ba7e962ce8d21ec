/*
 * Applies a follow-status change, received as a broadcast, to the fan list held by the adapter
 * given at construction. On each receive it reads a user id and a status from the intent, updates
 * every matching entry and redraws the list.
 */
package com.nd.sdp.live.impl.list.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.impl.list.adapter.MyFansListAdapter;

import java.util.List;

/**
 * 修改关注状态的广播
 */
public class ModifyBroadCastReceiver extends BroadcastReceiver {

    private List<ConcernAnchorListEntity> mConcernAnchorListEntities;
    private MyFansListAdapter myFansListAdapter;

    public ModifyBroadCastReceiver(MyFansListAdapter myFansListAdapter) {
        this.myFansListAdapter = myFansListAdapter;



    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is re-read from the adapter on each receive rather than cached at construction,
        // so rows the adapter gained later are also updated.
        mConcernAnchorListEntities = myFansListAdapter.getConcernAnchorListEntities();
        long userId = intent.getLongExtra("user_id", 0);
        int followStatus = intent.getIntExtra("follow_status", - 1);
        // The loop does not stop at the first match, so every entry with that user id gets the new
        // status. Missing extras give an id of 0 and a status of -1.
        for (int i = 0; i < mConcernAnchorListEntities.size(); i++) {
            if (mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().getUser_id() == userId) {
                mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().setFollow_status(followStatus);
            }

        }
        myFansListAdapter.notifyDataSetChanged();
    }
}
