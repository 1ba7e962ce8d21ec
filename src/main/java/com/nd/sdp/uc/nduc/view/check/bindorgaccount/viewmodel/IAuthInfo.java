package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

/**
 * 可以提供认证信息的条目：认证字段编码及用户填写/选择的结果
 */
public interface IAuthInfo {

    String getCode();

    Object getResult();
}
