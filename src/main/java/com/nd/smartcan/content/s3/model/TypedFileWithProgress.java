/*
 * A TypedFile that streams its file to an output stream in 4096-byte reads and reports each block
 * to an IProgressListener. writeTo opens a FileInputStream and writes each block, then calls its
 * own onProgress. onProgress copies only the bytes just read, using the shared read field, and
 * passes them on with running totals. Exceptions from the listener are printed and swallowed, so
 * they do not stop the write. The stream is closed through close() in a finally block.
 */
package com.nd.smartcan.content.s3.model;

import android.util.Log;

import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.smartcan.content.s3.upload.IProgressListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 带进度回调的文件输出
 */
@SuppressWarnings("unused,unchecked")
public class TypedFileWithProgress extends TypedFile implements IProgressListener,Closeable {
    protected static final int BUFFER_SIZE = 4096;
    protected IProgressListener mIProgressListener;
    private FileInputStream mFileInputStream;
    /**
     * Holds the byte count of the latest read. onProgress uses it to trim the buffer, so it only
     * gives correct copies when called right after a read in writeTo.
     */
    private int read;

    /**
     * The listener may be null, and onProgress then does nothing.
     */
    public TypedFileWithProgress(String mimeType, File file,IProgressListener iProgressListener) {
        super(mimeType, file);
        this.mIProgressListener = iProgressListener;
    }

    protected void setProgressListener(IProgressListener iProgressListener) {
        this.mIProgressListener = iProgressListener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] buf = new byte[BUFFER_SIZE];
        long bytesWrite = 0;
        // The total is taken from the file length before reading. A 10000-byte file gives blocks
        // of 4096, 4096 and 1808, with bytesDone 4096, 8192, 10000 and bytesBefore 0, 4096, 8192.
        long bytesTotal = this.length();
        // The stream is kept in a field so close() can release it. Each writeTo opens a fresh
        // stream.
        mFileInputStream = new FileInputStream(file());
        try {
            while(-1 !=(read = mFileInputStream.read(buf))){
                out.write(buf,0,read);
                long bytesBefore = bytesWrite;
                bytesWrite = bytesWrite+read;
                onProgress(buf,bytesWrite,bytesBefore,bytesTotal);
            }
            Log.i("TypedFileWithProgress","outstream write complete");
        } finally {
            close();
        }
    }

    /**
     * 进度回调
     * @param data
     * @param bytesDone
     * @param bytesBefore
     * @param bytesTotal
     */
    @Override
    public void onProgress(byte[] data, long bytesDone, long bytesBefore, long bytesTotal) {
        if(mIProgressListener != null){
            try{
                // Copies only read bytes, so the last 1808-byte block gives a 1808-byte array
                // rather than 4096. Because it is a copy, the listener may keep it after the
                // buffer is reused.
                byte[] buf = Arrays.copyOf(data,read);
                mIProgressListener.onProgress(buf,bytesDone,bytesBefore,bytesTotal);
            }catch (Exception e){
                e.printStackTrace();

            }

        }
    }

    @Override
    public void close() throws IOException {
        // The null check lets close() be called before any writeTo.
        if(null != mFileInputStream){
            mFileInputStream.close();
        }
    }
}
