// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Writes into a cache.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CacheDataSinkFactory implements DataSink.Factory {
    private final Cache cache;
    private final long maxCacheFileSize;

    public CacheDataSinkFactory(Cache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }

    @Override
    public DataSink createDataSink() {
        return new FileSink(cache);
    }

    static final class FileSink implements DataSink {
        private final Cache cache;
        private FileOutputStream out;
        private File part;
        private File done;

        FileSink(Cache cache) {
            this.cache = cache;
        }

        @Override
        public void open(DataSpec dataSpec) throws IOException {
            done = CacheDataSource.cacheFile(cache, dataSpec);
            part = new File(done.getPath() + ".part");
            out = new FileOutputStream(part);
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
        }

        @Override
        public void close() throws IOException {
            if (out != null) {
                out.close();
                out = null;
                if (!part.renameTo(done)) {
                    part.delete();
                }
            }
        }

        void abandon() {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            out = null;
            part.delete();
        }
    }
}
