/*
 * Describes the floating-button list reply parsed with Jackson: an "items" array of
 * FloatingBtnParam, each with an id, a name, a task-check URL, a component page and time-windowed
 * icon and animation Config entries. The icon and animation getters return an empty array in place
 * of null so callers can loop without checks, while getFloatingBtnParams returns the raw array.
 * generateDebguItems builds a fixed two-button sequence locally with no server call.
 */
package com.nd.sdp.android.floatingbtn.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FloatingBtnSequences {
    /**
     * One timed entry: an animation or an icon address paired with a start and end time kept as
     * plain strings, such as "16:00" and "18:00" in the local sequence below.
     */
    public static class Config {
        @JsonProperty("animation")
        private String animation;
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("start_time")
        private String startTime;
        @JsonProperty("end_time")
        private String endTime;
        /**
         * The no-argument constructor lets Jackson create instances before filling fields.
         */
        public Config(){

        }

        public Config(String animation, String icon, String startTime, String endTime) {
            this.animation = animation;
            this.icon = icon;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Stays null when the reply has no "items" field, and getFloatingBtnParams returns the array
     * itself.
     */
    @JsonProperty("items")
    private FloatingBtnParam[] mItems;

    public FloatingBtnParam[] getFloatingBtnParams() {
        return mItems;
    }

    public FloatingBtnSequences() {

    }

    public FloatingBtnSequences(FloatingBtnParam[] items) {
        mItems = items;
    }

    /**
     * One button; each field maps to the JSON key in its annotation. The three-argument
     * constructor fills only the icon, the check URL and the component page.
     */
    public static class FloatingBtnParam {
        @JsonProperty("id")
        private String id;
        /**
         * Marked deprecated; per-time icons are carried in iconItems.
         */
        @Deprecated
        @JsonProperty("icon")
        private String mstrIconUrl;

        /**
         * Returned by getFinishQueryUrl; a "{uid}" placeholder in it is what queryTaskFinish fills
         * with the user id.
         */
        @JsonProperty("url")
        private String mstrUrl;

        @JsonProperty("cmp_page")
        private String mstrCmpPage;

        @JsonProperty("name")
        private String mstrButtonName;

        /**
         * Kept as the raw string from the reply; nothing here parses it.
         */
        @JsonProperty("server_time")
        private String serverTime;

        @JsonProperty("icon_items")
        private Config[] iconItems;

        @JsonProperty("animation_items")
        private Config[] animationItems;

        public FloatingBtnParam() {}

        public FloatingBtnParam(String strIconUrl, String strUrl, String strCmpPage) {
            mstrIconUrl = strIconUrl;
            mstrUrl = strUrl;
            mstrCmpPage = strCmpPage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * 获取图标地址
         */
        public String getIcon() {
            return mstrIconUrl;
        }

        public void setIcon(String strIcon) {
            mstrIconUrl = strIcon;
        }

        /**
         * 获取完成查询接口URL
         */
        public String getFinishQueryUrl() {
            return mstrUrl;
        }

        /**
         * 获取component page
         */
        public String getCmpPage() {
            return mstrCmpPage;
        }

        /**
         * 获取悬浮按钮Name
         */
        public String getButtonName() {
            return mstrButtonName;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public Config[] getIconItems() {
            // When unset, it returns a new empty array on each call, so writes to that array never
            // reach this object.
            return iconItems != null ? iconItems : new Config[0];
        }

        public void setIconItems(Config[] iconItems) {
            this.iconItems = iconItems;
        }

        public Config[] getAnimationItems() {
            return animationItems != null ? animationItems : new Config[0];
        }

        public void setAnimationItems(Config[] animationItems) {
            this.animationItems = animationItems;
        }
    }

    /**
     * Builds two buttons from fixed addresses: the first has icon and animation windows, the
     * second only animation windows. Both share one animationItems array, so changing an entry
     * through one button changes it for the other.
     */
    public static FloatingBtnSequences generateDebguItems() {
        FloatingBtnParam param1 = new FloatingBtnParam("https://storage.example/v0.1/download?dentryId=57478786-04dc-4186-87b3-375f0ad3eccf",
                "http://sign-in.service.example/v2/remind/491036508016?uid={uid}"
                , "http://sign-daily.service.example/?_maf_menu_ids=none#/sign");
        FloatingBtnParam param2 = new FloatingBtnParam("https://storage.example/v0.1/download?dentryId=e951b1ed-b02d-48bc-86ab-f63444c897c2",
                "http://sign-out.service.example/v2/remind/491036508016?uid={uid}"
                , "http://sign-daily.service.example/?_maf_menu_ids=none#/daily");

        // Two back-to-back windows, "16:00" to "18:00" and "18:01" to "19:00"; icon entries leave
        // the animation null, and the animation entries below leave the icon null.
        Config[] iconItems = {new Config(null,"https://storage.example/v0.1/download?dentryId=e951b1ed-b02d-48bc-86ab-f63444c897c2", "16:00", "18:00"),
                new Config(null,"https://storage.example/v0.1/download?dentryId=57478786-04dc-4186-87b3-375f0ad3eccf", "18:01", "19:00")};

        Config[] animationItems = {new Config("http://beta-storage.example/v0.1/download?dentryId=c07c3408-c1bc-4b75-8d3b-add2e67f956d&serviceName=qa_content_remind&attachment=true",null, "16:00", "18:00"),
                new Config("http://beta-storage.example/v0.1/download?dentryId=c07c3408-c1bc-4b75-8d3b-add2e67f956d&serviceName=qa_content_remind&attachment=true", null,"18:01", "19:00")};

        param1.setIconItems(iconItems);
        param1.setServerTime("2020-08-14T18:00:22.775+0800");
        param1.setAnimationItems(animationItems);
        param2.setAnimationItems(animationItems);
        param2.setServerTime("2020-08-14T18:00:22.775+0800");
        // The array order here is the button order of the returned sequence.
        FloatingBtnParam[] params = {param1, param2};
        return new FloatingBtnSequences(params);
    }
}
