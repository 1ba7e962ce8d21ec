/*
 * Registers a key-value data provider during onInit that supplies a chat-input menu entry for the
 * notice H5 page. Of the provider's getters, only getString returns data. Its key is a JSON
 * string, and a group chat (type "2") with a contactId triggers a fetch of the remote config list
 * through ConfigDao. Unless a GROUP_ENTRANCE_CONFIG item holds a value other than "1", it returns
 * a one-element JSON array describing the entry, and every other path yields "". getServerUrl
 * reads a property of this component's service config, which ConfigDao uses as its base address.
 */
package com.nd.notice;

import android.content.Context;
import android.text.TextUtils;

import com.nd.notice.sdk.bean.ConfigType;
import com.nd.notice.sdk.bean.ConfigTypeList;
import com.nd.notice.sdk.dao.ConfigDao;
import com.nd.sdp.android.noticeh5.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeH5Component extends ComponentBase {

    /**
     * Serves both as the key for this component's service config in getServerUrl and as a log tag.
     */
    private static final String ID = "com.nd.sdp.component.h5-notice";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // No native page is offered, and the navigation methods below do nothing.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void onInit() {
        // The anonymous provider keeps a reference to this component, so createEntrance can read
        // its id.
        AppFactory.instance().getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            @Override
            public Float getFloat(String key) throws NumberFormatException {
                // The numeric getters are not supported and return null, and both upDate overloads
                // ignore their input.
                return null;
            }

            @Override
            public List<String> getProviderFilter() {
                // A new single-entry list is built on every call.
                List<String> filter = new ArrayList<>();
                filter.add("com.nd.social.im.GetChatInputMenuItem2");
                return filter;
            }

            @Override
            public Integer getInt(String key) throws NumberFormatException {
                return null;
            }

            @Override
            public void upDate(String key, String value) {
            }

            @Override
            public void upDate(Map<String, String> data) {
            }

            @Override
            public Long getLong(String key) throws NumberFormatException {
                return null;
            }

            @Override
            public String getProviderName() {
                return "com.nd.social.notice.GetAgentChatFunction";
            }

            @Override
            public String getString(String key) {
                // uid starts empty, so a malformed key or a missing contactId falls through to the
                // final "".
                String uid="";
                if (key != null && !key.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(key);
                        // optString yields "" for a missing type, so only an explicit "2" counts
                        // as a group. For example {"type":"2","contactId":"123"} sets uid to
                        // "123", while {"type":"1"} returns "" at once.
                        boolean isGroup = "2".equals(object.optString("type"));
                        if (isGroup) {
                            // getString throws when contactId is missing; the catch below swallows
                            // it and uid stays empty.
                            uid = object.getString("contactId");
                        }else{
                            return "";
                        }

                    } catch (JSONException e) {
                    }
                    if (!TextUtils.isEmpty(uid)) {
                        try {
                            boolean createEntry = true;
                            // A new ConfigDao fetches the list on the calling thread, since
                            // getConfig returns its result directly.
                            ConfigTypeList configTypeList = new ConfigDao().getConfig();
                            // A null response or a null item list leaves createEntry true, so the
                            // entry is shown.
                            if (configTypeList != null && configTypeList.getConfigTypeList() != null) {
                                // 存在值不为 1 的群入口配置时不创建入口
                                for (ConfigType configType : configTypeList.getConfigTypeList()) {
                                    // The first GROUP_ENTRANCE_CONFIG item whose value is not "1"
                                    // ends the scan; for example a value of "0" suppresses the
                                    // entry.
                                    if ("GROUP_ENTRANCE_CONFIG".equals(configType.getType())
                                            && !"1".equals(configType.getValue())) {
                                        createEntry = false;
                                        break;
                                    }
                                }
                            }
                            if (createEntry) {
                                return createEntrance();
                            }
                        } catch (DaoException e) {
                            // A failed request is logged and treated as no entry.
                            Logger.e(ID, e.getMessage());
                        }
                    }
                }
                return "";
            }

            String createEntrance() {
                // The {gid} placeholder stays literal; nothing here substitutes it.
                String url = "local://com.nd.sdp.component.h5-notice/index.html?_maf_left_button=back&gid={gid}#!/receivedNotice";
                JSONObject object = new JSONObject();
                try {
                    object.put("cmpId", NoticeH5Component.this.getId());
                    // Icon and title are stored as integer resource ids, not resolved drawables or
                    // text.
                    object.put("icon", R.drawable.chat_bottom_icon_notice_normal);
                    object.put("url", url);
                    object.put("title", R.string.noticeh5_notice);
                } catch (JSONException e) {
                    // A failed put is logged, and the partly filled object is still returned.
                    Logger.e("NoticeH5Component", e.getMessage());
                }
                JSONArray json = new JSONArray();
                json.put(object);
                // The resulting shape is [{"cmpId":…,"icon":<int>,"url":…,"title":<int>}].
                return json.toString();
            }
        });
    }

    /**
     * Returns null when the config manager, this component's service bean or the named property is
     * absent.
     */
    public static String getServerUrl(String urlName) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(ID);
            if (configBean != null) {
                return configBean.getProperty(urlName, null);
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
    }
}
