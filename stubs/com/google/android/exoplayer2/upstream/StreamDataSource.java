// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Reads a Uri through an input stream: files, content Uris and http(s) (stand-in helper, not an ExoPlayer class).
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StreamDataSource implements DataSource {
    private final Context context;
    private final String userAgent;
    private InputStream in;
    private Uri uri;

    public StreamDataSource(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        long length;
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            in = new FileInputStream(file);
            length = file.length();
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            if (context == null) {
                throw new IOException("no context to open " + uri);
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            length = C.LENGTH_UNSET;
        } else {
            return openHttp(dataSpec);
        }
        if (dataSpec.position > 0) {
            long skipped = in.skip(dataSpec.position);
            length -= skipped;
        }
        return length;
    }

    protected long openHttp(DataSpec dataSpec) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        if (dataSpec.position > 0) {
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + dataSpec.uri);
        }
        in = connection.getInputStream();
        return connection.getContentLength();
    }

    protected void setStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        int n = in.read(buffer, offset, readLength);
        return n < 0 ? C.RESULT_END_OF_INPUT : n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            try {
                in.close();
            } finally {
                in = null;
            }
        }
    }
}
