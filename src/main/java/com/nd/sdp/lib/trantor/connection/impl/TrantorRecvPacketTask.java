/*
 * Runs as a blocking read loop on a socket's input stream. Every chunk read is first passed raw to
 * onRecvData, then appended to a growable buffer. Whole packets are then cut from the front of
 * that buffer and delivered through onRecvComplete. A packet is a header of fixed length, parsed
 * by the packet processor, followed by a body of the length that header states. The end of the
 * stream, an invalid header or any other exception ends the loop and is reported once to
 * onRecvException. Cancelling closes the stream, which makes a blocked read fail and so ends the
 * loop.
 */
package com.nd.sdp.lib.trantor.connection.impl;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.lib.trantor.codec.ExpandableByteBuffer;
import com.nd.sdp.lib.trantor.codec.IPacketHeader;
import com.nd.sdp.lib.trantor.codec.IPacketProcessor;
import com.nd.sdp.lib.trantor.connection.CancelableTask;
import com.nd.sdp.lib.trantor.connection.ISocketInputOperation;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

/**
 * 接受数据包任务
 * 把SocketInputStream中的数据分析出来，现在不支持CompressPackage
 *
 */
public class TrantorRecvPacketTask <T> implements CancelableTask<T>{
    /**
     * Starting capacity of the main buffer, 64 * 1024 = 65,536 bytes.
     */
    private static final int DEFAULT_BUFFER_SIZE = 64 * 1024 ;

    private BufferedInputStream mInputStream ;
    private Socket mSocket;
    private IPacketProcessor mPacketProcessor ;
    private ISocketInputOperation mInputOperation;

    private ExpandableByteBuffer mMainBuffer;    //主缓冲区，存放从Socket读到的数据进行处理
    /**
     * One 8 KiB array is reused for every read and passed directly to onRecvData, so its contents
     * are overwritten by the next read.
     */
    private byte[] mBytesTemp = new byte[8 * 1024];

    private int mHeaderLength;
    private static String TAG = TrantorRecvPacketTask.class.getSimpleName();

    public TrantorRecvPacketTask(Socket socket, ISocketInputOperation inputOperation, int headerLength, IPacketProcessor packetProcessor) {
        // The buffer is allocated before the arguments are checked, so it is built even when the
        // constructor then throws.
        mMainBuffer = new ExpandableByteBuffer(DEFAULT_BUFFER_SIZE);
        if(socket == null || inputOperation == null || packetProcessor == null ){
            throw new IllegalArgumentException("Params inputStream, inputOperation or packetProcessor can not be null.");
        }
        if(headerLength <= 0 ){
            throw new IllegalArgumentException("Param headerLength must be positive.");
        }
        mSocket = socket;
        mInputOperation = inputOperation;
        mPacketProcessor = packetProcessor ;
        mHeaderLength = headerLength;
    }

    @Override
    public void cancel() {
        try {
            if(mInputStream != null){
                mInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RunnableFuture<T> newTask() {
        // The cancel override closes the stream first because a blocking socket read does not
        // respond to thread interruption alone.
        return new FutureTask<T>(this){
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                TrantorRecvPacketTask.this.cancel();
                return super.cancel(mayInterruptIfRunning);
            }
        };
    }

    @Override
    public T call() {
        try {
            // Created lazily on the thread that runs call, and reused if call runs again.
            if(mInputStream == null) {
                TransportLogUtils.UploadLogI(TAG, "TrantorRecvPacketTask call task new BufferedInputStream(mSocket.getInputStream()) begin");
                mInputStream = new BufferedInputStream(mSocket.getInputStream());
                TransportLogUtils.UploadLogI(TAG, "TrantorRecvPacketTask call task new BufferedInputStream(mSocket.getInputStream()) end "
                        + "inputstream:" + mInputStream);
            }

            // An interrupt noticed here ends the loop and returns null without calling
            // onRecvException.
            while (Thread.currentThread().isInterrupted() == false){
                int nRecvCount = mInputStream.read(mBytesTemp);
                if(nRecvCount > 0){
                    mInputOperation.onRecvData(mBytesTemp, nRecvCount);

                    // Buffered only after onRecvData has seen the bytes, and before any packet is
                    // extracted from them.
                    mMainBuffer.putBytes(mBytesTemp, 0, nRecvCount);
                    boolean bRet ;
                    // Each true result means one packet was consumed. For example, a read holding
                    // two whole packets and half of a third produces two onRecvComplete calls and
                    // leaves the partial bytes buffered for the next read.
                    do {
                        bRet = procBufferedData() ;
                    } while (bRet) ;
                } else if (nRecvCount < 0) {
                    // 对端已关闭连接
                    throw new IOException("socket input stream closed");
                }
            }
        } catch(Exception e){
            // This also catches the IllegalArgumentException thrown by procBufferedData for a bad
            // header, which ends the task.
            e.printStackTrace();
            mInputOperation.onRecvException(e);
        }
        return null;
    }

    /**
     * 分析已经收到的包
     */
    private boolean procBufferedData(){
        // Fewer bytes than one header means there is nothing to parse yet.
        if( mMainBuffer.getContentLength() < mHeaderLength){
            return false;
        }

        // Because getBytes is followed later by eraseBytes, the header stays in the buffer until
        // the whole packet has arrived. A partial body is then re-parsed from its header on the
        // next pass.
        byte[] pHeader = mMainBuffer.getBytes(mHeaderLength);
        if(pHeader != null ){
            IPacketHeader header = mPacketProcessor.generatePacketHeader(pHeader, mHeaderLength);
            if(header.isValid() == false ){
                throw new IllegalArgumentException("Get Invalid Header");
            } else {
                // A header with no body is consumed and delivered with null content.
                if(header.getContentLength() == 0 ){
                    mMainBuffer.eraseBytes(mHeaderLength);
                    mInputOperation.onRecvComplete(header,null);
                    return true;
                } else {
                    // The required total uses the header's own reported length. For example, with
                    // a 16-byte header and 100 bytes of content, 116 bytes must be buffered.
                    if( mMainBuffer.getContentLength() < header.getContentLength() + header.getHeaderLength() ){
                        return false;
                    }
                    mMainBuffer.eraseBytes(mHeaderLength);
                    // popBytes takes exactly the body length from the front of the buffer, leaving
                    // any following packet's bytes in place.
                    byte[] bodyContent = mMainBuffer.popBytes(header.getContentLength());
                    mInputOperation.onRecvComplete(header,bodyContent);
                    return true;
                }
            }
        }else {
            throw new IllegalArgumentException("get header error");
        }
    }

}
