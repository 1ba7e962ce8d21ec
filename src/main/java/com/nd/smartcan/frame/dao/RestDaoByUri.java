package com.nd.smartcan.frame.dao;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 资源地址即完整的请求地址（不追加objId）的RestDao，地址中的${...}由参数填充
 */
public abstract class RestDaoByUri<T> extends RestDao<T> {

    /**
     * 获取资源：地址为资源地址本身
     *
     * @param params 绑定到地址的参数
     */
    @Override
    public T get(Map<String, Object> params) throws DaoException {
        return get(getResourceUri(), params, getEntityClass());
    }
}
