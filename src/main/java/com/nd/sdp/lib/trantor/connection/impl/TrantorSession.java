/*
 * Runs one client socket session: connecting creates the socket through SocketFactory and starts a
 * send task, a receive task and, unless heartbeats are off, a once-a-second heartbeat check, each
 * on its own executor. sendPacket puts packets on an unbounded queue only while Connected; the
 * send task takes them via getUnSendPacket and reports back through onWriteComplete or
 * onWriteException. The receive task reports through onRecvData (refreshes idle time),
 * onRecvComplete (decodes) and onRecvException (closes). mStatus gates everything: heartbeat and
 * decode callbacks do nothing unless Connected. close() reports still-queued packets as failed,
 * tears down streams, socket and executors, and notifies the observer; initTask() rebuilds the
 * executors on the next connect.
 */
package com.nd.sdp.lib.trantor.connection.impl;

import android.content.Context;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TCodecException;
import com.nd.sdp.im.transportlayer.businessException.TConnException;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.lib.trantor.codec.IPacketDecoder;
import com.nd.sdp.lib.trantor.codec.IPacketHeader;
import com.nd.sdp.lib.trantor.codec.IPacketProcessor;
import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;
import com.nd.sdp.lib.trantor.codec.TrantorPacketDecoder;
import com.nd.sdp.lib.trantor.connection.ISessionEventObserver;
import com.nd.sdp.lib.trantor.connection.ISocketInputOperation;
import com.nd.sdp.lib.trantor.connection.ISocketOutputOperation;
import com.nd.sdp.lib.trantor.connection.ISocketSession;
import com.nd.sdp.lib.trantor.connection.ITrantorSessionConfig;
import com.nd.sdp.lib.trantor.connection.SocketFactory;
import com.nd.sdp.lib.trantor.enumConst.HeartBeatType;
import com.nd.sdp.lib.trantor.enumConst.SessionStatus;
import com.nd.sdp.lib.trantor.heartbeat.IHeartBeatManager;
import com.nd.sdp.lib.trantor.heartbeat.ITrantorHeartbeatObserver;
import com.nd.sdp.lib.trantor.heartbeat.TrantorCheckHeartBeatTask;
import com.nd.sdp.lib.trantor.heartbeat.TrantorHeartbeatManager;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;
import com.nd.sdp.lib.trantor.utils.ImTransportThreadFactory;
import com.nd.sdp.lib.trantor.utils.SeqGenerator;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Thread Safe methods:<br>
 *     {@link #connectToServer(Context, InetSocketAddress)}<br>
 *     {@link #close()}<br>
 *     {@link #sendPacket(ISendPacket)}
 */
public  class TrantorSession implements ISocketSession, ISocketInputOperation, ISocketOutputOperation {

    private static final String TAG = "TrantorSession";
    /**
     * Set once in initSession, so reconnecting the same object keeps the same ID.
     */
    private long mSessionID = 0;
    private Socket mSocket;
    /**
     * Written only inside synchronized methods, but read unlocked by the heartbeat observer and
     * receive callbacks.
     */
    private SessionStatus mStatus = SessionStatus.Disconnected;
    /**
     * Unbounded, so add never fails for capacity; packets leave it when the send task takes them,
     * and disposeUnSendPacket only sees those not yet taken.
     */
    private BlockingQueue<ISendPacket> mUnsentPacketQueue;
    private ITrantorSessionConfig mSessionConfig;

    private ISessionEventObserver mSessionEventObserver;
    private IHeartBeatManager mHeartbeatMgr;
    private IPacketProcessor mPacketProcessor;
    private IPacketDecoder mPacketDecoder;

    private TrantorCheckHeartBeatTask mTrantorCheckHeartBeatTask;

    private TrantorRecvPacketTask mRecvPacketTask;
    private Future mRecvFutureTask;

    private TrantorSendPacketTask mSendPacketTask;

    /**
     * The three executors are shut down in closeRelateComponent and replaced in initTask, because
     * a shut-down executor rejects new tasks.
     */
    private ExecutorService mRecvTaskExecutor = CancelExecutor.newInstance();
    private ExecutorService mSendTaskExecutor = ImTransportExecutor.getInstance().newSingleExector("trantor");
    private ScheduledExecutorService mHeatBeatExecutor = Executors.newSingleThreadScheduledExecutor(new ImTransportThreadFactory("trantor-heart",5));

    /**
     * Trantor内部心跳事件接收者，不应为null。
     */
    private  ITrantorHeartbeatObserver mHeartBeatObserver = new ITrantorHeartbeatObserver() {
        public void onHeartbeatTimeout() {

            // Events arriving while not Connected, such as a late check after close, are dropped
            // and never reach the observer.
            if( mStatus == SessionStatus.Connected ) {
                // 提交心跳超时事件
                mSessionEventObserver.onHeartBeatTimeOut(TrantorSession.this);
            }
        }

        @Override
        public void onHeartbeatResponse() {
            if( mStatus == SessionStatus.Connected ) {
                // 提交收到一个心跳事件
                mSessionEventObserver.onHeartBeatResponse(TrantorSession.this);
            }
        }

        @Override
        public void onHeartbeatRequest(IRecvPacket heartbeat) {
            if( mStatus == SessionStatus.Connected ) {
                // 提交收到一个心跳事件
                mSessionEventObserver.onHeartBeatRequest(TrantorSession.this);

                // 心跳处理，即自己去发回一个心跳应答
                ISendPacket pk = mPacketProcessor.generatrHeartbeatAckPacket();
                // The ack is queued through sendPacket; a null ack raises IllegalArgumentException
                // to whatever code delivered the heartbeat request.
                if ( pk != null ) {
                    sendPacket(pk);
                } else {
                    throw new IllegalArgumentException("please make sure implement generateHeartbeatRequestPacket Method");
                }
            }
        }
    };

    /**
     * Queue, default config, processor and observer are assigned before initSession because it
     * hands this session to the heartbeat manager and decoder.
     */
    public TrantorSession(ISessionEventObserver observer,IPacketProcessor packetProcessor) throws Exception {
        if(observer == null || packetProcessor == null) {
            throw new IllegalArgumentException("Params observer or packetProcessor can not be null.");
        }

        mUnsentPacketQueue = new LinkedBlockingQueue<ISendPacket>();
        mSessionConfig = new DefaultTrantorSessionConfig();
        mPacketProcessor = packetProcessor;
        mSessionEventObserver = observer;

        initSession();
    }

    /**
     * Everything is built by the two-argument constructor first and the given config replaces the
     * default afterwards; a null config is rejected only after that construction.
     */
    public TrantorSession(ISessionEventObserver observer, ITrantorSessionConfig config,IPacketProcessor packetProcessor) throws Exception {
        this(observer,packetProcessor);

        if(config == null) {
            throw new IllegalArgumentException("Param config can not be null.");
        }

        mSessionConfig = config;
    }

    /**
     * 做session初始化动作
     */
    private void initSession() throws Exception {

        // 创建TrantorHeartbeatManager
        mHeartbeatMgr = new TrantorHeartbeatManager(this, mHeartBeatObserver, this);
        //生成一个新的session   id
        mSessionID = SeqGenerator.getNewSessionID();
        // The decoder gets the heartbeat manager so heartbeat packets it decodes are routed there
        // rather than to the processor.
        mPacketDecoder = new TrantorPacketDecoder(this, mPacketProcessor, mHeartbeatMgr);
    }

    /**
     * Connect server
     * @param context
     * @param host
     * @param port
     * @return
     */
    @Override
    public boolean connectToServer(Context context, String host, int port) throws Exception {
        // InetSocketAddress resolves the host name here, on the calling thread.
        return connectToServer(context, new InetSocketAddress(host, port));
    }

    @Override
    public synchronized  boolean connectToServer(Context context, InetSocketAddress svrAddress) throws Exception {
        // 已经连接上了
        if (mStatus == SessionStatus.Connected) return true;
        // Connecting is set before the socket exists; because close and sendPacket also hold this
        // lock, neither runs until this method returns.
        mStatus = SessionStatus.Connecting;

        try {
            // Try to connect server
            mSocket = SocketFactory.getInstance().newSocket(context, mSessionConfig, svrAddress);
        } catch (Exception e1) {
            // Any SocketFactory failure becomes a TConnException carrying host and port, with the
            // status put back to Disconnected first.
            TransportLogUtils.UploadLogE(TAG, "Connect to Server Exception:"+ e1.getMessage());
            mStatus = SessionStatus.Disconnected;
            throw new TConnException("Connect to Server Exception Msg:" + e1.getMessage() + " Ip:" + svrAddress.getHostName() + " port:" + svrAddress.getPort());
        }

        // 连接失败
        if (!mSocket.isConnected()) {
            // The unconnected socket is closed and released here before marking Disconnected.
            closeSocket();
            mStatus = SessionStatus.Disconnected;
            TransportLogUtils.UploadLogE(TAG, "Connect to Server failed");
            return false;
        }

        TransportLogUtils.UploadLogI(TAG, "connectToServer socket is connected threadid:" + Thread.currentThread().getId());
        // 初始化任务
        try {
            initTask();
        } catch (Exception e) {
            // Tears down whichever tasks had already started and the socket before the exception
            // is rethrown.
            closeRelateComponent();
            mStatus = SessionStatus.Disconnected;
            throw e;
        }

        // 修改状态为已连接状态
        mStatus = SessionStatus.Connected;
        // Connected is set only after all tasks run, so data received earlier is dropped by
        // onRecvComplete's status check.
        TransportLogUtils.UploadLogI(TAG, getSessionInfo());

        return true;
    }

    @Override
    public String getSessionInfo(){
        // Falls back to the exception message, for example when mSocket is null after close.
        String sessionInfo = null;
        try {
            sessionInfo = "SessionID:" + mSessionID + ", " + "mSocket info: " + mSocket.toString();
        } catch (Exception e) {
            sessionInfo = e.getMessage();
        }

        return sessionInfo;
    }

    /**
     * 初始化接收、发送和心跳任务
     */
    private void initTask() throws Exception {
        TransportLogUtils.UploadLogI(TAG, toString() + " init task begin threadid:" + Thread.currentThread().getId());
        // Executors shut down by a previous close are replaced here; the first connect uses the
        // ones created with the fields.
        if (mSendTaskExecutor.isShutdown()) {
            mSendTaskExecutor = ImTransportExecutor.getInstance().newSingleExector("trantor");
        }
        if (mRecvTaskExecutor.isShutdown()) {
            mRecvTaskExecutor = CancelExecutor.newInstance();
        }
        if (mHeatBeatExecutor.isShutdown()) {
            mHeatBeatExecutor = Executors.newSingleThreadScheduledExecutor(new ImTransportThreadFactory("trantor-heart",5));
        }
        // 创建并启动一个发送任务
        mSendPacketTask = new TrantorSendPacketTask(mSocket, this);
        // The send task begins blocking on the queue at once; sendPacket still rejects packets
        // until the status becomes Connected.
        mSendTaskExecutor.execute(mSendPacketTask);

        // 创建并启动一个接收任务
        mRecvPacketTask = new TrantorRecvPacketTask(mSocket, this, 8 ,mPacketProcessor);
        // The Future is kept so closeRelateComponent can cancel the receive task with an
        // interrupt.
        mRecvFutureTask = mRecvTaskExecutor.submit(mRecvPacketTask);

        // 启动心跳定时器
        if (mSessionConfig.getHeartbeatType() != HeartBeatType.None ) {
            // Scheduled at a fixed rate of 1000 ms with no initial delay, so the first check runs
            // immediately.
            mTrantorCheckHeartBeatTask = new TrantorCheckHeartBeatTask(mHeartbeatMgr);
            TransportLogUtils.UploadLogI(TAG, toString() + " init task scheduleAtFixedRate(mTrantorCheckHeartBeatTask)");
            // 每秒检查一次心跳情况
            mHeatBeatExecutor.scheduleAtFixedRate(mTrantorCheckHeartBeatTask, 0, 1000, TimeUnit.MILLISECONDS);
        }
        TransportLogUtils.UploadLogI(TAG, toString() + " init task end threadid:" + Thread.currentThread().getId());
    }

    /**
     * 获取当前连接状态
     * @return
     */
    @Override
    public SessionStatus getStatus() {
        return mStatus;
    }

    /**
     * 关闭session，同时释放相关资源
     */
    @Override
    public synchronized boolean close() {
        TransportLogUtils.UploadLogI(TAG, toString() + " close() status:" + mStatus.getDesc() + ", threadid:" + Thread.currentThread().getId());
        // No socket: only the status changes, with no observer callback and queued packets left in
        // place.
        if(mSocket == null) {
            mStatus = SessionStatus.Disconnected;
            return true;
        }

        // A socket closed elsewhere is dropped the same way, again without onSessionClosed.
        if(mSocket.isClosed()) {
            mSocket = null;
            mStatus = SessionStatus.Disconnected;
            return true;
        }

        // An open socket already marked Disconnected is left untouched.
        if (mStatus == SessionStatus.Disconnected) {
            return true;
        }

        // Queued packets are reported failed before the components are torn down; onSessionClosed
        // follows once teardown is done.
        disposeUnSendPacket();
        closeRelateComponent();
        mStatus = SessionStatus.Disconnected;
        mSessionEventObserver.onSessionClosed(getID());

        return true;
    }

    /**
     * Polls until empty, reporting each remaining packet through onSendPacketFailed in queue
     * order.
     */
    private void disposeUnSendPacket() {
        if(this.mUnsentPacketQueue.isEmpty())
            return;

        while (!this.mUnsentPacketQueue.isEmpty()) {
            ISendPacket packet = this.mUnsentPacketQueue.poll();
            this.mSessionEventObserver.onSendPacketFailed(this, packet);
        }
    }

    /**
     * Entered while close or connectToServer already holds this lock, which the intrinsic lock
     * allows because it is reentrant.
     */
    private synchronized void closeRelateComponent() {

        IMLogger.d("TrantorSession===","closeRelateComponent start");
        TransportLogUtils.UploadLogE(TAG, "Session " + this + " closeRelateComponent. threadid:" + Thread.currentThread().getId());
        // Both streams are closed before the socket. Tasks that were never created are skipped.
        closeInputStream();
        closeOutputStream();
        closeSocket();

        // Only components that were created are stopped, so a partial initTask failure tears down
        // just what started.
        if(mRecvPacketTask != null) {
            // Cancelling with interrupt plus shutdownNow() ends the receive loop. These executors
            // are recreated by initTask() on the next connect.
            if (mRecvFutureTask != null) {
                mRecvFutureTask.cancel(true);
            }
            mRecvTaskExecutor.shutdownNow();
            mRecvPacketTask = null;
        }

        if(mSendPacketTask != null) {
            mSendTaskExecutor.shutdownNow();
            mSendPacketTask = null;
        }

        if(mTrantorCheckHeartBeatTask != null) {
            mHeatBeatExecutor.shutdownNow();
            mTrantorCheckHeartBeatTask = null;
        }

        IMLogger.d("TrantorSession===","closeRelateComponent end");
    }

    /**
     * Input and output are shut down in separate try blocks so one failure still leads to close,
     * and mSocket is nulled in finally so later null checks see no socket.
     */
    private void closeSocket() {
        if (mSocket == null) return;
        try {
            mSocket.shutdownInput();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mSocket.shutdownOutput();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mSocket = null;
        }
    }

    private void closeOutputStream() {
        if (mSendPacketTask != null) {
            mSendPacketTask.close();
        }
    }

    private void closeInputStream() {
        if (mRecvPacketTask != null) {
            mRecvPacketTask.cancel();
        }
    }

    /**
     * 向Sokcet未发送包PacketQueue里压入一个Packet数据包
     * @param packet the packet object that will be put into buffer queue and send to remote module by queue order.
     * @return
     */
    @Override
    public synchronized  boolean sendPacket(ISendPacket packet){
        // Rejected packets return false and are never reported through onSendPacketFailed.
        if (mStatus != SessionStatus.Connected) return false;
        return mUnsentPacketQueue.add(packet);
    }

    @Override
    public boolean sendHeartBeatRequest(ISendPacket heartbeat){
        if(heartbeat == null) return false;
        if (!sendPacket(heartbeat)) {
            close();
            return false;
        }

        // 以别到未应答数据包一个心跳条目，以便检查是否有心跳超时
        mHeartbeatMgr.onHeartbeatRequestSended(heartbeat);
        return true;
    }

    @Override
    public IPacketProcessor getPacketProcessor() {
        return mPacketProcessor;
    }

    /**
     * 获取上次收到数据后到当前的空闲时间（毫秒）
     * @return
     */
    @Override
    public long getSessionIdleTime() {
        // Measured from the time onRecvData last refreshed it.
        return mHeartbeatMgr.getIdleTime();
    }

    @Override
    public ISendPacket getUnSendPacket() throws InterruptedException {
        // Blocks the send thread until a packet arrives; shutdownNow's interrupt makes take throw
        // InterruptedException.
        return mUnsentPacketQueue.take();
    }

    @Override
    public void onRecvException(Throwable e) {
        // Any receive error closes the whole session through close.
        TransportLogUtils.UploadLogE(TAG, "onRecvException:" + e.getClass().getSimpleName()
                + "," + "error:" + e.getMessage()
                + "," +"status:"+ getStatus().getDesc()
                + "," +"threadid:" + Thread.currentThread().getId());
        close();
    }

    @Override
    public void onRecvComplete(IPacketHeader header, byte[] content) {
        // Payloads arriving while not Connected are discarded without decoding.
        if(getStatus() != SessionStatus.Connected)
            return;
        try {
            mPacketDecoder.doDecode(header, content);
        } catch (Exception e) {
            // A decode failure does not close the session: it reports a TCodecException with the
            // content length, and the next packet is decoded normally.
            INotificationOperator notificationOperator = TransportLayerFactory.getInstance().getNotificationOperator();
            StringBuilder sb = new StringBuilder();
            String message = sb.append("Content Length:").append(header.getContentLength()).toString();
            notificationOperator.onExceptionHappened(new TCodecException(message));
            TransportLogUtils.UploadLogE(TAG, "onRecvComplete excetpion:" + e.getClass().getSimpleName() + "," + "error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only the last-receive time is refreshed; the bytes and length are ignored here.
     */
    @Override
    public void onRecvData(byte[] data, int length) {
        // 更新最后一次接收数据的时间
        mHeartbeatMgr.updateLastRecvTime();
    }

    @Override
    public void onWriteComplete(ISendPacket packet) {
        // The send task already took the packet from the queue, so this remove normally finds
        // nothing before success is reported.
        mUnsentPacketQueue.remove(packet);
        this.mSessionEventObserver.onSendPacketSuccess(this, packet);
    }

    @Override
    public void onWriteException(ISendPacket packet){
        TransportLogUtils.UploadLogE(TAG, "onWriteException seq:" + ((SDPBaseSendPacket)packet).getSeq());

        // close runs first, so observers see queued packets failed and onSessionClosed before this
        // packet's own failure.
        close();
        this.mSessionEventObserver.onSendPacketFailed(this, packet);
    }

    @Override
    public ITrantorSessionConfig getSessionConfig() {
        return mSessionConfig;
    }

    @Override
    public long getID() {
        return mSessionID;
    }
}
