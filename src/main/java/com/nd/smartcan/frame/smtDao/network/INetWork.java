package com.nd.smartcan.frame.smtDao.network;

import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

import java.io.IOException;

/**
 * 发送一次网络请求
 */
public interface INetWork {

    IData request(String url, String method, DaoHeader headers, String body, DaoHeader extendInfo,
                  IDaoInterceptor.IDaoChain chain) throws IOException;
}
