/*
 * Base for request commands whose failures all leave in one converted form.
 */
package com.nd.android.socialshare.command;

import android.content.Context;

import com.nd.android.socialshare.exception.CmdException;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * 统一异常处理
 */
public abstract class CmdRequest<T> extends RequestCommand<T> {
    private Context mContext;

    public CmdRequest(Context context) {
        this.mContext = context;
    }

    @Override
    public final T execute() throws Exception {
        try {
            return executeRequest();
        } catch (Exception e) {
            throw CmdException.parse(mContext, e);
        }
    }

    public abstract T executeRequest() throws Exception;
}
