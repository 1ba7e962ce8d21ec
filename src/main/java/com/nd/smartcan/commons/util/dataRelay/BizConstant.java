package com.nd.smartcan.commons.util.dataRelay;

/**
 * 业务上下文常量
 */
public final class BizConstant {

    private BizConstant() {
    }

    /**
     * 业务数据的用途标记, 按位组合
     */
    public enum BizFlag {
        /**
         * 无特殊用途
         */
        DEFAULT(0),
        /**
         * 作为 http 请求头发送
         */
        ADD_HTTP_HEADER(1);

        private final int mFlagValue;

        BizFlag(int flagValue) {
            mFlagValue = flagValue;
        }

        public int getFlagValue() {
            return mFlagValue;
        }
    }
}
