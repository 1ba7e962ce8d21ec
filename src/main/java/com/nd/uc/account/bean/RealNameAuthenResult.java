package com.nd.uc.account.bean;

/**
 * 实名认证结果.
 */
public interface RealNameAuthenResult {
    /**
     * 是否实名认证
     *
     * @return 是否实名认证(0:未认证 1:已认证){@link DspAccountService.Profile#IS_AUTHEN_IDCARD}
     */
    int getIsRealNameAuthen();
}
