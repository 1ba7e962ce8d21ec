/*
 * Wraps a request body so the bytes sent are measured and stored on the NetworkRecord. writeTo
 * counts through a CountingOutputStream and stores the size, while getContent returns a
 * CountingInputStream whose completion or error callback records the size and time and then saves
 * the record. Both paths skip counting once the record is marked sent. Failures append their stack
 * to the record and are rethrown, and every other HttpEntity method delegates unchanged.
 */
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

public final class HttpRequestEntityImpl implements StreamCompleteListener, HttpEntity, ISessionWorker {
    private final HttpEntity impl;
    private final NetworkRecord transferData;


    public HttpRequestEntityImpl(HttpEntity requestEntityImpl, NetworkRecord transferData) {
        impl = requestEntityImpl;
        this.transferData = transferData;
    }

    @Override
    public void consumeContent() throws IOException {
        try {
            impl.consumeContent();
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        try {
            // A record already marked sent gets the raw stream, so no listener is attached and
            // this entity saves nothing.
            if (transferData.isSent()) {
                return impl.getContent();
            }
            else {
                CountingInputStream inputStreamForRequest = new CountingInputStream(impl.getContent());
                inputStreamForRequest.addStreamCompleteListener(this);
                return inputStreamForRequest;
            }
        } catch (Throwable e) {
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
        try {
            if (! transferData.isSent()) {
                CountingOutputStream counterOut = new CountingOutputStream(outstream);
                impl.writeTo(counterOut);
                // The size is stored only after a successful write, and unlike the stream path
                // this does not save the record.
                transferData.setSendSize(counterOut.getCount());
            }
            else {
                impl.writeTo(outstream);
            }
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public void streamComplete(StreamCompleteEvent event) {
        ((StreamCompleteListenerSource) event.getSource()).removeStreamCompleteListener(this);
        // Detaching the listener first keeps a later event from the same stream from saving the
        // record again.
        transferData.setSendSize(event.getBytes());
        transferData.setCallEnd(System.currentTimeMillis());
        onSessionComplete();
    }

    @Override
    public void streamError(StreamCompleteEvent event) {
        ((StreamCompleteListenerSource) event.getSource()).removeStreamCompleteListener(this);
        transferData.addStack(Utils.convertExceptionStack(event.getException()));
        // For a finished record only the stack is appended; no size is set and nothing is saved.
        if (!transferData.isFinish()) {
            transferData.setSendSize(event.getBytes());
            transferData.setCallFail(System.currentTimeMillis());
            error(event.getException());
            onSessionComplete();
        }
    }

    /**
     * Appends the throwable's stack without stamping a failure time or saving.
     */
    public void error(Throwable throwable) {
        transferData.addStack(Utils.convertExceptionStack(throwable));
    }

    @Override
    public void onSessionComplete() {
        MafLog.log("HttpClient save");
        NetworkCommon.save(transferData);
    }
}
