/*
 * Adapts a user-center User record to the IUser interface used by the org-tree adapter. Every
 * field except the nickname is read straight from the wrapped record. The nickname goes through a
 * fallback chain: a remark from the remark-name key-value provider, then the remarkname field of
 * JSON from the friend-info provider, then the record's nickname, then a language-dependent real
 * name, then the org user code when configuration allows it, and finally the uid. That
 * configuration is read from the org-tree page config first and from the IM component config after
 * it.
 */
package com.nd.im.contactscache.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.impl.AdapterNodeItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.bean.NodeItem;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CSUser2IUser extends UserInfoUser {

    private final String REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.remark-name";

    private User mUser;

    private final String IM_COMPONENT_ID = "com.nd.social.im";
    private final String TRUE = "true";

    @Deprecated
    public CSUser2IUser(UserInfo mUserInfo) {
        super(mUserInfo);
    }

    /**
     * Every IUser getter of the parent is overridden to read mUser, so the null handed to the
     * parent shows up only through getUserInfo().
     */
    public CSUser2IUser(User user) {
        super(null);
        mUser = user;
    }

    @Override
    public long getUid() {
        return mUser.getUid();
    }

    @Override
    public String getOrgCode() {
        return mUser.getOrgUserCode();
    }

    /**
     * Looks up a remark keyed by the uid string; returns null when no remark-name provider is
     * registered.
     */
    private String getRemark(String remarkKey) {
        IKvDataProvider component = AppFactory.instance().getDataCenter().getKvProvider(REMARK_PROVIDER_NAME);
        if (component == null) {
            return null;
        }
        return component.getString(remarkKey);
    }

    /**
     * Parses a friend-info value as JSON and returns its remarkname field. org.json's optString
     * gives an empty string when the field is absent, and malformed JSON is logged and gives null;
     * callers treat both as no remark.
     */
    private String value2RemarkName(String value) {
        if (!TextUtils.isEmpty(value)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(value);
                return jsonObject.optString("remarkname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each stage is accepted only when non-empty, so an empty remark falls through to the
     * friend-info JSON and then to getDisplayName.
     */
    @Override
    public String getNickName() {
        String displayName = getRemark(String.valueOf(mUser.getUid()));
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        IKvDataProvider component = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.im.GetFriendInfo");
        if (component != null) {
            displayName = value2RemarkName(component.getString("" + mUser.getUid()));
        }

        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return getDisplayName(mUser);
    }

    /**
     * 获取联系人的显示名称
     *
     * @param contactsInfo 联系人信息
     * @return 显示名字
     */
    private String getDisplayName(User contactsInfo) {
        // Order: remark, nickname, real name or its pinyin, org code if visible, uid. Example: no
        // remark or nickname, language "en-US", empty pinyin, org code "A01", no config gives
        // "A01"; with the page property set to "false" it gives the uid.
        if (contactsInfo == null) {
            return null;
        }
        String displayName = getRemark(contactsInfo.getUid() + "");
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }

        String defaultName = contactsInfo.getNickName();

        if (TextUtils.isEmpty(defaultName)) {
            // Any accept-language starting with zh, such as zh-CN, selects the real name; every
            // other value selects the pinyin form.
            String lan = ClientResourceUtils.getAppMafAcceptLanguage();

            if (lan.startsWith("zh")) {
                defaultName = contactsInfo.getRealName();
            } else {
                defaultName = contactsInfo.getRealNamePinyin();
            }

            if (TextUtils.isEmpty(defaultName)) {
                // Defaults to true, so the org code is used unless configuration turns it off.
                if (getBoolProperty("cmp://com.nd.social.im/org_tree", "im_org_code_visable", true)) {
                    defaultName = contactsInfo.getOrgUserCode();
                }

                if (TextUtils.isEmpty(defaultName)) {
                    defaultName = String.valueOf(contactsInfo.getUid());
                }
            }
        }
        return defaultName;
    }


    /**
     * A non-empty page property decides and counts as true only when it equals "true" exactly, so
     * "TRUE" or "1" read as false. Otherwise the IM component config decides, and def applies when
     * that component is absent.
     */
    private boolean getBoolProperty(String pagePath, String propName, boolean def) {
        IConfigBean pageConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(pagePath);
        if (pageConfigBean != null) {
            String property = pageConfigBean.getProperty(propName, "");
            if (!TextUtils.isEmpty(property)) {
                return TRUE.equals(property);
            }
        }
        IConfigBean componentConfigBean = getComponentConfigBean();
        if (componentConfigBean == null) {
            return def;
        }

        return componentConfigBean.getPropertyBool(propName, def);
    }

    private IConfigBean getComponentConfigBean() {
        if (getIMComponent() == null) {
            return null;
        } else {
            return getIMComponent().getComponentConfigBean();
        }
    }


    private ComponentBase getIMComponent() {
        return AppFactory.instance().getComponent(IM_COMPONENT_ID);
    }


    @Override
    public String getNickNameShort() {
        return mUser.getNicknamePy();
    }

    @Override
    public String getNickNameFull() {
        return mUser.getNickNamePinyin();
    }

    @Override
    public String getRealName() {
        return mUser.getRealName();
    }

    @Override
    public String getRealNameShort() {
        return mUser.getRealNamePy();
    }

    @Override
    public String getRealNameFull() {
        return mUser.getRealNamePinyin();
    }

    @Override
    public String getCountryCode() {
        return mUser.getCountryCode();
    }

    @Override
    public String getMobile() {
        return mUser.getMobile();
    }

    @Override
    public String getEmail() {
        return mUser.getEmail();
    }

    @Override
    public String getTelephone() {
        return mUser.getTelephone();
    }

    @Override
    public String getPassport() {
        return mUser.getPassport();
    }

    @Override
    public String getIdCard() {
        return mUser.getIdCard();
    }

    @Override
    public Date getBirthday() {
        return mUser.getBirthday();
    }

    @Override
    public int getGender() {
        return mUser.getGender();
    }

    /**
     * A missing node list yields an empty list rather than null; each node keeps its id and name,
     * with the user sequence as the third value.
     */
    @Override
    public List<INodeItem> getNodeItems() {
        List<INodeItem> list = new ArrayList<>();
        if (mUser.getNodeItems() == null) {
            return list;
        }
        for (NodeItem nodeItem : mUser.getNodeItems()) {
            list.add(new AdapterNodeItem(nodeItem.getNodeId(), nodeItem.getNodeName(), nodeItem.getUserSeq()));
        }
        return list;
    }

    @Override
    public Map<String, Object> getExInfo() {
        return mUser.getExtInfo();
    }
}
