/*
 * Turns each do-not-disturb request into a JSON payload and enqueues an ExecUserNoDisturb
 * operation that carries a command name and that JSON string. Every call first uploads a
 * send-trace log. If building the payload throws JSONException, the stack trace is printed and the
 * request is dropped without telling the caller.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.imcore.operator.ExecUserNoDisturb;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreBusinessServiceImpl implements CoreBusinessService {
    private Context mContext;

    public CoreBusinessServiceImpl() {
        // Construction needs the context from the environment proxy; when there is none, it throws
        // rather than keep a null context.
        Context context =  EnvironmentProxy.getContext();
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }


    @Override
    public void setUserNoDisturb(String conversationId, boolean no_disturb) {

        TransportLogUtils.UploadLogW("send-trace", "setUserNoDisturb :[convid=" + conversationId + ",status=" + no_disturb + "]");

        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("convid", conversationId);
            // status is stored as a JSON boolean, so the payload reads like
            // {"convid":"c1","status":true}.
            dataJson.put("status", no_disturb);

            (new ExecUserNoDisturb(mContext, "CMD_SetUserNoDisturb", dataJson.toString())).enqueue();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getUserNoDisturbByTime(long effectiveTime, int limit, int sort) {
        TransportLogUtils.UploadLogW("send-trace", "setUserNoDisturb :[effective_time=" + effectiveTime + ",limit=" + limit + "]");

        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("effective_time", effectiveTime);
            dataJson.put("limit", limit);
            dataJson.put("sort", sort);
            (new ExecUserNoDisturb(mContext, "CMD_GetUserNoDisturbByTime", dataJson.toString())).enqueue();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserNoDisturbByConv(List<String> conversationIdList) {
        TransportLogUtils.UploadLogW("send-trace", "setUserNoDisturb :[convids=" + conversationIdList + "]");

        // Every id is followed by a comma, including the last, so [a, b] becomes "a,b,". An empty
        // list sends an empty string. A null list throws NullPointerException in this loop, after
        // the log call and before any JSON is built.
        StringBuilder ids = new StringBuilder();
        for (String id : conversationIdList) {
            ids.append(id);
            ids.append(",");
        }
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("convids", ids.toString());
            (new ExecUserNoDisturb(mContext, "CMD_GetUserNoDisturbByConv", dataJson.toString())).enqueue();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
