/*
 * Handles a tap on a group chat's dynamic bottom-menu entry. It looks up the display names of the
 * current user and the group. When the URL is the video-conference create link, it then checks on
 * the IO scheduler whether the group may start a conference. On the main thread it either shows a
 * no-permission toast or fills the names and ids into the URL and opens it. isAllow reads the
 * group's level data from a key-value provider. An error anywhere in the chain only prints a stack
 * trace.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.AppMenuUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class DynamicGroupTypeClickListener implements BottomFunction_DynChatInput.TypeClickListener{

    public static final int GROUP_TYPE = 2;
    @Override
    public void onClick(final Context context, final String url, final IConversation conversation) {
        //拼接会话内chatURI
        String selfUid = IMGlobalVariable.getCurrentUri();
        String id = conversation.getChatterURI();
        Log.e("level", "selfUid:" + selfUid + " url:" + url + " id:" + id);
        // concat subscribes to the group lookup only after the user lookup completes, so the
        // user's names come before the group's in the collected list. toList emits once, after
        // both lookups finish.
        Observable.concat(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, selfUid),
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.GROUP, id))
                .toList()
                .observeOn(ImComExecutor.getInstance().getIoScheduler())
                .map(new Func1<List<CharSequence>, Pair<List<CharSequence>, Boolean>>() {
                    @Override
                    public Pair<List<CharSequence>, Boolean> call(List<CharSequence> displayList) {
                        // Only the conference-create link is checked against level data; any other
                        // URL is paired with true and goes straight to opening.
                        if (url.contains("cmp://com.nd.social.videoconference/create")) {
                            // This map runs on the IO scheduler chosen just above. A non-numeric
                            // id makes parseLong throw, which ends the chain in the error
                            // callback.
                            return new Pair<>(displayList, isAllow(id));
                        } else {
                            return new Pair<>(displayList, true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<CharSequence>, Boolean>>() {
                    @Override
                    public void call(Pair<List<CharSequence>, Boolean> listBooleanPair) {
                        //验证权限。
                        if (!listBooleanPair.second) {
                            // Permission is tested before the names, so a refused create link
                            // shows the toast even when the lookups returned nothing.
                            ToastUtils.display(context, com.nd.module_im.R.string.im_chat_group_donot_have_vedio_conferrence_permission);
                            return;
                        }

                        // 用显示名替换URL中的参数，名称为空时用ID代替
                        if(listBooleanPair.first != null && listBooleanPair.first.size()>=2) {
                            // Index 0 is the user and index 1 the group, following concat's order.
                            // An empty name falls back to the raw id, so an unnamed group puts its
                            // id in the URL. With fewer than two names, nothing is opened.
                            String selfName = !TextUtils.isEmpty(listBooleanPair.first.get(0)) ?
                                    listBooleanPair.first.get(0).toString() :
                                    selfUid;
                            String groupName = !TextUtils.isEmpty(listBooleanPair.first.get(1)) ?
                                    listBooleanPair.first.get(1).toString() :
                                    id;
                            String newUrl = AppMenuUtil.replaceGroupParam(url, selfUid, selfName, id, groupName, conversation.getConversationId());
                            CommonUtils.handleUrlEventCMPAndHttp(context, newUrl);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * A group missing from local data is refused. A missing provider, a missing stored entry or
     * unparsable JSON all allow. Otherwise the entry needs a priviledgeMeetingCapacity object with
     * a nonzero limit: {"priviledgeMeetingCapacity":{"limit":5}} allows, while a limit of 0 or an
     * absent limit refuses.
     */
    private boolean isAllow(String groupId) {
        Group group = MyGroups.getInstance().getLocalGroupByGid(Long.parseLong(groupId));
        if (group == null) {
            return false;
        }

        IKvDataProvider gfv = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.grouplevel.GetGroupLevelInfo");
        if (gfv == null) {
            return true;
        }
        String jsonStr = gfv.getString(groupId);
        if (jsonStr == null) {
            return true;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // opt gives null for a missing key, which refuses. A value that is not an object
            // throws ClassCastException; the catch below turns that into an allow.
            JSONObject object = (JSONObject) jsonObject.opt("priviledgeMeetingCapacity");
            return object != null && object.optInt("limit") != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
