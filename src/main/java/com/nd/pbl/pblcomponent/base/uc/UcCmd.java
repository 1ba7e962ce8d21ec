/*
 * Wraps account tasks for the current user as requests: changing the nickname or an extended-info
 * field, uploading a portrait, looking up a user's display name, registering the user with the
 * service, and fetching an avatar URL. Each public method builds a StarRequest whose execute()
 * does the work and hands it, with the caller's listener, to doCommand or doHttpCommand from
 * BaseCmd. register() keeps per-user state in the static regMap, guarded by locking on the map
 * itself. It marks a registration as running before registerPbl posts, then marks it done or
 * failed from that request's callback.
 */
package com.nd.pbl.pblcomponent.base.uc;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.ImageUploadUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UcCmd extends BaseCmd {
    private static final String TAG = "UcCmd";
    /**
     * 用户注册状态：0 注册中，1 已注册，-1 注册失败
     */
    protected static final Map<Long, Integer> regMap = new HashMap<Long, Integer>();

    @Deprecated
    public static void updateNickName(StarCallBack<Boolean> listener, final String nickName) {
        doHttpCommand(new StarRequest<Boolean>() {

            @Override
            public Boolean execute() throws Exception {
                CurrentUser cu = UCManager.getInstance().getCurrentUser();
                // With no logged-in user the listener gets false instead of an error.
                if (cu != null) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("nickName", nickName);
                    // The change event is posted with the new nickname before updateUserNickName
                    // runs.
                    SettingCmd.pblChangeEvent("modifyNickName", map);
                    cu.updateUserNickName(nickName);
                    return true;
                }
                return false;
            }
        }, listener);
    }

    public static void uploadPortrait(StarCallBack<String> listener, final Uri imageUri) {
        doHttpCommand(new StarRequest<String>() {
            @Override
            public String execute() throws Exception {
                CurrentUser cu = UCManager.getInstance().getCurrentUser();
                if (cu != null) {
                    User userInfo = cu.getUserInfo();
                    if (userInfo != null) {
                        // A non-empty returned code counts as success, and the URL of the new
                        // avatar is then read back with getAvatar.
                        String code = userInfo.setAvatar("", ImageUploadUtils.transferToByteArray(imageUri));
                        if(!TextUtils.isEmpty(code)){
                            return userInfo.getAvatar("", 0);
                        }
                    }
                }
                // Reached both when no user or profile exists and when setAvatar returns an empty
                // code, so both cases fail with this same message.
                throw new Exception("user not found");
            }

        }, listener);
    }

    @Deprecated
    public static void updateExInfo(StarCallBack<Boolean> listener, final String key, final String value) {
        doHttpCommand(new StarRequest<Boolean>() {

            @Override
            public Boolean execute() throws Exception {
                CurrentUser cu = UCManager.getInstance().getCurrentUser();
                if (cu != null) {

                    Map<String, Object> map = new HashMap<String, Object>();
                    // Only the signature key also posts a change event; any other key is just
                    // saved below.
                    switch (key) {
                        case "uc.sdp.nd.signature":
                            map.put("signature", value);
                            SettingCmd.pblChangeEvent("modifySignature", map);
                            break;
                    }

                    Map<String, String> EextraInfoMap = new HashMap<String, String>();
                    EextraInfoMap.put(key, value);
                    // The pair is sent as a one-entry map, so only this key is written.
                    cu.updateRealmExInfo(EextraInfoMap);
                    return true;
                }
                return false;
            }
        }, listener);
    }

    public static void getUserById(StarCallBack<UcUserInfo> listener, final long userId) {
        getUserInfo(listener, userId, false);
    }

    public static void getUserByIdFromNet(StarCallBack<UcUserInfo> listener, final long userId) {
        getUserInfo(listener, userId, true);
    }

    /**
     * The result always carries the uid. Its nickname starts as the decimal id (userId 12345 gives
     * "12345") and is replaced only when the loader returns non-empty text.
     */
    public static void getUserInfo(StarCallBack<UcUserInfo> listener, final long userId, final boolean forceNet){
        doCommand(new StarRequest<UcUserInfo>() {

            @Override
            public UcUserInfo execute() throws Exception {
                UcUserInfo ucUser = new UcUserInfo();
                ucUser.setUid(userId);
                ucUser.setNickName(String.valueOf(userId));
                if (forceNet) {
                    // The return value of this forced network fetch is discarded; only the text
                    // from UcTextViewLoader below feeds the result.
                    NdUc.getIOrgManager().getUserInfoDegrade(userId, OtherParamsBuilder.create().withForceNet(true).build());
                }

                CharSequence t = UcTextViewLoader.withSync().uid(userId).get();

                if (!TextUtils.isEmpty(t)) {
                    ucUser.setNickName(String.valueOf(t));
                }
                return ucUser;
            }

        }, listener);
    }

    /**
     * 为当前登录用户注册，注册成功后刷新页面数据
     */
    public static void register() {
        // The listener is null, so no caller hears the outcome; it shows only in regMap and in the
        // page reloads on success.
        doCommand(new StarRequest<Object>() {

            @Override
            public Object execute() throws Exception {
                final long userId = URLParam.getUserId();
                // Ids of zero or below start nothing.
                if (userId > 0) {
                    synchronized(regMap){
                        // The status is checked and set to 0 in one locked block, so a second call
                        // for the same user while a registration is running or done does nothing.
                        if (regMap.get(userId) == null || regMap.get(userId) == -1) {
                            regMap.put(userId, 0);
                            registerPbl(new StarCallBack<String>() {

                                @Override
                                public void onSuccess(String result) {
                                    // On success every BaseActivity on the stack reloads its data,
                                    // and the "me" fragment is told to reload through the event
                                    // bus.
                                    List<BaseActivity> list = ActivityStack.getAll(BaseActivity.class);
                                    if (list != null) {
                                        for (BaseActivity baseActivity : list) {
                                            baseActivity.loadData();
                                        }
                                    }
                                    EventBus.postEvent("event_pblcomponent_me_fragment_on_load_data");
                                    synchronized(regMap){
                                        // Status 1 is set only after the reloads and the event are
                                        // done.
                                        regMap.put(userId, 1);
                                    }
                                }

                                @Override
                                public void onFail(Exception ex) {
                                    synchronized(regMap){
                                        // Setting -1 lets the next register() call try again.
                                        regMap.put(userId, -1);
                                    }
                                }
                            },userId);
                        }
                    }
                }
                return null;
            }
        }, null);
    }
    
    private static void registerPbl(StarCallBack<String> listener, final long userId){
        doHttpCommand(new BaseRequest<String>() {

            @Override
            public String execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                if (userId > 0) {
                    // Supplies the _userId value named in the URL template below.
                    params.put("_userId",userId);    
                }
                String str = getDao().doPost("${_url}/v0.8/0/user/${_userId}/register",null, params, String.class);
                // After the post returns, the current user's info is read again with
                // getUserInfo(true) before the request finishes.
                UCManager.getInstance().getCurrentUser().getUserInfo(true);
                // Delays the return, and so the success callback and page reloads, by 500 ms.
                Thread.sleep(500);
                return str;
            }
        }, listener);
    }

    public static void getAvatar(StarCallBack<String> listener, final long uid) {
        doHttpCommand(new StarRequest<String>() {

            @Override
            public String execute() throws Exception {
                // Asks for the avatar URL at the SIZE_960 file size.
                String s = CsManager.getRealAvatar(uid, null, CsManager.CS_FILE_SIZE.SIZE_960
                        .getSize());
                return s;
            }
        }, listener);
    }

    /**
     * 取用户第一个组织节点的名称
     */
    @Deprecated
    private static String getDepartName(UserInfo info) {
        // Returns "" when info is null or has no nodes; otherwise returns the name of the first
        // node in the list.
        String orgName = "";
        if (info == null) {
            return orgName;
        }
        List<NodeItem> lists = info.getNodeItems();
        if (lists != null && lists.size() > 0) {
            orgName = lists.get(0).getNodeName();
        }
        return orgName;
    }
}
