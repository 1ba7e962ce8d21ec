package com.nd.smartcan.appfactory.businessInterface;

import java.util.Locale;

/**
 * 换肤业务相关接口
 */
public interface ISkinOp {

    /**
     * 登录后加载用户的皮肤
     *
     * @param object 加载结果的监听
     */
    void afterLogin(long uid, Object object);

    /**
     * 设置皮肤使用的语言
     */
    void setAppLocale(Locale locale);

    /**
     * 扩展调用
     */
    String invoke(Object object);
}
