package com.nd.smartcan.datalayer.tools;

import com.nd.smartcan.datalayer.interfaces.IMember;

/**
 * 数据层取当前用户的入口，没有注入实现时视为未登录，用户序号为 "0"
 */
public final class MemberWrapper implements IMember {
    private static final String NO_MEMBER = "0";

    private static final MemberWrapper INSTANCE = new MemberWrapper();

    private volatile IMember mImplement;

    private MemberWrapper() {
    }

    public static MemberWrapper instance() {
        return INSTANCE;
    }

    public void setImplement(IMember implement) {
        mImplement = implement;
    }

    @Override
    public boolean isLogin() {
        IMember implement = mImplement;
        return implement != null && implement.isLogin();
    }

    @Override
    public String memberSeq() {
        IMember implement = mImplement;
        if (implement == null) {
            return NO_MEMBER;
        }
        String seq = implement.memberSeq();
        return seq == null || seq.length() == 0 ? NO_MEMBER : seq;
    }

    @Override
    public String getId() {
        IMember implement = mImplement;
        return implement == null ? null : implement.getId();
    }
}
