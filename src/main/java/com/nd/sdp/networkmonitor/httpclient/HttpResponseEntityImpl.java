package com.nd.sdp.networkmonitor.httpclient;

import com.nd.apm.MafLog;
import com.nd.sdp.networkmonitor.ISessionWorker;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.io.CountingInputStream;
import com.nd.sdp.networkmonitor.io.CountingOutputStream;
import com.nd.sdp.networkmonitor.io.StreamCompleteListenerSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Counts the received bytes of a response entity that is not an HttpEntityWrapper. Reads through
 * getContent report via stream events, while writeTo counts directly.
 */
public final class HttpResponseEntityImpl implements HttpEntity, StreamCompleteListener, ISessionWorker {
    private final HttpEntity impl;
    private final NetworkRecord transferData;
    private CountingInputStream contentStream;

    //This is the size of the returned content fetched from the Content-Length field in the response header.
    private final long contentLengthFromHeader;

    private HttpResponse response;

    public HttpResponseEntityImpl(HttpResponse response, NetworkRecord transferData, long
            contentLengthFromHeader) {
        this.response = response;
        this.impl = response.getEntity();
        this.transferData = transferData;
        this.contentLengthFromHeader = contentLengthFromHeader;
    }


    @Override
    public InputStream getContent() throws IOException {
        if (contentStream != null) {//if the stream handle has been created, return the existing one
            return contentStream;
        }
        try {
            // A plain entity knows its content length, unlike a chunked wrapper.
            contentStream = new CountingInputStream(this.impl.getContent(), true);
            // End and error events from this stream set the received size and times and save the
            // record.
            contentStream.addStreamCompleteListener(this);
            return contentStream;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public void consumeContent() throws IOException {
        MafLog.error("consumeContent");
        try {
            impl.consumeContent();
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public Header getContentEncoding() {
        return impl.getContentEncoding();
    }

    @Override
    public long getContentLength() {
        return impl.getContentLength();
    }

    @Override
    public Header getContentType() {
        return impl.getContentType();
    }

    @Override
    public boolean isChunked() {
        return impl.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        return impl.isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return impl.isStreaming();
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        MafLog.error("writeTo");
        // When the record is already finished, output goes straight through, uncounted, and
        // nothing is saved.
        if (!transferData.isFinish()) {
            CountingOutputStream counterOut = new CountingOutputStream(outstream);

            try {
                impl.writeTo(counterOut);
                if (!transferData.isFinish()) {
                    // A positive header length wins over the count, e.g. Content-Length 2048 with
                    // 1900 bytes written records 2048. A missing or zero header falls back to the
                    // count.
                    if (contentLengthFromHeader > 0) {
                        transferData.setRcvSize(contentLengthFromHeader);
                    } else {
                        transferData.setRcvSize(counterOut.getCount());
                    }
                    onSessionComplete();
                }
            } catch (IOException e) {
                error(e);
                // Keeps the bytes written before the failure, then rethrows to the caller.
                if (!transferData.isFinish()) {
                    transferData.setRcvSize(counterOut.getCount());
                }
                e.printStackTrace();
                throw e;
            }
        } else {
            impl.writeTo(outstream);
        }
    }

    @Override
    public void streamComplete(StreamCompleteEvent event) {
        ((StreamCompleteListenerSource) event.getSource()).removeStreamCompleteListener(this);
        MafLog.error("streamComplete");
        // The size is set only for an unfinished record, but end times are always stamped and the
        // record always saved.
        if (!transferData.isFinish()) {
            MafLog.error("transaction not complete");
            if (contentLengthFromHeader > 0) {
                transferData.setRcvSize(contentLengthFromHeader);
            } else {
                transferData.setRcvSize(event.getBytes());
            }
        }
        transferData.setCallEnd(System.currentTimeMillis());
        transferData.getFirstIndex().setResponseHeaderEnd(System.currentTimeMillis());
        transferData.getFirstIndex().setRequestEnd(System.currentTimeMillis());
        onSessionComplete();

    }

    @Override
    public void streamError(StreamCompleteEvent event) {
        ((StreamCompleteListenerSource) event.getSource()).removeStreamCompleteListener(this);
        transferData.addStack(Utils.convertExceptionStack(event.getException()));
        if (!transferData.isFinish()) {
            transferData.setRcvSize(event.getBytes());//Record the bytes received so far

        }
        // Fail times are stamped and the record saved even if it was already finished.
        transferData.setCallFail(System.currentTimeMillis());
        transferData.getFirstIndex().setResponseHeaderEnd(System.currentTimeMillis());
        transferData.getFirstIndex().setRequestEnd(System.currentTimeMillis());
        onSessionComplete();

    }

    /**
     * Shared by getContent, consumeContent and writeTo failures. Each call marks call fail and
     * saves the record.
     */
    private void error(Throwable throwable) {
        NetworkCommon.calStatusCode(throwable, 1000);

        transferData.addStack(Utils.convertExceptionStack(throwable));
        transferData.setCallFail(System.currentTimeMillis());
        onSessionComplete();
    }

    @Override
    public void onSessionComplete() {
        MafLog.log("HttpClient save");
        NetworkCommon.save(transferData);
    }

}
