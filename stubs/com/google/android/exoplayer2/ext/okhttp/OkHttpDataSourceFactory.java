// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Network reads through an OkHttp 3 call factory.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StreamDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory callFactory;
    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new StreamDataSource(null, userAgent) {
            @Override
            protected long openHttp(DataSpec dataSpec) throws IOException {
                Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
                if (userAgent != null) {
                    builder.header("User-Agent", userAgent);
                }
                if (dataSpec.position > 0) {
                    builder.header("Range", "bytes=" + dataSpec.position + "-");
                }
                Response response = callFactory.newCall(builder.build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    int code = response.code();
                    response.close();
                    throw new IOException("HTTP " + code + " for " + dataSpec.uri);
                }
                setStream(response.body().byteStream());
                return response.body().contentLength();
            }
        };
    }
}
