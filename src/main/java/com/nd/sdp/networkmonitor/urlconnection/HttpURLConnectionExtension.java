/*
 * Wraps a platform HttpURLConnection so that every call is forwarded to it while the request and
 * its response are measured into one NetworkRecord. The record is created on first use by
 * getNetworkRecord and shared by the methods and the stream listeners. Methods that read response
 * data call checkResponse to copy that data into the record while it is not finished. Body streams
 * are wrapped in counting streams whose completion or error callbacks fill in sizes and status,
 * then end the session through addTransactionAndErrorData or error; both stamp times and hand the
 * record to NetworkCommon.save through onSessionComplete. IOExceptions caught on the forwarding
 * path are recorded through error and then rethrown, so callers see the same exceptions as the
 * wrapped connection raises.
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
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * Subclasses HttpURLConnection so the wrapper can be handed out wherever the platform type is
 * expected, and implements ISessionWorker for its onSessionComplete callback.
 */
public class HttpURLConnectionExtension extends HttpURLConnection implements
        ISessionWorker {
    /**
     * The wrapped connection that does all real network work; the overridden methods delegate to
     * it.
     */
    public HttpURLConnection impl;
    /**
     * Created on first use by getNetworkRecord; disconnect and the error-stream listener read this
     * field directly instead of going through the getter.
     */
    public  NetworkRecord networkRecord;



    /**
     * The base class gets impl's URL so its own fields agree with the wrapped connection.
     * getNetworkRecord runs here, so the record exists from construction on, and injectHeaders
     * receives this wrapper rather than impl.
     */
    public HttpURLConnectionExtension(HttpURLConnection impl) {
        super(impl.getURL());
        this.impl = impl;
        UrlConnectionUtils.inspectFirst(getNetworkRecord(),this.impl);
        UrlConnectionUtils.injectHeaders(this);
    }
    public void getDns(HttpURLConnection urlConnection)
    {
        URL url = urlConnection.getURL();
        String site = url.getHost();
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        impl.addRequestProperty(field, newValue);
    }

    @Override
    public void disconnect() {
        // Reports only when a record exists and is not yet marked finished, so a record already
        // closed by a stream listener or by error is not reported again from here.
        if (networkRecord != null && !networkRecord.isFinish()){
            addTransactionAndErrorData();
        }
         impl.disconnect();
    }
    @Override
    public boolean usingProxy() {
        return impl.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // The record is made before connecting so that error has one to fill if connect throws.
        getNetworkRecord();
        try {
            impl.connect();
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    @Override
    public boolean getAllowUserInteraction() {
        return impl.getAllowUserInteraction();
    }

    @Override
    public int getConnectTimeout() {
        return impl.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
         getNetworkRecord();
        try {
            Object content = impl.getContent();
           // A negative length means the server sent no usable Content-Length; the session is then
           // left open here. With Content-Length 512, rcvSize becomes 512 and the session is
           // closed right away.
           int contentLength = impl.getContentLength();
            if (contentLength>=0 && !getNetworkRecord().isFinish()) {
                getNetworkRecord().setRcvSize(contentLength);
                addTransactionAndErrorData();
            }
            return content;
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        getNetworkRecord();
        try {
            Object content = impl.getContent(types);
            // Reached only on success; an IOException skips it and goes through error instead.
            checkResponse(); 
            return content;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public String getContentEncoding() {
        // The header accessors below share one pattern: make sure the record exists, forward the
        // call, then run checkResponse, because the forwarded call is what makes response data
        // available.
        getNetworkRecord();
        String retVal = impl.getContentEncoding();
        checkResponse();
        return retVal;
    }

    @Override
    public int getContentLength() {
        getNetworkRecord();
        int retVal = impl.getContentLength();
        checkResponse();
        return retVal;
    }

    @Override
    public String getContentType() {
        getNetworkRecord();
        String retVal = impl.getContentType();
        checkResponse();
        return retVal;
    }

    @Override
    public long getDate() {
        getNetworkRecord();
        long retVal = impl.getDate();
        checkResponse();
        return retVal;
    }

    @Override
    public long getHeaderFieldDate(String key, long defaultValue) {
        getNetworkRecord();
        long retVal =  impl.getHeaderFieldDate(key, defaultValue);
        checkResponse(); 
        return retVal;
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return impl.getInstanceFollowRedirects();
    }

    @Override
    public Permission getPermission() throws IOException {

        try {
            // Permission lookups are forwarded without touching the record.
            return impl.getPermission();
        } catch (IOException e) {
            throw e;
        }
    }

    @Override
    public String getRequestMethod() {
        NetworkRecord nr = getNetworkRecord();
        String retVal = impl.getRequestMethod();
        // Reading the method also refreshes the method stored in the record.
        nr.setMethod(retVal);
        return retVal;
    }

    @Override
    public int getResponseCode() throws IOException {
        getNetworkRecord();
        try {
            int retVal = impl.getResponseCode();
            checkResponse();
            return retVal;

        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    @Override
    public String getResponseMessage() throws IOException {
        getNetworkRecord();
        try {
            String retVal =  impl.getResponseMessage();
            checkResponse();
            return retVal;
        } catch (IOException e) {
            error(e);
            throw e;
        }

    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        impl.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        impl.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        impl.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        getNetworkRecord();
        try {
            impl.setRequestMethod(method);
            // The method is stored only after impl has accepted it; a ProtocolException is
            // recorded as a failure and rethrown.
            getNetworkRecord().setMethod(method);

        } catch (ProtocolException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public boolean getDefaultUseCaches() {
        return impl.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return impl.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return impl.getDoOutput();
    }

    @Override
    public long getExpiration() {
        getNetworkRecord();
        long retVal =  impl.getExpiration();
        checkResponse();
        return retVal;
    }

    @Override
    public String getHeaderField(int pos) {
        getNetworkRecord();
        String retVal =  impl.getHeaderField(pos);
        checkResponse(); 
        return retVal;
    }

    @Override
    public String getHeaderField(String key) {
        getNetworkRecord();
        String retVal =  impl.getHeaderField(key);
        checkResponse(); 
        return retVal;
    }

    @Override
    public int getHeaderFieldInt(String key, int defaultValue) {
        getNetworkRecord();
        int retVal =  impl.getHeaderFieldInt(key, defaultValue);
        checkResponse(); 
        return retVal;
    }

    @Override
    public String getHeaderFieldKey(int posn) {
        getNetworkRecord();
        String retVal = impl.getHeaderFieldKey(posn);
        checkResponse();
        return retVal;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        getNetworkRecord();
        Map<String, List<String>> retVal =  impl.getHeaderFields();
        checkResponse(); 
        return retVal;
    }

    @Override
    public long getIfModifiedSince() {
       getNetworkRecord();
        long retVal = impl.getIfModifiedSince();
        checkResponse();
        return retVal;
    }
    /**
     * Holds the error-stream wrapper so that repeated getErrorStream calls return the same
     * counting stream and its listener is attached once; only getErrorStream assigns it.
     */
    CountingInputStream countingInputStream;
    @Override
    public InputStream getInputStream() throws IOException {

        final NetworkRecord nr = getNetworkRecord();
        try {

                // impl.getInputStream is called first, so a failure to get the body goes to the
                // catch below. Response inspection runs only after a stream is obtained, and first
                // arrival is stamped at the moment the stream is handed out.
                CountingInputStream stream = new CountingInputStream(
                        impl.getInputStream());
            UrlConnectionUtils.inspectAndInstrumentResponse(nr, impl);
            nr.getFirstIndex().setFirstArrival(System.currentTimeMillis());
            stream
                    .addStreamCompleteListener(new StreamCompleteListener() {
                        @Override
                        public void streamError(StreamCompleteEvent e) {
                            // On a read error the partial byte count is kept and the status is
                            // fetched best-effort before error saves the record.
                            if (!nr.isFinish())
                                nr.setRcvSize(e.getBytes());
                            try {
                                nr.setStatus_code(impl.getResponseCode());
                            } catch(IOException ignore) {
                                
                            }

                            error(e.getException());
                        }

                        @Override
                        public void streamComplete(StreamCompleteEvent e) {
                           if (!nr.isFinish()) {
                               // The Content-Length header wins when known. If it is -1, the
                               // counted bytes are used: with no header and 2048 bytes read,
                               // rcvSize is 2048; with a header of 1000, rcvSize is 1000 whatever
                               // was counted.
                               long contentLength = impl.getContentLength();
                               long fileSize  =  e.getBytes() ;
                               if(contentLength<0) {
                                   contentLength = fileSize;
                               }
                               nr.setRcvSize(contentLength);
                               try {
                                   nr.setStatus_code(impl.getResponseCode());
                               } catch(IOException e2) {
                                   
                               }
                               addTransactionAndErrorData();
                               }
                        }
                    });

          
            return stream;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public InputStream getErrorStream() {
       getNetworkRecord();
        // Returns the cached wrapper, so a second call does not wrap the raw stream again.
        if (countingInputStream !=null){
            return countingInputStream;
        }
        CountingInputStream countingInputStream;
        try {
        countingInputStream = new CountingInputStream(
                impl.getErrorStream(),true);
            // Cached before the listener is attached; the listener is registered only on this
            // first construction.
            this.countingInputStream = countingInputStream;
        countingInputStream
                .addStreamCompleteListener(new StreamCompleteListener() {
                    @Override
                    public void streamError(StreamCompleteEvent e) {
                        if (!networkRecord.isFinish())
                            networkRecord.setRcvSize(e.getBytes());
                            error(e.getException());
                    }

                    @Override
                    public void streamComplete(StreamCompleteEvent e) {
                        // Stays 0 when getResponseCode throws, which also makes the 206 test below
                        // false.
                        int status_code = 0;
                        if (!networkRecord.isFinish()) {
                            try {
                                status_code = impl.getResponseCode();
                                networkRecord.setStatus_code(status_code);
                            } catch (IOException ignore) {
                            } 
                            long contentLength = e.getBytes();
                            // For 206 partial content the counted bytes are kept; otherwise a
                            // known header length replaces them. A 404 with Content-Length 120
                            // records 120, and a 206 records the bytes actually read.
                            if (status_code != 206) {
                                long headerLength = impl.getContentLength();
                                if (headerLength >= 0)
                                    contentLength = headerLength;
                            }
                            networkRecord.setRcvSize(contentLength);
                            addTransactionAndErrorData();
                        }
                    }
                });
        return countingInputStream;

        } catch (Exception e) {
            // Any failure while building the wrapper is logged and the raw error stream is
            // returned, so the caller still gets the body, only without counting.
            MafLog.log("errorStream :"+e.toString());
            return impl.getErrorStream();

        }

    }

    @Override
    public long getLastModified() {
        getNetworkRecord();
        long retVal =   impl.getLastModified();
        checkResponse();
        return retVal;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        try {
            // The record is not touched until one of the listeners fires.
            OutputStream retVal =          new CountingOutputStream(impl.getOutputStream());
            ((CountingOutputStream) retVal).addStreamCompleteListener(new StreamCompleteListener() {
                @Override
                public void streamComplete(StreamCompleteEvent e) {
                    NetworkRecord networkRecord = getNetworkRecord();
                    if (!networkRecord.isFinish()) {
                        // An explicit content-length request property overrides the counted bytes:
                        // a property of "300" with 280 bytes written records 300. An unparsable
                        // value falls back to the count. This path only sets sendSize and leaves
                        // the session open for the response side to close.
                        String requestProperty = impl
                                .getRequestProperty("content-length");
                        long bytes = e.getBytes();
                        if (requestProperty != null) {
                            try {
                                bytes = Long.parseLong(requestProperty);
                            } catch (NumberFormatException ignored) {
                                //ignore
                            }
                        }
                        networkRecord.setSendSize(bytes);
                    }
                }

                @Override
                public void streamError(StreamCompleteEvent e) {
                    NetworkRecord networkRecord = getNetworkRecord();
                    if (!networkRecord.isFinish()) {
                        networkRecord.setSendSize(e.getBytes());
                    }
                    try {
                        networkRecord.setStatus_code(impl.getResponseCode());
                    } catch (IOException ignored) {
                        //ignore
                    }
                    // A write failure ends the session as failed and saves the record.
                    error(e.getException());

                }
            });
            return retVal;

        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public int getReadTimeout() {
        return impl.getReadTimeout();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        try {
            // Forwarded unchanged, so the IllegalStateException that HttpURLConnection raises once
            // connected still reaches the caller.
            return impl.getRequestProperties();
        } catch (IllegalStateException e) {
            throw e;
        }

    }

    @Override
    public String getRequestProperty(String field) {
        return impl.getRequestProperty(field);

    }

    @Override
    public URL getURL() {
        return impl.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return impl.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        impl.setAllowUserInteraction(newValue);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        impl.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        impl.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        impl.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        impl.setDoOutput(newValue);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        impl.setIfModifiedSince(newValue);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        impl.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        // Only this setter copies headers into the record; addRequestProperty forwards without
        // recording.
        getNetworkRecord().addHeader(field,newValue);
        impl.setRequestProperty(field, newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        impl.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        return impl.toString();
    }



    /**
     * Skipped once the record is finished, so a saved record's response data is not overwritten by
     * later accessor calls.
     */
    private void checkResponse() {
        if (!getNetworkRecord().isFinish()) {
            UrlConnectionUtils.inspectAndInstrumentResponse(getNetworkRecord(),
                    impl);
        }
    }
    /**
     * Creates the single record for this wrapper on first call; the tracking methods go through
     * here, so they get a record even before any other call has run.
     */
    public NetworkRecord getNetworkRecord(){
        if (networkRecord == null) {
           networkRecord = new NetworkRecord();
        }
        return networkRecord;
    }



    /**
     * Fills in network type, URL, host and method. The status comes from impl, or, when that
     * throws, NetworkCommon.calStatusCode derives it from the exception and the current status.
     * The failure timestamps share one value, the stack is added, and the record is saved.
     */
    public  void error(Throwable e) {
        getNetworkRecord().setNetwork_type(
                NetworkCommon.getNetworkType(ApmHttpNetworkMonitorPlugin.getContext()));
        URL url = impl.getURL();
        // "UNKNOWN" stands in for the URL and host when impl has no URL.
        getNetworkRecord().setUrl(url != null ? impl.getURL().toString() : "UNKNOWN");
        getNetworkRecord().setHostname(url != null ? impl.getURL().getHost() : "UNKNOWN");
        getNetworkRecord().setMethod(impl.getRequestMethod());
        try {
            getNetworkRecord().setStatus_code(impl.getResponseCode());
        } catch (IOException e2) {
            getNetworkRecord().setStatus_code(NetworkCommon.calStatusCode(e, getNetworkRecord().getStatus_code()));
        }
        long now = System.currentTimeMillis();
        getNetworkRecord().getFirstIndex().setResponseHeaderEnd(now);
        getNetworkRecord().getFirstIndex().setRequestFail(now);
        getNetworkRecord().setCallFail(now);
        getNetworkRecord().addStack(Utils.convertExceptionStack(e));
        onSessionComplete();
    }

    /**
     * Closes a successful session: the three end timestamps share one value. Any exception is
     * printed and swallowed, so a reporting failure never reaches the caller that was reading a
     * stream.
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
        // Stamps the save time on the record and passes it to NetworkCommon.save.
        MafLog.log("UrlConnection save");
        getNetworkRecord().setTimestamp(System.currentTimeMillis());
        NetworkCommon.save(getNetworkRecord());
    }

}
