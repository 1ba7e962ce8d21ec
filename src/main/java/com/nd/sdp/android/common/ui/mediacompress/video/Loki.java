/*
 * Collects a context, input Uri, output path and format strategy through Builder, checks them in
 * build, then get runs a synchronous transcode on the MediaTranscoder singleton. With a context
 * the Uri is passed as is; without one, its string form is passed instead. A false result becomes
 * an IOException; otherwise the output path is wrapped in a File and returned. adapt hands the
 * same builder call to a CallAdapter as a Call, so the adapter decides how and when it runs.
 */
package com.nd.sdp.android.common.ui.mediacompress.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.mediacompress.Call;
import com.nd.sdp.android.common.ui.mediacompress.CallAdapter;
import com.nd.sdp.android.common.ui.mediacompress.video.format.MediaFormatStrategy;

import java.io.File;
import java.io.IOException;

/**
 * 视频压缩入口，通过 Builder 配置输入、输出后同步转码
 */
public class Loki {
    private Context mContext;
    private Uri mInUri;
    private String mOutPath;

    private MediaFormatStrategy mMediaFormatStrategy;

    /**
     * @deprecated Use {@link #with(Context context)} instead.
     */
    @Deprecated
    public static Builder with() {
        return new Builder(null);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public Loki(Context context, Uri inUri, String outPath, MediaFormatStrategy mediaFormatStrategy) {
        // Only the application context is stored, never the caller's context itself; a null
        // context leaves mContext null, which makes get use the string overload.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mInUri = inUri;
        mOutPath = outPath;
        mMediaFormatStrategy = mediaFormatStrategy;
    }

    public File get() throws IOException {
        final boolean result;
        if(mContext == null){
            result = MediaTranscoder.getInstance().transcodeVideoSync(mInUri.toString(), mOutPath,
                    mMediaFormatStrategy);
        } else {
            result = MediaTranscoder.getInstance().transcodeVideoSync(mContext, mInUri, mOutPath,
                    mMediaFormatStrategy);
        }

        // The transcoder signals failure by returning false, so converting it here means callers
        // only ever receive a File after a successful transcode.
        if (!result) {
            throw new IOException("Compress Error");
        }
        return new File(mOutPath);
    }

    public static class Builder {
        private String mOutPath;
        private Context mContext;
        private Uri mInUri;
        private MediaFormatStrategy mMediaFormatStrategy;

        Builder(Context context) {
            mContext = context;
        }

        /**
         * @deprecated Use {@link #inUri(Uri uri)} instead.
         */
        @Deprecated
        public Builder inPath(final String inPath) {
            mInUri = Uri.parse(inPath);
            return this;
        }

        public Builder inUri(final Uri inUri) {
            mInUri = inUri;
            return this;
        }

        public Builder outPath(final String outPath) {
            mOutPath = outPath;
            return this;
        }
        public Builder mediaFormatStrategy(final MediaFormatStrategy mediaFormatStrategy) {
            mMediaFormatStrategy = mediaFormatStrategy;
            return this;
        }

        public Loki build() {
            // These checks run before construction so get never sees a null Uri or strategy;
            // TextUtils.isEmpty rejects both a null and an empty out path.
            if (mInUri == null) {
                throw new IllegalArgumentException("In Uri cannot be empty");
            }
            if (TextUtils.isEmpty(mOutPath)) {
                throw new IllegalArgumentException("Out Path cannot be empty");
            }
            if (mMediaFormatStrategy == null) {
                throw new IllegalArgumentException("MediaFormatStrategy cannot be empty");
            }
            return new Loki(mContext, mInUri, mOutPath, mMediaFormatStrategy);
        }

        public File get() throws IOException {
            return build().get();
        }

        public <T> T adapt(CallAdapter<T, Call<File>> callAdapter) {
            return callAdapter.adapt(new Call<File>() {
                @Override
                public File execute() throws Exception {
                    // Each execute builds a new Loki from the builder's fields as they are at that
                    // moment, so setters called after adapt still affect later executions.
                    return Builder.this.get();
                }
            });
        }
    }
}
