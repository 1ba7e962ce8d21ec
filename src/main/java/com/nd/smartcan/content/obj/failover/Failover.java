/*
 * Retry loop around an IExecutor. On a retryable failure it asks the subclass to switch
 * (onFailover), turns the new failover info into a fresh argument through the executor's failOver,
 * and tries again. Subclasses decide how many switches are allowed through canFailover and what
 * info each attempt uses.
 */
package com.nd.smartcan.content.obj.failover;

import android.util.Log;

import com.nd.android.smartcan.network.exception.NetworkException;

import java.io.InterruptedIOException;
import java.util.concurrent.CancellationException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * 容灾框架
 *
 */
public abstract class Failover<T, R> implements Cloneable{

    private IExecutor<T, R> mExecutor;

    public Failover() {}

    public Failover(IExecutor<T, R> executor) {
        this.mExecutor = executor;
    }

    public void setExecutor(IExecutor<T, R> executor) {
        this.mExecutor = executor;
    }

    /**
     * 触发Failover
     */
    public abstract void onFailover();

    public abstract Object getFailoverInfo();

    public abstract boolean canFailover();

    public R execute() throws Exception {
        if (mExecutor == null) {
            throw new Exception("executor can not be null!");
        }

        // With no argument, the first attempt's argument is built from the current failover info,
        // so failOver runs once before any execute.
        return execute(mExecutor.failOver(getFailoverInfo()));
    }

    public R execute(T arg) throws Exception {
        if (mExecutor == null) {
            throw new Exception("executor can not be null!");
        }

        while (true) {
            try {
                return mExecutor.execute(arg);
            } catch (NetworkException e) {
                HttpResponse response = e.getResponse();
                StatusLine statusLine = null;
                if (response != null) {
                    statusLine = response.getStatusLine();
                }
                // 仅在无状态码或5xx错误且未取消时进行容灾
                if ((statusLine == null || statusLine.getStatusCode() >= 500 && statusLine.getStatusCode() <= 599)
                        && !isCancel(e.getCause())) {
                    if (canFailover()) {
                        Log.i("Failover", "触发 failover");
                        onFailover();
                        arg = mExecutor.failOver(getFailoverInfo());
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            } catch (Exception e) {
                if (!isCancel(e) && canFailover()) {
                    Log.i("Failover", "触发 failover");
                    onFailover();
                    arg = mExecutor.failOver(getFailoverInfo());
                } else {
                    throw e;
                }
            }
        }
    }

    private boolean isCancel(Throwable t) {
        if (t == null) {
            return false;
        } else {
            return t instanceof InterruptedException
                    || t instanceof CancellationException
                    || t instanceof InterruptedIOException;
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
