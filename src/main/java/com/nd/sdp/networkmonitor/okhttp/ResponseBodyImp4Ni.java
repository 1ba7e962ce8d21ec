/*
 * Wraps a ResponseBody so that the end or failure of reading it stamps timing fields on the last
 * index of a NetworkRecord. source() wraps the delegate's source once; a read returning zero or
 * less goes to complete(), and an IOException goes to error() and is rethrown. Unlike
 * ResponseBodyImp it counts no bytes and saves nothing: its onSessionComplete only writes a log
 * line, so the record is only changed in memory.
 */
package com.nd.sdp.networkmonitor.okhttp;

import com.nd.apm.MafLog;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.ISessionWorker;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * <P>功能: 无网络检测的返回对象</p>
 */
public class ResponseBodyImp4Ni extends ResponseBody implements ISessionWorker {

    ResponseBody impl;
    NetworkRecord transferData;
    /**
     * Cached so repeated source() calls share one buffer over the delegate.
     */
    BufferedSource bufferedSource;

    public ResponseBodyImp4Ni(ResponseBody impl, NetworkRecord transferData) {
        this.impl = impl;
        this.transferData = transferData;
    }


    @Override
    public void close() {
        impl.close();
    }

    @Override
    public MediaType contentType() {
        return impl.contentType();
    }

    @Override
    public long contentLength() {
        return impl.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrap(impl.source()));
        }
        return bufferedSource;
    }

    public Source wrap(BufferedSource bufferedSource) {
        return new ForwardingSourceImp(bufferedSource);
    }

    @Override
    public void onSessionComplete() {
        MafLog.log("ResponseBodyImp4Ni onSessionComplete");
    }

    class ForwardingSourceImp extends ForwardingSource {
        public ForwardingSourceImp(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            try {
                long data = super.read(sink, byteCount);
                // Zero also counts as the end here, and there is no once-only flag, so each read
                // returning 0 or -1 calls complete() and stamps the times again.
                if (data <= 0) {
                    complete();
                }

                return data;
            } catch (IOException e) {
                error(e);
                throw e;
            }
        }

        public void complete() {
            if(transferData!= null) {
                // Both fields read the clock separately, so the two values can differ by a
                // millisecond.
                transferData.getLastIndex().setRequestEnd(System.currentTimeMillis());
                transferData.getLastIndex().setResponseHeaderEnd(System.currentTimeMillis());
                onSessionComplete();
            } else {
                ExceptionSenderManager.send("apm-network",0,"ResponseBodyImp4Ni-complete transferData is null",
                        new Exception("ResponseBodyImp4Ni complete transferData is null"),1,"");
            }

        }

        public void error(Throwable throwable) {
            if(transferData!= null) {
                // A failed read still sets the response-header end, so that field is filled on
                // both paths.
                transferData.getLastIndex().setRequestFail(System.currentTimeMillis());
                transferData.getLastIndex().setResponseHeaderEnd(System.currentTimeMillis());
                onSessionComplete();
            } else {
                ExceptionSenderManager.send("apm-network",0,"ResponseBodyImp4Ni-error transferData is null",
                        new Exception("ResponseBodyImp4Ni complete transferData is null"),1,"");
            }
        }

        @Override
        public Timeout timeout() {
            return super.timeout();
        }

        @Override
        public void close() throws IOException {
            super.close();
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }


}
