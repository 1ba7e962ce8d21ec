/*
 * Key-value data provider that exposes friend info as JSON and pushes changes to it. Its
 * constructor subscribes to the SDK's friend-operation stream. For each operation it first posts a
 * summary under its own provider key, then posts the changed friend's JSON under that friend's
 * uid, or null after a delete. Reads through getString look up the friend cache by uid; the
 * numeric getters always return null, and updates are ignored.
 */
package com.nd.im.friend.ui;

import androidx.core.util.Pair;

import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.FriendOpManager;
import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;

public class FriendProvider extends KvDataProviderBase {
    private final String NOTIFY_TARGET_KEY = "com.nd.social.im.GetFriendInfo";
    /**
     * Action codes sent in the summary: getFriendOp maps add, delete and modify to 0, 1 and 2, and
     * anything else to -1.
     */
    private final int FRIEND_ADD = 0;
    private final int FRIEND_REMOVE = 1;
    private final int FRIEND_EDIT = 2;

    public FriendProvider() {
        FriendOpManager.getInstance().getFriendOpKeepAction().subscribe(new Subscriber<Pair<FriendOp, Friend>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Pair<FriendOp, Friend> pair) {
                Friend friend = pair.second;
                // Operations without a friend are skipped entirely, so no summary is sent for them
                // either.
                if (friend == null) {
                    return;
                }

                notifyOtherModuleFriendChange(pair.first, friend);
                // Example: modifying friend u1 with remark name Bob posts {"action":2,"uid":"u1"}
                // under the provider key, then {"uid":"u1","remarkname":"Bob"} under u1.
                switch (pair.first) {
                    case add:
                    case modify:
                        notifyChange(friend.getUserId(), friend2JsonString(friend));
                        break;
                    case delete:
                        notifyChange(friend.getUserId(), null);
                        break;
                }
            }
        });
    }

    private int getFriendOp(FriendOp ope) {
        if (ope == FriendOp.add) {
            return FRIEND_ADD;
        } else if (ope == FriendOp.delete) {
            return FRIEND_REMOVE;
        } else if (ope == FriendOp.modify) {
            return FRIEND_EDIT;
        }

        return -1;
    }

    /**
     * The summary is posted even if a put fails, so a partial JSON object can still be sent.
     */
    private void notifyOtherModuleFriendChange(FriendOp ope, Friend friend) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("action", getFriendOp(ope));
            obj.put("uid", friend.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyChange(NOTIFY_TARGET_KEY, obj.toString());
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList();
        list.add(NOTIFY_TARGET_KEY);
        return list;
    }

    /**
     * Returns null for a null friend or a JSON failure. A null remark name leaves that key out,
     * because JSONObject.put removes a key when given null.
     */
    private String friend2JsonString(Friend friend) {
        if (friend == null) {
            return null;
        }

        String result = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", friend.getUserId());
            obj.put("remarkname", friend.getRemarkName());
            result = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String key) {
        // The key is treated as a uid; a friend missing from the cache gives null.
        Friend friend = FriendCacheManager.getInstance().getFriend(key);
        return friend2JsonString(friend);
    }

    @Override
    public String getProviderName() {
        return NOTIFY_TARGET_KEY;
    }

    /**
     * Writes from outside are ignored; data reaches this provider only from the SDK.
     */
    @Override
    public void upDate(Map<String, String> resources) {

    }

    @Override
    public void upDate(String uid, String resource) {

    }
}
