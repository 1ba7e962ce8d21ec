package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 协议信息.<br>
 * 用于表示用户注册或登录时必须阅读和勾选的协议信息。
 */
public interface Agreement {
    /**
     * 中文.
     */
    String LANGUAGE_CHINESE = "zh-CN";

    /**
     * 英文.
     */
    String LANGUAGE_ENGLISH = "en";

    /**
     * 获取协议内容.<br>
     * 协议内容为HTML文本
     */
    String getProtocolContent();

    /**
     * 获取更新协议内容的时间.
     */
    long getUpdateTime();

    /**
     * 获取协议语言.<br>
     * 目前主要支持中文和英文。取决于请求参数的指定，如果不指定，默认是中文{@link #LANGUAGE_CHINESE}
     *
     * @see #LANGUAGE_CHINESE
     * @see #LANGUAGE_ENGLISH
     */
    String getLanguage();

    /**
     * Each entry has its own ID, name, link, type, language and update time, separate from the
     * outer getUpdateTime() and getLanguage(). The registration flow needs every entry's ID, not
     * only the outer fields. Tell entries apart by getAgType() rather than by their position in
     * the list.
     */
    List<AgreementDetail> getItems();

    /**
     * 协议明细
     */
    interface AgreementDetail {
        /**
         * 注册协议.<br>
         * 指无登录态下打开、需勾选协议文案的注册类型协议，分为两种（“注册协议”、"个人信息保护政策"、"应用协议"）<br>
         * <li>"注册协议"：“服务协议”、“个人信息保护政策”（指注册时需要展示两个协议链接，统称为注册协议；</li>
         * <li>"个人信息保护政策", 如有区分个人信息保护政策的要求，可在UC平台配置；</li>
         * <li>"应用协议", 如各应用要求区分、单独配置"应用协议"，各应用注册勾选并同意；
         * 如应用未要求区分，可复用"服务协议"。另需求说明：如应用要求精细化管理协议，分账号类型、身份类型（即相当于支持配置“应用协议”），可另行拓展。</li>
         * 其他说明：</p>
         * One、UC平台可配置协议内容，为HTML页面（内置页面或外链页面），如无配置信息，前端获取协议列表时，需展示固定的地址链接；</p>
         * Two、前端获取注册协议列表，并展示协议时，需记录每个协议的ID，并且在注册提交时，把协议ID一并提交，只有信息一致，才允许注册。</p>
         *
         * @see #AG_TYPE_REGISTER
         */
        int AG_TYPE_REGISTER = 0;

        /**
         * 退订协议.<br>
         * 指无登录态下打开，不需要勾选协议文案的类型协议，为一个协议。
         *
         * @see #AG_TYPE_LOGOUT
         */
        int AG_TYPE_LOGOUT = 1;

        /**
         * 登录协议.<br>
         * 登录协议，是登录页展示的，可供用户查阅的协议。登录协议可能会有变更，各应用若想变更，可在UC平台进行配置。
         * 未配置，则默认展示注册协议。
         *
         * @see #AG_TYPE_LOGIN
         */
        int AG_TYPE_LOGIN = 2;

        /**
         * 隐私协议.<br>
         * 隐私协议用于告知C端用户产品会收集的数据信息，是登录账号或用户提交注册信息时，需要阅读/勾选的协议。
         *
         * @see #AG_TYPE_PRIVACY
         */
        int AG_TYPE_PRIVACY = 3;

        /**
         * Marks int values that should be one of the AG_TYPE_* constants above. With SOURCE
         * retention it is dropped at compile time and cannot be read by reflection. It does not
         * itself reject other ints.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface AgType {
        }

        /**
         * 获取协议Id
         */
        long getAgId();

        /**
         * 获取协议名称
         */
        String getAgName();

        /**
         * 获取协议链接
         */
        String getAgContentUrl();

        /**
         * 获取协议更新时间
         */
        long getUpdateTime();

        /**
         * 获取协议类型
         *
         * @see #AG_TYPE_REGISTER
         * @see #AG_TYPE_LOGOUT
         * @see #AG_TYPE_LOGIN
         * @see #AG_TYPE_PRIVACY
         */
        @AgType
        int getAgType();

        /**
         * 注册页面，调用“获取注册协议清单接口”时，需配置参数返回该属性字段，该字段表示：协议超链接url；（例如URL地址，或页面code等等，可临时定义字段，后续产品设定协议展示方式时，进行规范）
         * <p>
         * 登录页面，调用"获取登录协议清单接口"时，返回内容片段为协议内容片段，直接展示即可，无需URL；所以，该属性为空
         */
        @Deprecated
        String getHyperlink();

        /**
         * 语言
         */
        String getLanguage();
    }
}
