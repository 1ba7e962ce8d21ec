/*
 * Drains packets from an output operation and writes each one's body to a socket, on whatever
 * thread runs it. run() opens a buffered output stream over the socket on first use, then loops:
 * it blocks in getUnSendPacket(), writes and flushes the body, stamps the write time and reports
 * onWriteComplete, or reports onWriteException when the write throws. The loop ends when the
 * thread is interrupted or the stream cannot be opened. close() is called from another thread to
 * flush and close the stream the loop writes to.
 */
package com.nd.sdp.lib.trantor.connection.impl;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;
import com.nd.sdp.lib.trantor.connection.ISocketOutputOperation;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Takes unsent packets from the output operation and writes them to the socket.
 */
public class TrantorSendPacketTask implements Runnable {
    private static final String TAG = "TrantorSendPacketTask";
    private final Socket mSocket;
    private final ISocketOutputOperation mOutputOperation;
    /**
     * Created lazily inside run() on the task's own thread, so it stays null until run starts;
     * close() checks for null for that reason.
     */
    private BufferedOutputStream mOutputStream;

    public TrantorSendPacketTask(Socket socket, ISocketOutputOperation outputOperation)
    {
        if (socket == null || outputOperation == null) {
            throw new IllegalArgumentException("Params outputStream or outputOperation can not be null.");
        }

        mSocket = socket;
        mOutputOperation = outputOperation;
    }

    public void run()
    {
        try {
            // Opened only once; a second call to run reuses the same stream.
            if(mOutputStream == null)
            {
                TransportLogUtils.UploadLogI(TAG, "TrantorSendPacketTask run task new BufferedInputStream(mSocket.getInputStream()) begin");
                mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
                TransportLogUtils.UploadLogI(TAG, "TrantorSendPacketTask run task new BufferedInputStream(mSocket.getInputStream()) end inputstream:" + mOutputStream);
            }

            // Ends once the executor interrupts this thread; the blocked getUnSendPacket() then
            // throws InterruptedException, caught below, and run returns.
            while (!Thread.currentThread().isInterrupted()) {

                // Blocks until a packet is queued
                ISendPacket packet = this.mOutputOperation.getUnSendPacket();

                // A null packet is skipped with neither a completion nor a failure callback.
                if (packet == null) continue;
                try {
                    boolean success = writePacketToStream(packet);
                    // A false result (null packet or null body) also produces no callback, so that
                    // packet is reported neither sent nor failed.
                    if(success == true)
                    {
                        ((SDPBaseSendPacket)packet).setWriteTime(System.currentTimeMillis());
                        this.mOutputOperation.onWriteComplete(packet);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    TransportLogUtils.UploadLogE(TAG, "run() IOException error:" + e.getMessage());
                    this.mOutputOperation.onWriteException(packet);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogE(TAG, "run() InterruptedException error:" + e.getMessage());
        } catch(IOException ioe)
        {
            ioe.printStackTrace();
            TransportLogUtils.UploadLogE(TAG, "run() IOException error:" + ioe.getMessage());
        }

    }

    /**
     * Returns true only after the whole body has been written and flushed; null packet or null
     * body returns false without touching the stream.
     */
    private boolean writePacketToStream(ISendPacket packet) throws IOException {
        if(packet == null)
            return false;

        TransportLogUtils.UploadLogI(TAG, "writePacketToStream seq:" + ((SDPBaseSendPacket)packet).getSeq() + ", packet="+packet.getClass().getSimpleName());
        byte[] b = packet.getBody();
        if (b == null) return false;
        mOutputStream.write(b);
        // Flushed per packet so each one leaves the buffer immediately instead of waiting for
        // later packets to fill it.
        mOutputStream.flush();
        return true;
    }

    /**
     * Flush and close sit in separate try blocks so a failed flush still closes the stream; the
     * send loop may be blocked or writing on its own thread at the time.
     */
    public void close() {
        try {
            if(mOutputStream!= null)
                mOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if(mOutputStream != null)
                mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
