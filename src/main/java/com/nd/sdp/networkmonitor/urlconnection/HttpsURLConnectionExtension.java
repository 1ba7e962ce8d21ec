/*
 * Wraps a platform HTTPS connection so that every overridden call is forwarded to the wrapped
 * instance, while a single NetworkRecord collects timing, URL, method, status code and byte counts
 * for the request. Construction stamps the start times and adds tracing request headers. Response
 * getters refresh the record from the wrapped connection until the record reports finished. The
 * record is saved through onSessionComplete from error() on a caught failure, or from
 * addTransactionAndErrorData() when the body stream completes, when getContent() knows the length,
 * or when disconnect() runs on a record not yet finished. Calls made directly on impl skip all of
 * this bookkeeping.
 */
package com.nd.sdp.networkmonitor.urlconnection;

import com.nd.apm.MafLog;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.ISessionWorker;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;
import com.nd.sdp.networkmonitor.io.CountingInputStream;
import com.nd.sdp.networkmonitor.io.CountingOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public class HttpsURLConnectionExtension extends HttpsURLConnection implements ISessionWorker {

    /**
     * The connection that does all real I/O. The superclass built in the constructor only supplies
     * a URL; the overridden methods read and write impl instead.
     */
    public HttpsURLConnection impl;

    public HttpsURLConnectionExtension(HttpsURLConnection impl) {
        // HttpsURLConnection has no no-argument constructor, so the wrapped connection's URL is
        // passed up to keep the superclass's view consistent.
        super(impl.getURL());
        this.impl = impl;

        // Timing starts when the wrapper is built, not at connect(); this call also creates the
        // record that later getNetworkRecord() calls return.
        UrlConnectionUtils.inspectFirst(getNetworkRecord(), this.impl);

        // Headers are set through this wrapper's setRequestProperty, which forwards them to impl.
        // This has to happen before impl connects, because URLConnection rejects request property
        // changes after connecting.
        UrlConnectionUtils.injectHeaders(this);
    }

    public String getCipherSuite() {
        return impl.getCipherSuite();
    }

    public Certificate[] getLocalCertificates() {

        return impl.getLocalCertificates();
    }

    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {

        try {
            return impl.getServerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            // The failure is recorded and saved before rethrowing, so the caller still receives
            // the original exception.
            error(e);
            throw e;
        }

    }

    public void addRequestProperty(String field, String newValue) {
        impl.addRequestProperty(field, newValue);
    }

    public void disconnect() {
        // Saves on disconnect only when no stream completion or getContent path has already marked
        // the record finished, for example when the caller never reads the body.
        if (networkRecord != null && !networkRecord.isFinish()) {
            addTransactionAndErrorData();
        }
        impl.disconnect();
    }

    public boolean usingProxy() {
        return impl.usingProxy();
    }

    @Override
    public void connect() throws IOException {

        // The getNetworkRecord() calls at the top of these methods only ensure the record exists;
        // after construction they return the same instance.
        getNetworkRecord();
        try {
            impl.connect();
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    public boolean getAllowUserInteraction() {
        return impl.getAllowUserInteraction();
    }

    public int getConnectTimeout() {
        return impl.getConnectTimeout();
    }

    public Object getContent() throws IOException {

        getNetworkRecord();
        try {
            Object result = impl.getContent();

            // After the content object is read, a declared length of -1 (unknown) skips saving
            // here, leaving the record to a stream listener or to disconnect().
            int contentLength = impl.getContentLength();
            if (contentLength >= 0) {
                NetworkRecord networkRecord = getNetworkRecord();
                if (!networkRecord.isFinish()) {
                    networkRecord.setRcvSize(contentLength);
                    addTransactionAndErrorData();
                }
            }

            return result;
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    public Object getContent(Class[] types) throws IOException {

        getNetworkRecord();
        try {
            Object result = impl.getContent(types);
            // Refreshes URL, host, size and status from impl once the response is available.
            checkResponse();
            return result;
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    public String getContentEncoding() {

        getNetworkRecord();
        String result = impl.getContentEncoding();
        checkResponse();
        return result;
    }

    public int getContentLength() {

        getNetworkRecord();
        int result = impl.getContentLength();
        checkResponse();
        return result;
    }

    public String getContentType() {

        getNetworkRecord();
        String result = impl.getContentType();
        checkResponse();
        return result;
    }

    public long getDate() {

        getNetworkRecord();
        long result = impl.getDate();
        checkResponse();
        return result;
    }

    /**
     * Cached so that repeated getErrorStream() calls hand back the same counting wrapper instead
     * of stacking new ones.
     */
    CountingInputStream countingInputStream;

    public InputStream getErrorStream() {

        getNetworkRecord();

        if (countingInputStream != null) {
            return countingInputStream;
        }
        try {
            // If building the wrapper throws, the raw error stream is returned uncounted. Because
            // the cache stays null in that case, the next call tries to wrap again.
            countingInputStream = new CountingInputStream(impl.getErrorStream(), true);
            return countingInputStream;
        } catch (Exception e) {
            return impl.getErrorStream();
        }

    }

    public long getHeaderFieldDate(String name, long Default) {

        getNetworkRecord();
        long result = impl.getHeaderFieldDate(name, Default);
        checkResponse();
        return result;
    }

    public boolean getInstanceFollowRedirects() {
        return impl.getInstanceFollowRedirects();
    }

    public Permission getPermission() throws IOException {
        return impl.getPermission();
    }

    public String getRequestMethod() {
        NetworkRecord networkRecord = getNetworkRecord();
        String method = impl.getRequestMethod();
        // Reading the method also copies it into the record.
        networkRecord.setMethod(method);

        return method;

    }

    public int getResponseCode() throws IOException {

        getNetworkRecord();
        try {
            int result = impl.getResponseCode();
            checkResponse();
            return result;
        } catch (IOException e) {

            error(e);
            throw e;
        }

    }

    public String getResponseMessage() throws IOException {

        getNetworkRecord();
        try {
            String result = impl.getResponseMessage();
            checkResponse();
            return result;
        } catch (IOException e) {

            error(e);
            throw e;
        }

    }

    public void setChunkedStreamingMode(int chunklen) {
        impl.setChunkedStreamingMode(chunklen);
    }

    public void setFixedLengthStreamingMode(int contentLength) {
        impl.setFixedLengthStreamingMode(contentLength);
    }

    public void setInstanceFollowRedirects(boolean followRedirects) {
        impl.setInstanceFollowRedirects(followRedirects);
    }

    public void setRequestMethod(String method) throws ProtocolException {

        getNetworkRecord();
        try {
            impl.setRequestMethod(method);
            // The method is stored only after impl accepts it; a rejected method throws
            // ProtocolException and is recorded as a failure.
            networkRecord.setMethod(method);
        } catch (ProtocolException e) {

            error(e);
            throw e;
        }

    }

    public boolean getDefaultUseCaches() {
        return impl.getDefaultUseCaches();
    }

    public boolean getDoInput() {
        return impl.getDoInput();
    }

    public boolean getDoOutput() {
        return impl.getDoOutput();
    }

    public long getExpiration() {

        getNetworkRecord();
        long result = impl.getExpiration();
        checkResponse();
        return result;
    }

    public String getHeaderField(int pos) {

        getNetworkRecord();
        String result = impl.getHeaderField(pos);
        checkResponse();
        return result;
    }

    public String getHeaderField(String key) {

        getNetworkRecord();
        String result = impl.getHeaderField(key);
        checkResponse();
        return result;
    }

    public int getHeaderFieldInt(String field, int Default) {

        getNetworkRecord();
        int result = impl.getHeaderFieldInt(field, Default);
        checkResponse();
        return result;
    }

    public String getHeaderFieldKey(int posn) {

        getNetworkRecord();
        String result = impl.getHeaderFieldKey(posn);
        checkResponse();
        return result;
    }

    public Map<String, List<String>> getHeaderFields() {

        getNetworkRecord();
        Map<String, List<String>> result = impl.getHeaderFields();
        checkResponse();
        return result;
    }

    public long getIfModifiedSince() {

        getNetworkRecord();
        long result = impl.getIfModifiedSince();
        checkResponse();
        return result;
    }

    public InputStream getInputStream() throws IOException {

        try {
            // If impl.getInputStream() throws (HttpURLConnection does this for error statuses),
            // control jumps straight to the catch, and no response inspection or first-arrival
            // stamp happens.
            CountingInputStream result = new CountingInputStream(impl.getInputStream());

            // The response headers are available once the input stream opens, so URL, length and
            // status are filled in here.
            UrlConnectionUtils.inspectAndInstrumentResponse(getNetworkRecord(), impl);

            // 收到第一个数据包的时间
            getNetworkRecord().getFirstIndex().setFirstArrival(System.currentTimeMillis());


            // The counting stream calls back when reading ends or fails; the callback reports the
            // session through addTransactionAndErrorData() or error().
            result.addStreamCompleteListener(new StreamCompleteListener() {
                @Override
                public void streamError(StreamCompleteEvent event) {

                    try {
                        // The status is still captured on a read failure; if getResponseCode()
                        // throws, the previous status is left unchanged.
                        getNetworkRecord().setStatus_code(impl.getResponseCode());
                    } catch (IOException ee) {

                    }

                    if (!getNetworkRecord().isFinish()) {
                        // On a read error, the bytes counted so far become the received size,
                        // unless the record is already finished.
                        getNetworkRecord().setRcvSize(event.getBytes());
                    }
                    error(event.getException());
                }

                @Override
                public void streamComplete(StreamCompleteEvent event) {
                    if (!getNetworkRecord().isFinish()) {

                        int statusCode = 0;
                        try {
                            statusCode = impl.getResponseCode();
                            getNetworkRecord().setStatus_code(statusCode);
                        } catch (IOException ee) {

                        }

                        long receiveBytes = event.getBytes();

                        // A 206 partial response keeps the counted bytes. Otherwise a non-negative
                        // Content-Length replaces them: a 200 with length 5000 and 4800 bytes
                        // counted records 5000, a 206 with 4800 counted records 4800, and a 200
                        // with length -1 records the counted bytes.
                        if (statusCode != 206) {
                            long contentLength = impl.getContentLength();
                            if (contentLength >= 0) {
                                //返回contentLength ，获取到真实
                                receiveBytes = contentLength;
                            }
                        }

                        getNetworkRecord().setRcvSize(receiveBytes);
                        addTransactionAndErrorData();
                    }
                }
            });
            return result;
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    public long getLastModified() {

        getNetworkRecord();
        long result = impl.getLastModified();
        checkResponse();
        return result;
    }

    public OutputStream getOutputStream() throws IOException {

        // Held in a final local so the anonymous listener can reach it; it is the same object as
        // the networkRecord field.
        final NetworkRecord nr = getNetworkRecord();

        try {
            CountingOutputStream result = new CountingOutputStream(impl.getOutputStream());
            result.addStreamCompleteListener(new StreamCompleteListener() {
                @Override
                public void streamError(StreamCompleteEvent event) {

                    if (!nr.isFinish()) {
                        nr.setSendSize(event.getBytes());
                    }
                    error(event.getException());

                }

                @Override
                public void streamComplete(StreamCompleteEvent event) {
                    if (!nr.isFinish()) {

                        // The send size prefers an explicit content-length request property. With
                        // "1024" set and 900 bytes written, 1024 is recorded; with "abc", the
                        // parse fails and 900 is kept. Completing the output stream sets the size
                        // but does not save the record.
                        String contentLengthHeader = impl.getRequestProperty("content-length");
                        long contentLength = event.getBytes();
                        if (contentLengthHeader != null) {
                            try {
                                contentLength = Long.parseLong(contentLengthHeader);
                            } catch (NumberFormatException e) {
                            }
                        }
                        nr.setSendSize(contentLength);
                    }
                }

            });
            return result;
        } catch (IOException e) {

            error(e);
            throw e;
        }
    }

    public int getReadTimeout() {

        return impl.getReadTimeout();
    }

    public Map<String, List<String>> getRequestProperties() {
        return impl.getRequestProperties();
    }

    public String getRequestProperty(String field) {
        return impl.getRequestProperty(field);
    }

    public URL getURL() {
        return impl.getURL();
    }

    public boolean getUseCaches() {
        return impl.getUseCaches();
    }

    public void setAllowUserInteraction(boolean newValue) {
        impl.setAllowUserInteraction(newValue);
    }

    public void setConnectTimeout(int timeoutMillis) {
        impl.setConnectTimeout(timeoutMillis);
    }

    public void setDefaultUseCaches(boolean newValue) {
        impl.setDefaultUseCaches(newValue);
    }

    public void setDoInput(boolean newValue) {
        impl.setDoInput(newValue);
    }

    public void setDoOutput(boolean newValue) {
        impl.setDoOutput(newValue);
    }

    public void setIfModifiedSince(long newValue) {
        impl.setIfModifiedSince(newValue);
    }

    public void setReadTimeout(int timeoutMillis) {
        impl.setReadTimeout(timeoutMillis);
    }

    public void setRequestProperty(String field, String newValue) {
        impl.setRequestProperty(field, newValue);
    }

    public void setUseCaches(boolean newValue) {
        impl.setUseCaches(newValue);
    }

    public String toString() {

        return impl.toString();
    }

    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return impl.getPeerPrincipal();
    }

    public Principal getLocalPrincipal() {
        return impl.getLocalPrincipal();
    }

    public void setHostnameVerifier(HostnameVerifier v) {
        impl.setHostnameVerifier(v);
    }

    public HostnameVerifier getHostnameVerifier() {
        return impl.getHostnameVerifier();
    }

    public void setSSLSocketFactory(SSLSocketFactory sf) {
        impl.setSSLSocketFactory(sf);
    }

    public SSLSocketFactory getSSLSocketFactory() {

        return impl.getSSLSocketFactory();
    }


    /**
     * Skipped once the record reports finished, so getter calls made after completion do not
     * rewrite its fields.
     */
    private void checkResponse() {

        NetworkRecord record = getNetworkRecord();

        if (!record.isFinish()) {
            UrlConnectionUtils.inspectAndInstrumentResponse(record, impl);
        }
    }

    private NetworkRecord networkRecord;

    /**
     * A lazily created single record, shared by every method and by the stream listeners.
     */
    private NetworkRecord getNetworkRecord() {

        if (networkRecord == null) {
            networkRecord = new NetworkRecord();
        }
        return networkRecord;
    }

    /**
     * Fills URL, host, method and status, stamps response-header end, request fail and call fail
     * with the same time, appends the exception stack, then saves.
     */
    public void error(Throwable e) {

        getNetworkRecord().setNetwork_type(NetworkCommon.getNetworkType(ApmHttpNetworkMonitorPlugin.getContext()));

        URL u = impl.getURL();
        // A null URL is recorded as "UNKNOWN" for both the URL and the host.
        getNetworkRecord().setUrl(u != null ? impl.getURL().toString() : "UNKNOWN");
        getNetworkRecord().setHostname(u != null ? impl.getURL().getHost() : "UNKNOWN");

        getNetworkRecord().setMethod(impl.getRequestMethod());
        try {
            // impl.getResponseCode() may try to connect or read. If that throws,
            // NetworkCommon.calStatusCode derives the status from the original exception and the
            // current status.
            getNetworkRecord().setStatus_code(impl.getResponseCode());
        } catch (IOException e1) {

            getNetworkRecord().setStatus_code(NetworkCommon.calStatusCode(e, getNetworkRecord().getStatus_code()));
        }
        // 业务错误的时间按照错误时间算
        long end = System.currentTimeMillis();

        getNetworkRecord().getFirstIndex().setResponseHeaderEnd(end);
        getNetworkRecord().getFirstIndex().setRequestFail(end);
        getNetworkRecord().setCallFail(end);

        getNetworkRecord().addStack(Utils.convertExceptionStack(e));
        onSessionComplete();
    }

    /**
     * The success path records the method and a shared end time, then saves. Any exception,
     * including one from saving, is printed and swallowed, so the caller's read or disconnect
     * still succeeds.
     */
    public void addTransactionAndErrorData() {
        try {
            getNetworkRecord().setMethod(impl.getRequestMethod());

            long end = System.currentTimeMillis();

            getNetworkRecord().getFirstIndex().setResponseHeaderEnd(end);
            getNetworkRecord().getFirstIndex().setRequestEnd(end);
            getNetworkRecord().setCallEnd(end);
            onSessionComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSessionComplete() {
        // There is no finished check here; every call saves, and the isFinish guards live in the
        // callers.
        MafLog.log("UrlConnection save");
        NetworkCommon.save(getNetworkRecord());
    }
}
