/*
 * Builds one NetworkMonitorCell from a finished REST call and stores it through NetMonitorCache
 * when the base runnable calls doSave. RestDaoInterceptor creates it with the response set and the
 * exception null after a call succeeds, and with the response null and the exception set after it
 * throws. The cell gets device and app versions, open IP, uid, method, timing, network type, host,
 * parameters, combined size, status code, request headers as JSON and a stack list that begins
 * with a "#rest#" marker. Any exception details are appended to that list as stack lines plus one
 * summary line.
 */
package com.nd.sdp.networkmonitor.rest;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将 REST 请求的监控记录写入数据库
 */
public class MafInsertDatabaseRunnable extends BaseInsertDatabaseRunnable {

    private NetworkRequest request;
    private HttpResponse response;
    private ResourceException exception;
    private long startMillis;
    private long elapsed;
    private String mUid;

    public MafInsertDatabaseRunnable(Context context, String uid, NetworkRequest request, HttpResponse response
            , ResourceException exception, long startMillis, long elapsed) {
        super(context);
        this.request = request;
        this.response = response;
        this.exception = exception;
        this.startMillis = startMillis;
        this.elapsed = elapsed;
        mUid = uid;
    }

    @Override
    protected void doSave(){

        // Without a request there is no URL or method to record, so nothing is saved.
        if (request == null) {
            return;
        }

        NetworkMonitorCell networkMonitorCell = new NetworkMonitorCell();
        networkMonitorCell.setSystem_version(AppUtils.getSystemVersion());
        networkMonitorCell.setApp_version(AppUtils.getAppVersionName(context));
        networkMonitorCell.setBuild_version(AppUtils.getAppVersion(context));
        networkMonitorCell.setOpen_ip(RestNetworkMonitorPlugin.getOpenIp());
        networkMonitorCell.setUid(mUid);
        networkMonitorCell.setMethod(MafMethod.getString(request.getMethod()));
        networkMonitorCell.setElapsed(elapsed);
        networkMonitorCell.setNetwork_type(AppUtils.isWifi(context) ? "Wifi" : "Mobile");
        String [] params = request.getUrl().split("[?]");
        networkMonitorCell.setHostname(Utils.getHost(request.getUrl()));
        // 0: GET, 1: POST
        if (request.getMethod() == 0) {
            String url = params != null && params.length > 1
                    ? params[1] : "";
            networkMonitorCell.setParams(url);
        } else if (request.getMethod() == 1) {
            networkMonitorCell.setParams(request.getOutput() != null ? request.getOutput().toString() : "");
        }

        // Size is the request body length plus the response entity's content length. Apache's
        // getContentLength is negative when the length is unknown, so no body and -1 gives -1,
        // which is then stored as 0.
        long size = request.getOutput() != null ? request.getOutput().length() : 0;
        size += response != null && response.getEntity() != null ? response.getEntity().getContentLength() : 0;
        networkMonitorCell.setSize(size >= 0 ? size : 0);
        // 1000 is kept when neither the exception's status nor a response status line is
        // available.
        int statusCode = 1000;
        if (exception != null) {
            if (exception.getStatus() != null) {
                statusCode = exception.getStatus().getCode();
            }
        } else {
            if (response != null && response.getStatusLine()!= null) {
                statusCode = response.getStatusLine().getStatusCode();
            }
        }
        networkMonitorCell.setStatus_code(statusCode);
        networkMonitorCell.setTimestamp(startMillis);
        networkMonitorCell.setUrl(request.getUrl());
        networkMonitorCell.setNetwork_info(Utils.getOperators(context));
        List<Header> data = request.getHeaders();
        if (!ListUtils.isEmpty(data)) {
            JSONObject jsonObject = new JSONObject();
            for (Header header : data) {
                try {
                    // Headers with the same name overwrite each other, so only the last value is
                    // kept; a header that put rejects is skipped.
                    jsonObject.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            networkMonitorCell.setHeaders(jsonObject.toString());
        }
        List<String> stackList = new ArrayList<>();
        stackList.add("#rest#");
        if (exception!= null) {
            stackList.addAll(Utils.convertExceptionStack(exception));
            // A status of 500 with description "x" yields "extra :  code is 500 description is x",
            // followed by any extra error info fields.
            StringBuilder extraBuilder = new StringBuilder();
            extraBuilder.append("extra : ");
            Status status = exception.getStatus();
            if (status != null) {
                extraBuilder.append(" code is ").append(status.getCode());
                String description =  status.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    extraBuilder.append(" description is ").append(description);
                }

            }

            ExtraErrorInfo extraErrorInfo = exception.getExtraErrorInfo();
            if (extraErrorInfo != null) {
                extraBuilder.append(" code is ").append(extraErrorInfo.getCode());
                extraBuilder.append(" message is ").append(extraErrorInfo.getMessage());
                extraBuilder.append(" server time  is ").append(extraErrorInfo.getServerTime());
            }
            stackList.add(extraBuilder.toString());
        }
        networkMonitorCell.setStack(stackList);
        // The cell is written with the context passed to the base runnable.
        NetMonitorCache.save(context, networkMonitorCell);
    }

}
