/*
 * Describes one download from an HTTP or HTTPS source to a destination, with fluent setters for
 * listener, retry policy, headers, delete flags and a caller context. Downloader reads these
 * fields to build the download and assigns the id. Custom serialization stores the two Uris as
 * strings and keeps the retry policy only if it is itself Serializable. The listener is never
 * saved, so a restored request has none.
 */
package com.nd.sdp.ele.android.download.mini;

import android.net.Uri;

import com.nd.sdp.ele.android.download.mini.retry.DefaultRetryPolicy;
import com.nd.sdp.ele.android.download.mini.retry.RetryPolicy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class DownloadReq implements Serializable  {

    public enum Priority {
        /** Lowest priority level. */
        LOW,
        /** Normal priority. */
        NORMAL,
        /** High priority. */
        HIGH,
        /** Highest priority. */
        IMMEDIATE
    }

    /**
     * Stays -1 until Downloader.add assigns a sequence id, and those ids start at 1.
     */
    private int mId = -1;
    private transient Uri mDownUri;
    private transient Uri mDestUri;
    private transient DownloadListener mListener;
    private Serializable mDownloadContext;
    private transient RetryPolicy mRetryPolicy;
    private HashMap<String, String> mCustomHeaders;
    private boolean mDeleteOnExist = true;
    private boolean mDeleteOnFail = true;

    /**
     * Rejects null Uris with NullPointerException, and any scheme other than exactly "http" or
     * "https" with IllegalArgumentException, so a file or content Uri fails here.
     */
    public DownloadReq(Uri downUri, Uri destUri) {
        if (downUri == null || destUri == null) {
            throw new NullPointerException();
        }

        String scheme = downUri.getScheme();
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + downUri);
        }
        mCustomHeaders = new HashMap<String, String>();
        mDownUri = downUri;
        mDestUri = destUri;
    }

    public final int getId() {
        return mId;
    }

    final void setId(int id) {
        mId = id;
    }

    public Uri getDownUri() {
        return mDownUri;
    }

    public Uri getDestUri() {
        return mDestUri;
    }

    DownloadListener getListener() {
        return mListener;
    }

    public DownloadReq listener(DownloadListener listener) {
        this.mListener = listener;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        // With no policy set, every call builds a fresh DefaultRetryPolicy rather than storing
        // one.
        return mRetryPolicy == null ? new DefaultRetryPolicy() : mRetryPolicy;
    }

    public DownloadReq retry(RetryPolicy retryPolicy) {
        this.mRetryPolicy = retryPolicy;
        return this;
    }

    HashMap<String, String> getCustomHeaders() {
        return mCustomHeaders;
    }

    public DownloadReq headers(HashMap<String, String> headers) {
        // Merges into the existing map, so keys already present are overwritten and all others are
        // kept.
        this.mCustomHeaders.putAll(headers);
        return this;
    }

    public DownloadReq header(String key, String value) {
        this.mCustomHeaders.put(key, value);
        return this;
    }

    public boolean isDeleteOnExist() {
        return mDeleteOnExist;
    }

    public DownloadReq deleteOnExist(boolean deleteOnExist) {
        this.mDeleteOnExist = deleteOnExist;
        return this;
    }

    public boolean isDeleteOnFail() {
        return mDeleteOnFail;
    }

    public DownloadReq deleteOnFail(boolean deleteOnFail) {
        this.mDeleteOnFail = deleteOnFail;
        return this;
    }

    public Object getDownloadContext() {
        return mDownloadContext;
    }

    public DownloadReq context(Serializable serializable) {
        this.mDownloadContext = serializable;
        return this;
    }

    /**
     * The Uris are written as strings after the default fields. A retry policy that is not
     * Serializable is written as null, so after reading, getRetryPolicy falls back to the default.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(mDownUri.toString());
        out.writeObject(mDestUri.toString());
        out.writeObject(mRetryPolicy instanceof Serializable ? mRetryPolicy : null);
    }

    /**
     * Must read in exactly the order writeObject wrote: down Uri, dest Uri, then retry policy.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mDownUri = Uri.parse((String) in.readObject());
        mDestUri = Uri.parse((String) in.readObject());
        mRetryPolicy = (RetryPolicy) in.readObject();
    }
}
