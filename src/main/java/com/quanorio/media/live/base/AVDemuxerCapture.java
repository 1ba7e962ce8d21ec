/*
 * Reads a media source through AVDemuxer on its own handler thread and pushes each demuxed packet
 * into an audio and a video SourcePipeline. Public calls mostly post messages, so preparing,
 * starting, looping reads, seeking, ranged reads, stopping and release run one after another on a
 * single looper. An AtomicInteger state moves from idle to prepared to reading, and handler cases
 * check it before acting, while paused and autoStart are volatile flags read across threads. The
 * AVDemuxer.OnDemuxed callbacks fill MediaInfo in onPrepared and deliver packets in onDemuxed,
 * which filters them by media type, range end, read end and seek time first.
 */
package com.quanorio.media.live.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.quanorio.media.live.base.codec.VideoCodecFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Passes itself to the demuxer in prepareDemuxer, so its onPrepared and onDemuxed work against
 * this instance's formats, ranges and filters.
 */
public class AVDemuxerCapture implements AVDemuxer.OnDemuxed{


    private static final String TAG="AVDemuxerCapture";
    private static final boolean DEBUG=false;


    private static final int NO_TRACK=-1;
    private static final int NO_VALUE=-1;

    /**
     * Lifecycle values held in state; reading is the state in which the loop, seek and ranged-read
     * messages do work.
     */
    private static final int STATE_IDLE             =0;
    private static final int STATE_PREPARING        =1;
    private static final int STATE_PREPARED_FLAG    =2;
    private static final int STATE_READING_FLAG     =3;


    private static final int ERROR_NONE = 0;

    /**
     * Carries a start and end pair from a public call to the handler thread as the message object,
     * for both MSG_SET_RANGES and MSG_READ_GOP.
     */
    public class TimeRanges{
        public long startTime;
        public long endTime;
    }
    /**
     * Codes dispatched in handleMessage; they are consecutive offsets from MSG_PREPARE, so a new
     * code needs an offset not yet taken.
     */
    private static final int MSG_PREPARE=0;
    private static final int MSG_START=MSG_PREPARE+1;
    private static final int MSG_SEEK=MSG_PREPARE+2;
    private static final int MSG_LOOP=MSG_PREPARE+3;
    private static final int MSG_RELEASE=MSG_PREPARE+4;
    private static final int MSG_RESET=MSG_PREPARE+5;
    private static final int MSG_FLUSH=MSG_PREPARE+6;
    private static final int MSG_READ_GOP=MSG_PREPARE+7;
    private static final int MSG_SET_RANGES=MSG_PREPARE+8;
    private static final int MSG_STOP=MSG_PREPARE+9;
    private static final int MSG_FLUSH_EOS=MSG_PREPARE+10;


    /**
     * Created by initThread and cleared by release; handler is bound to this thread's looper, so
     * every message runs serially on it.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    private AudioCodecFormat audioFormat;
    private VideoCodecFormat videoFormat;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private MediaInfo mediaInfo;
    private String dataSource;
    /**
     * Volatile because the caller's thread writes autoStart and paused while the handler thread
     * reads them to decide whether to start or to requeue the read loop.
     */
    private volatile boolean autoStart=true;
    /**
     * Playback window; a rangeEnd of 0 means no upper bound, so no packet is cut and duration
     * comes from the demuxer.
     */
    private long rangeStart=0;
    private long rangeEnd=0;
    private volatile boolean paused=false;
    /**
     * Upper pts bound for video only during doReadFrame; it is Long.MAX_VALUE otherwise, so this
     * check drops nothing.
     */
    private long readEndTime=Long.MAX_VALUE;
    private boolean needSendEos=true;
    /*
    * 0b01 audio 0b10 video,0b11 audio and video
    * */
    private int demuxType =0x3;
    /**
     * Audio packets with pts below this are dropped in onDemuxed; doSeek sets it, so audio resumes
     * at the seek point.
     */
    private long seekTime=Long.MIN_VALUE;

    private SourcePipeline<AudioPacket> audioSrcPipeline;
    private SourcePipeline<ImgPacket> videoSrcPipeline;
    private AVDemuxer demuxer;
    /**
     * Pts of the last packet that passed the type and range-end filters; it drives getProgress and
     * ends the doReadFrame loop.
     */
    private long lastPts=Long.MAX_VALUE;
    private OnVideoPtsChangedListener videoPtsListener;
    private OnAudioPtsChangedListener audioPtsListener;
    private AtomicInteger state=new AtomicInteger(STATE_IDLE);

    /**
     * Starts the handler thread at once, so setDataSource can post to the handler right after
     * construction.
     */
    public AVDemuxerCapture(){
        audioSrcPipeline=new SourcePipeline<>();
        videoSrcPipeline=new SourcePipeline<>();
        demuxer=new AVDemuxer();
        initThread();
    }

    public SourcePipeline<AudioPacket> getAudioSrcPin(){
        return audioSrcPipeline;
    }
    public SourcePipeline<ImgPacket>   getVideoSrcPin(){
        return videoSrcPipeline;
    }

    /**
     * Sets paused and drops any queued loop message; the loop case checks paused before requeuing,
     * so a read already running does not restart the loop.
     */
    public void pause(){
        if (handler!=null) {
            Log.d(TAG, "pause: "+demuxType);
            paused=true;
            handler.removeMessages(MSG_LOOP);
        }
    }
    /**
     * With autoStart set, a capture that is already reading restarts the loop with one message;
     * otherwise start() posts MSG_START, which acts only when the state is prepared. With
     * autoStart off, only paused is cleared.
     */
    public void resume(){
        if(handler!=null){
            Log.d(TAG, demuxType+"resume:"+autoStart);
            paused=false;
            if(autoStart){

                if (state.get() != STATE_READING_FLAG){
                    start();
                }else{
                    handler.sendEmptyMessage(MSG_LOOP);
                }
            }
        }
    }
    public boolean isPause(){
        return paused;
    }
    public void setOnInfoListener(OnInfoListener listener){
        infoListener=listener;
    }
    public void setOnErrorListener(OnErrorListener listener){
        errorListener=listener;
    }


    public void setAutoStart(boolean auto){
        autoStart=auto;
    }

    public boolean isAutoStart(){
        return autoStart;
    }


    /**
     * Accepted only while idle; it clears both formats and lastPts, then posts MSG_PREPARE so the
     * source is opened on the handler thread.
     */
    public void setDataSource( String source){

        int state1 = state.get();
        if (state1 != STATE_IDLE){
            Log.d(TAG, "setDataSource in invalid state:" + state.get());
            return;
        }

        Log.d(TAG, "setDataSource:"+source);
        dataSource=source;
        videoFormat=null;
        audioFormat=null;
        lastPts=0;
        handler.sendEmptyMessage(MSG_PREPARE);
    }
    /**
     * initThread rebuilds the thread if release cleared it, before MSG_START is posted.
     */
    public void start(){
        initThread();
        handler.sendEmptyMessage(MSG_START);
    }
    /**
     * Sets the state to idle before posting MSG_STOP, so loop messages already queued exit at
     * their state check; the stop case then sends end-of-stream packets and calls demuxer.stop.
     */
    public void stop(){
        Log.d(TAG, "stop");
        if(state.get() == STATE_IDLE || state.get()==STATE_IDLE){
            return;
        }

        state.set(STATE_IDLE);

        paused=false;
        handler.sendEmptyMessage(MSG_STOP);

    }
    /**
     * Disconnects both pipelines, then posts MSG_RELEASE with the thread as its object; the
     * handler releases the demuxer and quits the looper, and join blocks the caller until that has
     * run. handlerThread is cleared even if join is interrupted.
     */
    public void release(){

        Log.d(TAG, "release ");
        state.set(STATE_IDLE);
        audioSrcPipeline.disconnect(true);
        videoSrcPipeline.disconnect(true);
        if(handlerThread!=null){
            Message message=handler.obtainMessage(MSG_RELEASE, handlerThread);
            handler.sendMessage(message);
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }finally {
                Log.e(TAG, "set thread null");
                handlerThread = null;
            }
        }


    }

    /**
     * Posts release then reset; the looper handles them in that order, so the old demuxer is
     * released and nulled before recreateDemuxer builds a new one. The null message object keeps
     * the thread running.
     */
    public void reset(){
        if(demuxer==null||handlerThread==null){
            return;
        }
        state.set(STATE_IDLE);

        Message message=handler.obtainMessage(MSG_RELEASE, null);
        handler.sendMessage(message);

        Message message1=handler.obtainMessage(MSG_RESET, null);
        handler.sendMessage(message1);
    }

    /**
     * Fraction of duration reached since rangeStart. With rangeStart 2000 and rangeEnd 6000,
     * onPrepared sets duration to 4000, so lastPts 3000 gives 1000/4000 = 0.25; a pts before
     * rangeStart, or a missing or zero duration, gives 0.
     */
    public float getProgress(){
        if(mediaInfo==null||mediaInfo.duration==0){
            return 0.0f;
        }
        if(lastPts-rangeStart<0){
            return 0.0f;
        }
        return (float)(lastPts-rangeStart)/(float)mediaInfo.duration;
    }

    /**
     * Builds a thread only when none exists, so the constructor and later start calls share one
     * looper.
     */
    private void initThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("DemuxerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what){
                        case MSG_PREPARE:
                            if (state.get() != STATE_IDLE){
                                Log.e(TAG,"doPrepare on invalid state:"+state);
                                break;
                            }
                            // A nonzero open result returns the state to idle and is reported
                            // through notifyError with what -1; success marks the state prepared
                            // and sends INFO_MEDIAINFO_PARSER.
                            int retPrepare=prepareDemuxer();
                            if(retPrepare!=0){
                                Log.e(TAG, "doPrepare err:"+retPrepare);
                                state.set(STATE_IDLE);
                                notifyError(-1, retPrepare);
                                break;
                            }
                            state.set(STATE_PREPARED_FLAG);
                            notifyInfo(INFO_MEDIAINFO_PARSER, null);
                            break;
                        case MSG_START:
                            if (state.get() != STATE_PREPARED_FLAG){
                                Log.e(TAG,"doStart on invalid state:"+state);
                                break;
                            }
                            // Formats reach the pipelines before startDemuxer, and onDemuxed
                            // builds its packets from these same format objects.
                            configureFormats();
                            int retStart=startDemuxer();
                            if(retStart!=0){
                                Log.d(TAG, "doStart err:"+retStart);
                                state.set(STATE_IDLE);
                                notifyError(-1, retStart);
                                break;
                            }
                            notifyInfo(INFO_PROGRESS_REPORT, null);
                            // Begins the read loop: each MSG_LOOP reads one step and posts the
                            // next.
                            handler.sendEmptyMessage(MSG_LOOP);
                            break;
                        case MSG_SEEK:
                            if (state.get() != STATE_READING_FLAG){
                                break;
                            }
                            doSeek((long) msg.obj);


                            break;
                        case MSG_LOOP:
                            if (state.get() != STATE_READING_FLAG){
                                break;
                            }

                            // A negative result moves to idle and reports an error; 1 ends the
                            // loop and drops any queued loop message; other values requeue unless
                            // paused. After an error the state is idle, so a requeued message
                            // exits at its state check.
                            int ret=readNextPacket();
                            if(ret<0){
                                Log.e(TAG, "doLoop err:"+ret);
                                state.set(STATE_IDLE);
                                notifyError(-1, 0);
                            }else if (ret==1){
                                handler.removeMessages(MSG_LOOP);
                                break;
                            }


                            if(!paused){
                                handler.sendEmptyMessage(MSG_LOOP);
                            }
                            break;
                        case MSG_RELEASE:
                            releaseDemuxer();
                            // release() passes the thread and reset() passes null, so reset frees
                            // the demuxer but keeps the looper alive, while release also quits it.
                            if(msg.obj!=null&&msg.obj instanceof HandlerThread){
                                ((HandlerThread) msg.obj).quit();
                            }
                            break;
                        case MSG_RESET:
                            recreateDemuxer();
                            break;

                        // Stores the range on the handler thread and passes both bounds to
                        // demuxer.a; onDemuxed and onPrepared read rangeStart and rangeEnd.
                        case MSG_SET_RANGES:
                            TimeRanges ranges2 = (TimeRanges) msg.obj;
                            long startTimeMs = ranges2.startTime;
                            long endTimeMs = ranges2.endTime;
                            rangeStart = startTimeMs;
                            rangeEnd = endTimeMs;

                            demuxer.a(rangeStart,rangeEnd);

                            break;

                        // Sends an empty packet with flag 0x40 to each pipeline whose format is
                        // configured; a type not demuxed has a null format and gets nothing.
                        case MSG_FLUSH:
                            if(videoFormat!=null) {
                                Log.e(TAG, demuxType+" notify flush");
                                ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
                                endPic.flags |= 0x40;
                                videoSrcPipeline.onFrameAvailable(endPic);
                            }

                            if(audioFormat!=null){
                                Log.e(TAG, demuxType+" notify flush");
                                AudioPacket endPkt = new AudioPacket(audioFormat, null, 0);
                                endPkt.flags |= 0x40;
                                audioSrcPipeline.onFrameAvailable(endPkt);
                            }
                            break;

                        // Same as the flush case but with flag 0x20, the flag also used by flush,
                        // sendFlushFrame and doReadFrame.
                        case MSG_FLUSH_EOS:

                              if(videoFormat!=null) {
                                ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
                                endPic.flags |= 0x20;
                                videoSrcPipeline.onFrameAvailable(endPic);
                            }

                            if(audioFormat!=null){
                                AudioPacket endPkt = new AudioPacket(audioFormat, null, 0);
                                endPkt.flags |= 0x20;
                                audioSrcPipeline.onFrameAvailable(endPkt);
                            }
                            break;

                        // doReadFrame loops inside this case, so no other message runs until the
                        // whole ranged read is done.
                        case MSG_READ_GOP:
                            Log.e(TAG, "receive read gop");
                            if (state.get() != STATE_READING_FLAG){
                                break;
                            }
                            TimeRanges r = (TimeRanges) msg.obj;
                            doReadFrame(r);
                            break;




                        case MSG_STOP:
                            sendEosPackets();
                            demuxer.stop();
                            break;

                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * Registers this object with demuxer.a(this) before passing dataSource to demuxer.a; the
     * caller treats a nonzero return as failure.
     */
    private int prepareDemuxer() {
        Log.d(TAG, demuxType +"doPrepare");
        demuxer.a(this);
        int ret=demuxer.a(dataSource);
        return ret;
    }
    /**
     * The compare-and-set moves prepared to reading and guards against a second start; if the
     * state is not prepared it returns 0 without starting the demuxer.
     */
    private int startDemuxer() {
        Log.d(TAG, demuxType +"doStart");
        if (!state.compareAndSet(STATE_PREPARED_FLAG, STATE_READING_FLAG)){
            return 0;
        }
        int ret=demuxer.start();
        return ret;
    }

    /**
     * Builds a format for each type bit in demuxType from mediaInfo, copying the codec parameter
     * handle, and the rotation for video, and announces it to the matching pipeline. With
     * demuxType 0x2 only videoFormat is built.
     */
    private void configureFormats() {
        if((demuxType & 0x1)!=0){
            Log.d(TAG, "do audio FormatChanged");
            audioFormat = new AudioCodecFormat(mediaInfo.audioCodecId,mediaInfo.sampleFormat,mediaInfo.sampleRate,mediaInfo.channels,mediaInfo.audioBitrate);
            audioFormat.avCodecParPtr=mediaInfo.audioCodecParam;
            audioSrcPipeline.onFormatChanged(audioFormat);
        }

        if((demuxType & 0x2)!=0){
            Log.d(TAG, "do video FormatChanged");
            videoFormat = new VideoCodecFormat(mediaInfo.videoCodecId, mediaInfo.width,mediaInfo.height,mediaInfo.videoBitrate);
            videoFormat.avCodecParPtr=mediaInfo.videoCodecParam;
             videoFormat.orientation= mediaInfo.degree;
            videoSrcPipeline.onFormatChanged(videoFormat);
        }
    }

    /**
     * A fresh demuxer starts with no progress and no range, matching the idle state reset has set.
     */
    private void recreateDemuxer() {
        demuxer=new AVDemuxer();
        lastPts=0;
        rangeStart=0;
        rangeEnd=0;
    }

    private void releaseDemuxer() {
        demuxer.release();
        demuxer=null;
    }

    /**
     * Copies stream properties into mediaInfo, reusing an existing object. duration is
     * demuxer.a(12) divided by 1000, replaced by rangeEnd minus rangeStart when a range end is
     * set; it then starts if autoStart is on and not paused.
     */
    @Override
    public void onPrepared() {
        if (demuxer != null) {
            Log.d(TAG, demuxType +"onPrepared");
            if(mediaInfo==null){
                mediaInfo = new MediaInfo();
            }
            mediaInfo.videoCodecParam=demuxer.b(14);
            mediaInfo.audioCodecParam=demuxer.b(15);
            mediaInfo.videoBitrate= demuxer.a(6);
            mediaInfo.audioBitrate= demuxer.a(2);
            mediaInfo.frameRate=demuxer.a(7);
            mediaInfo.width= demuxer.a(8);
            mediaInfo.height= demuxer.a(9);
            mediaInfo.degree= demuxer.a(11);
            mediaInfo.videoCodecId= demuxer.a(13);
            mediaInfo.sampleFormat= demuxer.a(4);
            mediaInfo.sampleRate= demuxer.a(3);
            mediaInfo.channels= demuxer.a(5);
            mediaInfo.audioCodecId= demuxer.a(16);
            mediaInfo.duration=(int)(demuxer.a(12)/1000);
            mediaInfo.timeScale= demuxer.a(17);
            if (rangeEnd!=0){
                mediaInfo.duration=(int) (rangeEnd-rangeStart);
            }

            if(autoStart && !paused){
                start();
            }
        }
    }

    @Override
    public void onDemuxed(long handle, ByteBuffer buf,long dts, long pts, int pktFlag, int track) {

        // end of stream
        if ((pktFlag & 0x4) != 0){

            // With needSendEos false, end of stream only raises INFO_EOS and no empty packets are
            // sent.
            if (needSendEos){
                Log.d(TAG, demuxType + " send eos frame");
                if(videoFormat!=null) {
                    ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
                    endPic.flags |= 0x4;
                    videoSrcPipeline.onFrameAvailable(endPic);
                }

                if(audioFormat!=null){
                    AudioPacket endPkt = new AudioPacket(audioFormat, null, 0);
                    endPkt.flags |= 0x4;
                    audioSrcPipeline.onFrameAvailable(endPkt);
                }
            }
            notifyInfo(INFO_EOS, null);
            return;
        }
        // track 1 is audio, track 2 is video
        if(( track==1 && (demuxType & 0x1) == 0) || (track==2 && (demuxType & 0x2) == 0)){
            // Drops packets of an unselected type; with demuxType 0x1, a track 2 packet returns
            // here.
            return;
        }

        // Packets past a set rangeEnd are dropped before lastPts changes, so progress stops at the
        // range end.
        if(rangeEnd != 0 && pts > rangeEnd){
            return;
        }

        // lastPts is updated before the readEndTime check, so a video packet past the read end
        // still advances lastPts and lets the doReadFrame loop end.
        lastPts=pts;
        if (track==2 && pts >= readEndTime) {
            Log.e(TAG, "do read end time:"+readEndTime + "~"+pts);
            return;
        }
        if (track==2 && pts >= readEndTime) {
            Log.e(TAG, "do read end time:"+readEndTime + "~"+pts);
            return;
        }
        // After a seek, audio before seekTime is dropped; video is not filtered here, so earlier
        // video frames still reach the pipeline.
        if (track==1 && pts < seekTime) {
            Log.e(TAG, "do read seek time:"+ seekTime + "~"+pts);
            return;
        }
        // Pts listeners are told first, then the packet goes to its pipeline and unref is called
        // on it.
        if(track==1) {
            AudioPacket audio=new AudioPacket(audioFormat, buf,pts,handle);
            audio.flags=pktFlag;
            if (audioPtsListener!=null){
                audioPtsListener.onAudioPtsChanged(pts);
            }
            audioSrcPipeline.onFrameAvailable(audio);
            audio.unref();
        }else{
            ImgPacket video=new ImgPacket(videoFormat, buf,pts, dts, handle);
            video.flags=pktFlag;
            if (videoPtsListener!=null){
                videoPtsListener.onVideoPtsChanged(pts);
            }
            videoSrcPipeline.onFrameAvailable(video);
            video.unref();

        }
    }

    /**
     * Posted rather than applied, so the fields change on the handler thread in order with other
     * messages.
     */
    public void setAvDemuxerCaptureRanges(long start,long end){
        TimeRanges ranges=new TimeRanges();
        ranges.startTime=start;
        ranges.endTime=end;
        Message message=handler.obtainMessage(MSG_SET_RANGES,ranges);
        handler.sendMessage(message);
    }

    public void setOnVideoPtsChangedListener(OnVideoPtsChangedListener listener){
      videoPtsListener=listener;
    }
    public void setOnAudioPtsChangedListener(OnAudioPtsChangedListener listener){
        audioPtsListener=listener;
    }


    public void sendFlushDecoder() {
        Log.e(TAG, demuxType + " send flush");
        handler.sendEmptyMessage(MSG_FLUSH);

    }
    /**
     * Accepted only while reading; the range travels to the handler as a MSG_READ_GOP object.
     */
    public void readFrame(long start,long end){
        if (state.get() != STATE_READING_FLAG){
            Log.d(TAG, "readFrame in invalid state:"+state.get());
            return;
        }

        Log.d(TAG, "readFrame: ["+start+"] to ["+end+"]");
        TimeRanges r = new TimeRanges();
        r.startTime = start;
        r.endTime = end;
        Message msg = new Message();
        msg.what = MSG_READ_GOP;
        msg.obj = r;
        handler.sendMessage(msg);
        Log.e(TAG, demuxType + " send read gop message");
    }

    /**
     * Sends the 0x20-flagged empty packets directly on the calling thread, unlike
     * sendFlushDecoder, which goes through the handler.
     */
    public void flush(){
        if(videoFormat!=null) {
           ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
            endPic.flags |= 0x20;
            videoSrcPipeline.onFrameAvailable(endPic);
        }

        if(audioFormat!=null){
            AudioPacket endPkt = new AudioPacket(audioFormat, null, 0);
            endPkt.flags |= 0x20;
            audioSrcPipeline.onFrameAvailable(endPkt);
        }
    }

    /**
     * Seeks to r.startTime, then reads with video capped at r.endTime until lastPts passes
     * r.endTime, read returns nonzero, or the state leaves reading. For 1000 to 2000, video at pts
     * 2000 is dropped but continues the loop, and pts 2040 ends it. Then readEndTime is restored
     * and one 0x20 video packet closes the batch.
     */
    private void doReadFrame(TimeRanges r) {
        if (state.get() != STATE_READING_FLAG){
            Log.d(TAG, "doReadFrame in invalid state:"+state.get());
            return;
        }
        Log.e(TAG, "do read frame:" + r.startTime + "~" + r.endTime);
        doSeek(r.startTime);

        readEndTime = r.endTime;
        // Starting lastPts at the range start keeps the loop condition true before the first
        // packet.
        lastPts = r.startTime;
        while (state.get() == STATE_READING_FLAG && lastPts <= r.endTime) {
            int result = demuxer.read();

            if(result != 0){
                break;
            }
        }

        readEndTime = Long.MAX_VALUE;

        if(videoFormat!=null) {
           ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
            endPic.flags |= 0x20;
            videoSrcPipeline.onFrameAvailable(endPic);
        }

    }

    /**
     * One empty packet per configured format with flag 0x4, the end-of-stream flag that onDemuxed
     * checks.
     */
    private void sendEosPackets() {
        Log.d(TAG, "sendEosFrame");
        if(videoFormat!=null) {
            ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
            endPic.flags |= 0x4;
            videoSrcPipeline.onFrameAvailable(endPic);
        }

        if(audioFormat!=null){
            AudioPacket endPkt = new AudioPacket(audioFormat, null, 0);
            endPkt.flags |= 0x4;
            audioSrcPipeline.onFrameAvailable(endPkt);
        }
    }

    /**
     * Same 0x20 packets as flush, also sent on the calling thread.
     */
    public void sendFlushFrame() {
        Log.d(TAG, "sendFlushFrame");
        if(videoFormat!=null) {
            ImgPacket endPic = new ImgPacket(videoFormat, null, 0, 0);
            endPic.flags |= 0x20;
            videoSrcPipeline.onFrameAvailable(endPic);
        }

        if(audioFormat!=null){
            AudioPacket endPkt = new AudioPacket(audioFormat, null, 0);
            endPkt.flags |= 0x20;
            audioSrcPipeline.onFrameAvailable(endPkt);
        }

    }
    /**
     * Clamps the target into 0 to duration before posting; with duration 4000, -5 becomes 0 and
     * 5000 becomes 4000. MSG_SEEK checks the reading state again on the handler thread.
     */
    public void seekTo(long time){
        if (state.get() != STATE_READING_FLAG){
            Log.d(TAG, "seekTo in invalid state:"+state.get());
            return;
        }
        Log.d(TAG, demuxType +" seekTo: "+time);
        //do check before send message to handler
        if(time<0){
            time=0;
        }
        if(time>= mediaInfo.duration){
            time=mediaInfo.duration;
        }

        Message message = handler.obtainMessage(MSG_SEEK, time);
        handler.sendMessage(message);
    }
    /**
     * Sets seekTime before the demuxer seek so onDemuxed drops earlier audio.
     */
    private void doSeek(long time){
        Log.e(TAG, "do seekTo:"+time);
        seekTime=time;
        demuxer.a(time);

    }

    /**
     * Returns demuxer.read's result unchanged; the loop case gives meaning to negative values and
     * to 1.
     */
    private int readNextPacket() {
        int ret = demuxer.read();
        return  ret;
    }

    /**
     * Listeners run on the calling thread, which for the handler cases is the demuxer thread.
     */
    private void notifyInfo(int what,  String extra) {
        if(infoListener!=null){
            infoListener.onInfo(this,what,extra);
        }
    }
    private void notifyError(int what, long extra) {
        if(errorListener!=null){
            errorListener.onError(this,what,extra);
        }
    }

    /**
     * Filled by onPrepared; the package-private codec ids and parameter handles feed
     * configureFormats.
     */
    public static class MediaInfo{
        long audioCodecParam;
        long videoCodecParam;
        int audioBitrate;
        int videoBitrate;

        public int frameRate;
        public int width;
        public int height;
        public int degree;
        int videoCodecId;
        public  int sampleFormat;
        public  int sampleRate;
        public  int channels;
        int audioCodecId;
        public  int duration;
        long timeScale;
    }
    public MediaInfo getMediaInfo(){
        return mediaInfo;
    }

    /**
     * Affects only the packets sent for end of stream in onDemuxed; MSG_STOP sends its end packets
     * regardless.
     */
    public void setNeedSendEos(boolean sendEos){
        this.needSendEos = sendEos;
    }

    /**
     *
     * @param type bit 0x1 audio, bit 0x2 video, 0x3 audio and video
     */
    public void setDemuxMediaType(int type){
        // Set it before start: configureFormats reads it once, while onDemuxed reads it for every
        // packet.
        this.demuxType = type;
    }

    public int getState() {
        return state.get();
    }

    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param demuxer the capture that reported the error
         * @param percent error code
         * @param extra   extra code specific to the error
         */
        void onError(AVDemuxerCapture demuxer, int percent, long extra);
    }
    public interface OnInfoListener {
        /**
         * Called to indicate an info event.
         *
         * @param demuxer the capture that reported the event
         * @param percent info code, one of the INFO_ values
         * @param type extra info, may be null
         *
         */
        void onInfo(AVDemuxerCapture demuxer, int percent, String type);
    }

    /**
     * Sent after a successful start, on end of stream, and after prepare; being private, listeners
     * compare against the raw values 0, 1 and 2.
     */
    private static final int INFO_PROGRESS_REPORT=0;
    private static final int INFO_EOS=1;
    private static final int INFO_MEDIAINFO_PARSER=2;

    /**
     * Called from onDemuxed with each delivered video packet's pts, before the packet reaches its
     * pipeline.
     */
    public interface OnVideoPtsChangedListener{

        void onVideoPtsChanged(long newPts);
    }
    public interface OnAudioPtsChangedListener{
        void onAudioPtsChanged(long newPts);
    }


}
