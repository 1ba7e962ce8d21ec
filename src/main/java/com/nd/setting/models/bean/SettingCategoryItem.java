/*
 * Models one configurable entry of a settings page: its name, type, target, icon URL, login and
 * visibility flags, and a nested Addition bound by Jackson to the item's addition JSON. The static
 * factories fix the name, ItemType and target. IPageConfigServiceImpl.assembleCategoryItem then
 * copies the icon, id, version, remark and parsed Addition values onto the same object, through
 * setters that return this. The ItemType decides how target is read: an address for redirection, a
 * page name for subpages, and an event name for switches and events. Items without a server id
 * fall back to a random local id made when the object is built.
 */
package com.nd.setting.models.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * 设置页面项的对应的配置数据模型，与
 * {@link com.nd.setting.models.bean.SettingPage}中的{@link SettingCategory}
 * 对应 <br>
 * 支持4种类型的数据项, 引用转向、 子页面、开关以及事件<br>
 * 通过对应方法的判断来决定数据项的类型
 * 
 */
public class SettingCategoryItem {

    /**
     * 对应pageinfo json数据中itemInfo中addition字段<br>
     * 封装了itemInfo中添加的扩展属性<br>
     */
    public static class Addition {

        /** 该属性对应addition中的need_login，表示指定项目是否需要登录，1表示需要，其它值表示不需要 */
        @JsonProperty("need_login")
        private int isNeedLogin = 0;

        /**
         * 对应addition中的msg_url属性，数据项对应的消息映射URL
         */
        @JsonProperty("msg_url")
        private String msgUrl;

        /**
         * 是否只在登录情况下显示
         * <br>false, 在三方登录情况下显示
         * <br>true, 在三方登录情况下不显示
         */
        @JsonProperty("only_show_login")
        private boolean onlyShowLogin = false;

        /**
         * 对应addition中的status_evt_name属性，数据项对应的状态查询事件名称
         */
        @JsonProperty("status_evt_name")
        private String statusEventName;

        /**
         * Raw need_login value. Only 1 turns into loginRequired true in assembleCategoryItem, so 0
         * (the default when the key is missing), 2 or -1 all mean no login is needed.
         */
        public int getIsNeedLogin() {
            return isNeedLogin;
        }

        public String getMsgUrl() {
            return msgUrl;
        }

        public String getStatusEventName() {
            return statusEventName;
        }

        /**
         * Defaults to false when only_show_login is absent. assembleCategoryItem stores the
         * negation as showInThirdLogin, so the default gives showInThirdLogin true.
         */
        public boolean isOnlyShowLogin() {
            return onlyShowLogin;
        }

        public void setIsNeedLogin(int isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public void setOnlyShowLogin(boolean onlyShowLogin) {
            this.onlyShowLogin = onlyShowLogin;
        }

        public void setStatusEventName(String statusEventName) {
            this.statusEventName = statusEventName;
        }
    }

    /**
     * 数据项类型，与pageinfo中数据项的type值对应
     * 
     */
    public enum ItemType {
        /**
         * The numbers follow the type values in the pageinfo JSON. assembleSettingPage switches on
         * the raw int rather than on this enum, building REDIRECTION items for both 1 and 2 and
         * skipping any other value.
         */
        WEB(1), REDIRECTION(2), SUBPAGE(3), SWITCH(4), EVENT(5);

        private int type;

        private ItemType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * 根据type值返回对应的类型
         * 
         * @param type type值
         * @return 对应的类型，找不到时抛出IllegalArgumentException
         */
        public static ItemType valueOf(int type) {
            // Linear scan over the constants; for example, 3 matches SUBPAGE on the third step.
            // This overload takes an int, so it sits beside the generated valueOf(String) instead
            // of replacing it.
            for (ItemType tp : values()) {
                if (tp.getType() == type) {
                    return tp;
                }
            }
            // Reached for any value outside 1 to 5, such as 0 or 6; no null or default constant is
            // ever returned.
            throw new IllegalArgumentException("type with value " + type + " not found.");
        }
    }

    /**
     * 创建事件数据项
     * 
     * @param name 数据项名称
     * @param evtName 数据项需要监听的事件名称
     * @param statusEvt 数据项对应状态查询事件
     * @return 返回创建事件类型数据项
     */
    public static SettingCategoryItem createEventItem(String name, String evtName, String statusEvt) {
        // Unlike the two-argument form, this also sets statusEvent. assembleCategoryItem later
        // overwrites statusEvent with the addition's status_evt_name, even when that value is
        // null.
        SettingCategoryItem ret = new SettingCategoryItem();
        ret.setName(name);
        ret.setType(ItemType.EVENT);
        ret.setTarget(evtName);
        ret.setStatusEvent(statusEvt);
        return ret;
    }

    /**
     * 创建转向类型数据项
     * 
     * @param name 数据项名称
     * @param url 数据项需要转向的地址
     * @return 返回创建的类型为引用转向的数据项
     */
    public static SettingCategoryItem createRedirectionItem(String name, String url) {
        SettingCategoryItem ret = new SettingCategoryItem();
        // setName, setType and setTarget return void, so each factory calls them one by one
        // instead of chaining like the other setters.
        ret.setName(name);
        ret.setType(ItemType.REDIRECTION);
        ret.setTarget(url);
        return ret;
    }

    /**
     * 创建子页面数据项
     * 
     * @param name 数据项名称
     * @param pageName 数据项对应的页面名称
     * @return 返回创建的类型为子页面的数据项
     */
    public static SettingCategoryItem createSubPageItem(String name, String pageName) {
        SettingCategoryItem ret = new SettingCategoryItem();
        ret.setName(name);
        ret.setType(ItemType.SUBPAGE);
        ret.setTarget(pageName);
        return ret;
    }

    /**
     * 创建开关型数据项
     * 
     * @param name 数据项名称
     * @param evtName 数据项对应的状态查询事件
     * @return 返回创建的开关类型数据项
     */
    public static SettingCategoryItem createSwitchItem(String name, String evtName) {
        SettingCategoryItem ret = new SettingCategoryItem();
        ret.setName(name);
        ret.setType(ItemType.SWITCH);
        // For a switch, the target holds the status query event name; it is stored in target, not
        // statusEvent.
        ret.setTarget(evtName);
        return ret;
    }

    /**
     * Used by assembleSettingPage for type 5; the status event is filled in only afterwards, from
     * the addition.
     */
    public static SettingCategoryItem createEventItem(String name, String evtName) {
        SettingCategoryItem ret = new SettingCategoryItem();
        ret.setName(name);
        ret.setType(ItemType.EVENT);
        ret.setTarget(evtName);
        return ret;
    }

    /**
     * 生成本地使用的item id值<br>
     * 当当前数据项对应页面元素id为空时，使用该方法生成的值<br>
     * 这样客户端可以通过这个id值唯一标记数据项
     * 
     * @return 生成的id值
     */
    private static String generateItemId() {
        // Gives a fresh random 36-character UUID string for each new item, so two items built from
        // the same server data still get different local ids.
        return "" + UUID.randomUUID().toString();
    }

    /** 对应数据项的addition内容，json格式字符串 */
    private String addition;
    /** 该数据项在icon对应的web访问地址，如果存在 */
    private String iconUrl;
    /** 如果服务器没有指定该数据项的id，那么客户端本地生成的id */
    private String localItemId = generateItemId();
    /**
     * 数据项的服务器id值<br>
     * 对应pageinfo json数据中数据项的itemId
     */
    private String id;
    /** 该数据项是否需要登录 */
    private boolean loginRequired;
    /** 数据项对应的消息映射URL */
    private String msgUrl;
    /** 对应数据项名称 */
    private String name;
    /**
     * 备注信息
     */
    private String remark;
    /**
     * 是否在游客模式下显示
     */
    private boolean showInGuest;

    /**
     * 是否显示在三方登录的情况下
     * <br>true, 在三方登录情况下显示
     * <br>false, 在三方登录情况下不显示
     */
    private boolean showInThirdLogin;
    /**
     * 数据项对应的状态查询事件
     */
    private String statusEvent;
    /** 数据项对应的目标 */
    private String target;
    /** 对应数据项类型 */
    private ItemType type;
    /** 版本 */
    private int version;

    public String getAddition() {
        return addition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The server id wins when it is non-empty. For null or "", the localItemId made at
     * construction is returned instead. That id stays fixed for this object but differs once the
     * page is rebuilt, since each load creates new items.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return localItemId;
        }
        return id;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusEvent() {
        return statusEvent;
    }

    public String getTarget() {
        return target;
    }

    public ItemType getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isShowInGuest() {
        return showInGuest;
    }

    public boolean isShowInThirdLogin() {
        return showInThirdLogin;
    }

    public SettingCategoryItem setAddition(String addition) {
        this.addition = addition;
        return this;
    }

    public SettingCategoryItem setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public SettingCategoryItem setId(String id) {
        this.id = id;
        return this;
    }

    public SettingCategoryItem setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
        return this;
    }

    public SettingCategoryItem setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SettingCategoryItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SettingCategoryItem setShowInGuest(boolean showInGuest) {
        this.showInGuest = showInGuest;
        return this;
    }

    public SettingCategoryItem setShowInThirdLogin(boolean showInThirdLogin) {
        this.showInThirdLogin = showInThirdLogin;
        return this;
    }

    public SettingCategoryItem setStatusEvent(String statusEvent) {
        this.statusEvent = statusEvent;
        return this;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public SettingCategoryItem setVersion(int version) {
        this.version = version;
        return this;
    }
}
