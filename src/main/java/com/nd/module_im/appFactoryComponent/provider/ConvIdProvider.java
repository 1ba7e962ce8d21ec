/*
 * Key-value provider that resolves a person uid or group gid to a conversation id and answers with
 * {"convId":...}. For a person it takes the P2P conversation from _IMManager. If that id contains
 * "_", it replaces it with the convid from a P2P conversation created through IMCoreApiCom. For a
 * group it reads convid from the locally stored group. When nothing is found the answer is the
 * empty object "{}"; null comes back only for empty input or a failed P2P creation.
 */
package com.nd.module_im.appFactoryComponent.provider;

import android.text.TextUtils;

import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.coresdk.p2PEntityGroup.P2PConversationInfo;
import com.nd.android.skin.log.Logger;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据人或群的id获取会话id的Provider
 */
public class ConvIdProvider extends KvDataProviderBase{

    public static final String FILTER_NAME = "com.nd.im.conversation.id_provider.filter";
    public static final String PRIVIDE_NAME = "com.nd.im.conversation.id_provider";

    /**
     * Only 0 selects the person path; every other type value, not just 1, is treated as a group.
     */
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_GROUP = 1;
    @Override
    public List<String> getProviderFilter() {
        List<String> providerFilter = new ArrayList<>();
        providerFilter.add(FILTER_NAME);
        return providerFilter;
    }

    @Override
    public String getProviderName() {
        return PRIVIDE_NAME;
    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    /**
     * 入参：
     * {"id":"xxxx", "type":1}
     * id:人或者群的id,person的时候为uid. group的时候为gid.
     * type:取值为0，代表person,其它取值代表群
     * @param param 入参json
     * @return {"convId":"xxxxx"}
     */
    @Override
    public String getString(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        // The result is created up front so that lookups which find nothing still return "{}".
        JSONObject result = new JSONObject();
        try {
            JSONObject paramJson = new JSONObject(param);
            String id = paramJson.optString("id");
            // optInt returns 0 for a missing or non-numeric "type", so such requests take the
            // person path.
            int type =  paramJson.optInt("type");
            if (type == TYPE_PERSON) {//单聊的时候，直接返回convId
                IConversation conversation = _IMManager.instance.getConversation(id, EntityGroupType.P2P);
                if (conversation != null) {
                    String convId = conversation.getConversationId();
                    // An id containing "_" is not returned as is; it is swapped for the convid of
                    // the P2P conversation created from the same uid.
                    if (convId.contains("_")) {//如果pxxx_xxx转换逻辑
                        P2PConversationInfo p2pConInfo = IMCoreApiCom.createP2pConversation(id);
                        // A failed creation returns null, unlike a missing conversation, which
                        // yields "{}".
                        if (p2pConInfo == null) {
                            Logger.w("ConVidProvider", "getP2PEntityGroupByUri fail:" + id);
                            return null;
                        }
                        convId = p2pConInfo.getConvid();
                    }
                    result.put("convId", convId);
                }
            } else {
                // The gid string is converted to a long before the local group lookup.
                Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(id));
                if (group != null) {
                    result.put("convId", group.getConvid());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, {"id":"123","type":1} with no local group 123 returns "{}".
        return result.toString();
    }

    @Override
    public Integer getInt(String param) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String param) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String param) throws NumberFormatException {
        return null;
    }
}
