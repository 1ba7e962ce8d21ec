/*
 * Sends a request at the bottom of the interceptor chain and turns the reply into a DaoResponse.
 * It fills URL placeholders, encodes the URL and applies the DNS mapping, then lets the
 * SecurityDelegate hooks change the headers through an ExtendedRequestDelegateImp that shares the
 * same header builder. The request goes through INetWorkImp. A non-2xx reply is sent again while
 * canRetry agrees and the retry limit is not passed. The last reply becomes the result, and an
 * IOException is rethrown as a ResourceException.
 */
package com.nd.smartcan.frame.smtDao.network;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtendedResourceException;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;
import com.nd.smartcan.frame.smtDao.preprocess.ExtendedRequestDelegateImp;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 最底层的网络层拦截器 发送和接受请求
 */

public class DaoNetWorkInterceptor implements IDaoInterceptor {
    private static final String TAG = DaoNetWorkInterceptor.class.getSimpleName();

    @Override
    public DaoResponse intercept(IDaoChain chain) throws ResourceException {
        DaoRequest request = chain.request();
        SecurityDelegate.getInstance().doIntercept();

        // The URL is built from the request's own params before any security hook runs, so the
        // hooks see the filled and encoded URL.
        String newUrl = getNewUrl(request);
        DaoHeader.Builder builder = DaoUtils.getNewHeader(request, chain);

        DaoRequest tempDaoRequest = request.newBuilder().url(newUrl).headers(builder.build()).build();
        // The delegate wraps the same builder that the request was built from, so headers added by
        // the hooks go into builder rather than into tempDaoRequest.
        ExtendedRequestDelegateImp delegateImp = new ExtendedRequestDelegateImp(builder, tempDaoRequest);

        SecurityDelegate.getInstance().handleBeforeSend(delegateImp);
        /********最终发送前的拦截********/
        SecurityDelegate.getInstance().finalHandleBeforeSend(delegateImp);
        // This runs after both hooks, so it sees every header change they made.
        DaoUtils.checkCleanAuth(tempDaoRequest.extendInfo(), builder);

        // The request is rebuilt so that the hooks' header edits are sent. The URL stays newUrl.
        DaoRequest tempRequest = tempDaoRequest.newBuilder().url(newUrl).headers(builder.build()).build();
        //执行请求
        DaoResponse response = null;
        // Counts resends only. The first send is not counted.
        int reTryTime = 0;

        INetWork netWork = new INetWorkImp();
        JSONObject requestBody = tempRequest.body();
        // The body is turned into text once, before the loop, so every resend carries this same
        // text even when tempRequest is replaced.
        String bodyRequest = requestBody == null ? null : tempRequest.body().toString();
        try {
            IData data;
            while (true) {
                data = netWork.request(tempRequest.url(), tempRequest.method(),
                        tempRequest.headers(), bodyRequest, tempRequest.extendInfo(), chain);
                //响应为空直接返回
                if (data == null) {
                    // response is still null here, so the caller gets null when the network layer
                    // yields no data.
                    return response;
                }
                int code = data.getCode();
                if (code >= 200 && code <= 299) {
                    //可以返回成功 直接退出
                    break;
                }
                //判断错误 再重试
                DaoHeader.Builder delegateImpBuilder = DaoUtils.getBuilder(tempRequest);
                ExtendedRequestDelegateImp extendedRequestDelegate = new ExtendedRequestDelegateImp(delegateImpBuilder, tempRequest);
                boolean result = canRetry(chain, data, code, extendedRequestDelegate);
                if (!result) {
                    //不能重试
                    break;
                }

                reTryTime++;
                // With maxRetryTime 2, the third failure makes reTryTime 3, which exceeds 2, so at
                // most three requests are sent in total.
                if (reTryTime > chain.maxRetryTime()) {//超过重试次数 退出
                    break;
                }
                //执行重发请求
                DaoRequest temp = extendedRequestDelegate.getResetRequest(true);
                // getResetRequest returns a request only if setUrlAndEncode was called on this
                // delegate. Otherwise the same tempRequest is sent again.
                if (temp != null) {
                    //可以继续重试
                    tempRequest = temp;
                }
                Logger.i(TAG, "\u4e1a\u52a1\u63a5\u6536\u5f02\u5e38\u8981\u8fdb\u884c\u91cd\u8bd5 " + reTryTime + " \u8bf7\u6c42\u5730\u5740\u662f ");
            }
            //用最后一次的响应构造结果
            response = new DaoResponse.Builder().source(data.getResponseMessage()).code(data.getCode())
                    .isSuccess(data.isSuccess()).otherMessage(data.getOtherMessage()).header(data.getHeaders()).build();
        } catch (IOException e) {//发生异常 要转化对应的exception 发送出去
            Logger.e(TAG, newUrl + " " + e.getMessage());
            // The IOException message is kept, and the fixed code 1000 marks the failure for
            // callers of ResourceException.
            Status status = new Status(1000, e.getMessage());
            throw new ResourceException(status);
        }
        return response;
    }

    /**
     * 是否可以重试
     */
    public boolean canRetry(IDaoChain chain, IData data, int code, ExtendedRequestDelegateImp extendedRequestDelegate) {
        // A chain that disables retries stops retrying here, before handleError is asked.
        if (!chain.retryOnConnectionFailure()) {
            return false;
        }
        // The message stays empty when the IData carries no OkHttp Response.
        String responseMsg = "";
        Response response = data.getResponse();
        if (response != null) {
            responseMsg = data.getResponse().message();
        }

        Status status = new Status(code, responseMsg);
        ExtendedResourceException exception = new ExtendedResourceException(status);
        exception.setResponse(response);
        // Only a result of 1 allows a retry. Any other value ends the loop.
        int result = SecurityDelegate.getInstance().handleError(extendedRequestDelegate, exception, true);
        if (result == 1) {//可以重试
            return true;
        }
        return false;
    }

    /**
     * 获取值替换完成的url
     */
    private String getNewUrl(DaoRequest request) {
        // The steps run in a fixed order: fill placeholders, URL-encode, then apply the DNS
        // mapping, which receives the header builder and extendInfo.
        String newUrl = replaceUrlWithParam(request.url(), request.params());
        newUrl = DaoUtils.httpUrlEncode(newUrl);
        DaoHeader.Builder daoHeader=request.headers().newBuilder();
        return DaoUtils.getAfterDnsString(daoHeader,request.extendInfo(),newUrl);
    }


    /**
     * url 参数动态替换值
     */
    private String replaceUrlWithParam(String url, DaoHeader params) {
        if (url == null) {
            return null;
        }
        // 全局
        List<String> g_params = GlobalHttpConfig.getKeys();
        if (g_params != null && g_params.size() > 0) {
            for (String key : g_params) {
                Object argument = GlobalHttpConfig.getArgument(key);
                // A null global argument becomes an empty string, which leaves that parameter as
                // "name=" so it is dropped below.
                String value = argument == null ? "" : argument.toString();
                url = url.replace("${" + key + "}", value);
            }
        }
        if (params != null && params.size() > 0) {
            for (String key : params.names()) {
                String value = params.get(key);
                if (value == null) {
                    value = "";
                }
                url = url.replace("${" + key + "}", value);
            }
        }
        //把剩下的那些没替换的值 干掉
        url = url.replaceAll("\\$\\{[^}]*\\}", "");
        //处理参数  把等于号后面没加任何值的参数也去掉 因为有的接口没有参数合法性验证
        //先截取参数部分
        String tempParam = url.substring(url.indexOf("?") + 1);
        // When the URL has no '?', indexOf returns -1, so the whole URL is split and filtered as
        // if it were the query part.
        StringBuilder paramTemp = new StringBuilder();

        // The leftover-placeholder regex stops at the first }, so each remaining ${...} is removed
        // on its own. Pairs ending in '=' are then dropped, e.g. a=1&b=&c=2 becomes
        // a=1&c=2.
        String[] params1 = tempParam.split("&");
        for (String s : params1) {
            if (!s.endsWith("=")) {
                paramTemp.append(s).append("&");
            }
        }
        tempParam = paramTemp.toString();
        if (tempParam.endsWith("&")) {
            tempParam = tempParam.substring(0, tempParam.length() - 1);
        }
        //其前面部分拼接上后面的
        url = url.substring(0, url.indexOf("?") + 1) + tempParam;
        return url;
    }
}
