// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Reads a whole cached copy when there is one, otherwise reads upstream and writes the copy on the way.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.IOException;

public final class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
    public static final int FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS = 1 << 2;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    private final Cache cache;
    private final DataSource upstream;
    private final DataSource cacheRead;
    private final DataSink.Factory sinkFactory;
    private final int flags;
    private DataSource current;
    private DataSink sink;
    private Uri uri;

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheRead, DataSink.Factory sinkFactory,
                           int flags, EventListener listener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheRead = cacheRead;
        this.sinkFactory = sinkFactory;
        this.flags = flags;
    }

    static File cacheFile(Cache cache, DataSpec dataSpec) {
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        return new File(cache.getCacheDir(), Integer.toHexString(key.hashCode()) + "_" + key.length() + ".exo");
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        File cached = cacheFile(cache, dataSpec);
        if (cached.isFile()) {
            try {
                current = cacheRead;
                return cacheRead.open(new DataSpec(Uri.fromFile(cached), dataSpec.position, dataSpec.length, dataSpec.key));
            } catch (IOException e) {
                if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                    throw e;
                }
            }
        }
        current = upstream;
        long length = upstream.open(dataSpec);
        if (sinkFactory != null && dataSpec.position == 0) {
            sink = sinkFactory.createDataSink();
            try {
                sink.open(dataSpec);
            } catch (IOException e) {
                sink = null;
            }
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int n = current.read(buffer, offset, readLength);
        if (sink != null) {
            if (n > 0) {
                sink.write(buffer, offset, n);
            } else if (n == C.RESULT_END_OF_INPUT) {
                DataSink done = sink;
                sink = null;
                done.close();
            }
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (current != null) {
                current.close();
            }
        } finally {
            current = null;
            if (sink != null) {
                DataSink unfinished = sink;
                sink = null;
                if (unfinished instanceof CacheDataSinkFactory.FileSink) {
                    ((CacheDataSinkFactory.FileSink) unfinished).abandon();
                }
            }
        }
    }
}
