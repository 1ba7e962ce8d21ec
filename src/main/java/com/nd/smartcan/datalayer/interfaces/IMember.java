package com.nd.smartcan.datalayer.interfaces;

/**
 * 当前登录用户，由帐号组件实现并注入 {@link com.nd.smartcan.datalayer.tools.MemberWrapper}
 */
public interface IMember {
    boolean isLogin();

    /**
     * @return 用户序号，缓存按用户区分
     */
    String memberSeq();

    String getId();
}
