/*
 * Wraps an OkHttp response body so that reading it counts bytes and the end of the stream closes
 * out the NetworkRecord. source() wraps the delegate's source once in a ForwardingSourceImp; each
 * read adds its byte count, and the first end-of-stream result triggers complete(), which notifies
 * the optional listener, sets received size and end time, then clears the collector entry for the
 * trace ID and saves the record. An IOException during a read goes to error(), which stamps a
 * failure time and stack before the same clear-and-save, and is then rethrown. If the body is
 * closed before the stream reaches its end, neither path runs and nothing is saved.
 */
package com.nd.sdp.networkmonitor.okhttp;

import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.ISessionWorker;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.collect.NetworkRecordCollector;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ResponseBodyImp extends ResponseBody implements ISessionWorker {

    ResponseBody impl;
    /**
     * May be null; the inner source then reports the problem through ExceptionSenderManager
     * instead of saving.
     */
    NetworkRecord transferData;
    /**
     * Cached so every caller of source() shares one buffer and one byte count; a second Okio
     * buffer over the same delegate would split read-ahead data between them.
     */
    BufferedSource bufferedSource;
    /**
     * Holds one listener only; each call to addStreamCompleteListener replaces the previous one.
     */
    StreamCompleteListener listener;
    String traceID;

    public ResponseBodyImp(ResponseBody impl, NetworkRecord transferData, String traceID) {
        this.impl = impl;
        this.transferData = transferData;
        this.traceID = traceID;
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
        // The collector entry for the trace ID is cleared before the record is saved.
        NetworkRecordCollector.clearCurrentMap(traceID);
        NetworkCommon.save(transferData);
    }

    public void addStreamCompleteListener(StreamCompleteListener listener) {
        this.listener = listener;
    }


    class ForwardingSourceImp extends ForwardingSource {

        /**
         * Running total of bytes read through this source, later stored as the received size.
         */
        long cLength = 0;
        /**
         * Guards complete() because a source can keep returning -1 on later reads; without it the
         * record would be saved once per such read.
         */
        boolean completed = false;
        public ForwardingSourceImp(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            try {
                long data = super.read(sink, byteCount);
                // Zero is counted as data, and only -1 marks the end. Reads of 8192, 8192 and 1000
                // followed by -1 give a received size of 17384.
                if (data >= 0) {
                    cLength += data;
                } else if (!completed) {
                    completed = true;
                    complete();
                }
                return data;
            } catch (IOException e) {
                error(e);
                // The exception is rethrown after recording so the caller still sees the read
                // failure.
                throw e;
            }
        }

        public void complete() {
            if (listener != null) {
                // The listener hears the outcome even when the record is null.
                listener.streamComplete(new StreamCompleteEvent(this, cLength, null));
            }


            if (transferData != null) {
                transferData.setRcvSize(cLength);
                transferData.setCallEnd(System.currentTimeMillis());
                ResponseBodyImp.this.onSessionComplete();
            } else {
                ExceptionSenderManager.send("apm-network",0,"ResponseBodyImp-complete NetworkRecord is null",
                        new Exception("PlutoNetworkInterceptor-intercept NetworkRecord is null"),1,"");
            }
        }

        public void error(Throwable throwable) {
            if (listener != null) {
                listener.streamComplete(new StreamCompleteEvent(this, cLength, throwable));
            }

            // Clearing the listener means a later complete() on this source sends no second event.
            listener = null;

            if (transferData != null) {
                transferData.setCallFail(System.currentTimeMillis());
                transferData.addStack(Utils.convertExceptionStack(throwable));
                ResponseBodyImp.this.onSessionComplete();
            } else {
                ExceptionSenderManager.send("apm-network",0,"ResponseBodyImp-error NetworkRecord is null",
                        new Exception("PlutoNetworkInterceptor-intercept NetworkRecord is null"),1,"");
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
