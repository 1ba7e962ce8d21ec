package com.nd.uc.account.internal.bean.response.org;

/**
 * 列表结果基类
 */
public abstract class BaseListResponse<T> extends BaseResponse implements IListResponse<T> {

}
