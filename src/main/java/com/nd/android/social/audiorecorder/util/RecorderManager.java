/*
 * Coordinates audio recording for one record group at a time: a main file plus temporary unit
 * files that are appended to it after each segment. Callers set the record type and merge support,
 * call initRecord, then alternate startRecorder and stopRecord; resetRecord starts a new group and
 * releaseRecord ends it. startRecorder builds the next AudioRecordUnit and starts or resumes the
 * SoundRecord, while stopRecord pauses or stops it, classifies the result, deletes rejected files
 * or hands finished units to the FileMerge handler, and notifies listeners once merging ends.
 * TimeChangeRunnable polls on the main looper every 250 ms to publish the total time and stop on
 * timeout or failure.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.android.social.audiorecorder.factory.FileMergeFactory;
import com.nd.android.social.audiorecorder.factory.SoundRecordFactory;
import com.nd.android.social.audiorecorder.record.FileMerge;
import com.nd.android.social.audiorecorder.record.SoundRecord;
import com.nd.android.social.audiorecorder.util.storage.AudioStorageUtils;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 用来录制音频的管理类<br/>
 * 关于录音组的说明：<br/>
 * 一个录音组由一个主文件和若干临时文件组成，临时文件录制结束后合并到主文件<br/>
 * mainFile--一个录制组的主文件<br/>
 */
public class RecorderManager {

    /**
     * Values passed to onStopRecord; stopRecord may rewrite a NORMAL request as FAIL or TOO_SHORT.
     */
    public static final int STOP_TYPE_FAIL = 1;
    public static final int STOP_TYPE_NORMAL = 0;
    public static final int STOP_TYPE_TIME_OUT = 2;
    public static final int STOP_TYPE_CANCEL = 3;
    public static final int STOP_TYPE_TOO_SHORT = 4;
    /**
     * 内部使用的实例
     */
    private static RecorderManager sInstance;
    /* 以下是录制信息-------------------------------------------------------------------------------------------------------------------------------- */
    /**
     * 此处用一个计时器来检查录制的更新，以及所录文件的检查<br/>
     * 此计时器开启的和关闭的条件见{@link #startRecorder()}和{@link #stopRecord(int)}<br/>
     * 同步规则：此变量为UI线程变量
     */
    private TimeChangeRunnable mTimeChangeRunnable = new TimeChangeRunnable();
    /**
     * 同一个录音组的录音主文件，跟随录音组的重置而重置
     */
    private String mMainPath;
    /**
     * 默认的主文件存放目录
     */
    private String mMainDir;
    /**
     * 录制临时文件目录，一般为mMainDir的临时文件夹
     */
    private String mTempDir;
    /**
     * 当前录制组最大时长
     */
    private int mMaxRecordTime;
    /**
     * 用户设置的是否支持合并，只能在初始化之前设置<br/>
     * 为true时还需要底层支持才能合并
     */
    private boolean mUserSupportMerge;
    /**
     * 处理Amr音频文件的合并和删除临时文件
     */
    private FileMerge mFileHandler;
    /**
     * 当前录制组的id，其值为mMainPath的hashCode<br/>
     */
    private int mRecordGroupId;
    /**
     * 此次录制要被添加的音频单元<br/>
     * 如果此次录制的是一个主文件，则取值就是{@link #mMainPath}<br/>
     * 如果此次录制的是一个临时文件，则路径为临时目录下的"组id_序号"文件<br/>
     */
    private AudioRecordUnit mCurRecordUnit;
    /**
     * 当前音频组里面包含的音频单元集合
     */
    private LinkedList<AudioRecordUnit> mRecordUnits = new LinkedList<>();
    /**
     * 外部的监听器集合
     */
    private LinkedList<WeakReference<RecorderListener>> mListenerList = new LinkedList<>();
    /**
     * 实例录音类
     */
    private SoundRecord soundRecord;

    /**
     * 标志位,是否调用了init方法
     */
    private boolean isRequestInit;

    /**
     * 标志位，是否进入了正常录音流程
     */
    private boolean isRequestRecording;

    // 录音类型，qcelp或者amr，默认的为amr
    private AudioRecordDialog.RecordType soundRecordType = AudioRecordDialog.RecordType.TYPE_AMR;

    private RecorderManager(Context context) {
        mMainDir = AudioStorageUtils.getAudioFileMainPath(context).getAbsolutePath();
        // The temporary directory is derived from the main directory, not chosen by callers.
        mTempDir = AudioStorageUtils.getAudioFileTempPath(mMainDir);
    }

    /**
     * Lazily created shared instance; the context is used only by the call that creates it, to
     * resolve the directories.
     */
    public static RecorderManager getRecorderManager(Context context) {
        if (sInstance == null) {
            synchronized (RecorderManager.class) {
                if (sInstance == null) {
                    sInstance = new RecorderManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置录音类型，初始化时通过工厂类获取录音和合并类
     *
     * @param soundRecordType
     */
    public void setAudioFileType(AudioRecordDialog.RecordType soundRecordType) {
        this.soundRecordType = soundRecordType;
    }


    /**
     * 初始化录制<br/>
     * 注意：在初始化之前记得调用{@link #setSupportMerge(boolean)}
     *
     * @param maxRecordTime 录制最长时间
     * @param tempDir       存放主录制文件的目录，为空时使用默认目录
     * @param initMainPath  进入录制初始所对应的主录制文件路径，如果是新录制则为null，如果是继续录制只赋值为当前录制主文件路径
     * @param initTotalTime 进入录制初始所对应的初始录制时间，如果是新录制则为0，如果是继续录制只赋值为获取总时长
     */
    public void initRecord(int maxRecordTime, String tempDir, String initMainPath, int initTotalTime) {

        soundRecord = SoundRecordFactory.getRecordInstance(soundRecordType);


        // 之前如果已经初始化了，先释放并删除之前的文件
        releaseRecord(true);

        // Must be set before resetRecord, which returns early while this flag is false.
        isRequestInit = true;
        this.mMaxRecordTime = maxRecordTime;
        this.mFileHandler = FileMergeFactory.getHandlerInstance(soundRecordType);

        // 新建一个录制组
        resetRecord(tempDir, initMainPath, initTotalTime);

    }

    /**
     * 调用此方法会重置录制器信息，此方法可以用于重复录制<br/>
     * 注意：使用此方法重置之后会开始新的录制主文件，而不是在旧的录制主文件追加<br/>
     *
     * @param tempDir 存放主录制文件的目录，为空时使用默认目录
     */
    public void resetRecord(String tempDir) {
        resetRecord(tempDir, null, 0);
    }

    /**
     * 重置方法实现，没有调用initRecord时不做处理
     *
     * @param tempDir
     * @param initMainPath
     * @param initTotalTime
     */
    private void resetRecord(String tempDir, String initMainPath, int initTotalTime) {
        if (!isRequestInit) {
            return;
        }
        // 结束之前的录制，主要是需要重置一些状态的常量
        // 这里请底层强制关闭录制，并且不需要区分是不是正常录制
        stopRecord(STOP_TYPE_NORMAL, true);

        if (TextUtils.isEmpty(initMainPath)) {
            // A new group gets a main path of the form <dir>/<random UUID><extension>, and its id
            // is that path's hash code.
            tempDir = TextUtils.isEmpty(tempDir) ? mMainDir : tempDir;
            // 重新创建新的主录制文件路径
            mMainPath = new File(tempDir, UUID.randomUUID().toString() + soundRecord.getFileEndWith()).getAbsolutePath();
            // 录制组id取主文件路径的hashCode
            mRecordGroupId = mMainPath.hashCode();
            mCurRecordUnit = null;
            mRecordUnits.clear();
        } else {
            // 用上一次的主录制文件路径
            mMainPath = initMainPath;
            // 录制组id取主文件路径的hashCode
            mRecordGroupId = mMainPath.hashCode();
            // Continuing a recording: the existing main file becomes the first unit with
            // initTotalTime, so getTotalRecordTime returns that time and the next startRecorder
            // resumes instead of starting.
            mCurRecordUnit = new AudioRecordUnit(mRecordGroupId, mMainPath, true, initTotalTime);
            mRecordUnits.clear();
            mRecordUnits.add(mCurRecordUnit);
        }
        // 设置录音状态
        this.mFileHandler.setRecordInfo(mRecordGroupId, mMainPath);
    }

    /**
     * 释放录制器，isCancel为true时删除录制的文件
     *
     * @param isCancel
     */
    public void releaseRecord(boolean isCancel) {
        if (!isRequestInit) {
            return;
        }
        // 结束之前的录制，主要是需要重置一些状态的常量
        // 这里请底层强制关闭录制，并且不需要区分是不是正常录制
        stopRecord(isCancel ? STOP_TYPE_CANCEL : STOP_TYPE_NORMAL, true);
        // 释放文件处理线程，取消时删除主文件和临时文件
        mFileHandler.release(isCancel, mMainPath, mTempDir);

        // With isRequestInit false, isSupportMerge returns mUserSupportMerge, so the nulled
        // handler is not touched again until initRecord.
        mFileHandler = null;
        isRequestInit = false;
    }

    /**
     * 设置是否支持合并<br/>
     * 注意：只有在初始化之前调用此方法才有效<br/>
     *
     * @param supportMerge 是否支持合并
     */
    public void setSupportMerge(boolean supportMerge) {
        if (isRequestInit) {
            return;
        }
        this.mUserSupportMerge = supportMerge;
    }

    /**
     * 是否支持合并<br/>
     * 没有初始化的话，返回userSupportMerge，初始化后判断是否user和底层同时支持
     *
     * @return
     */
    public boolean isSupportMerge() {
        if (!isRequestInit) {
            return mUserSupportMerge;
        }
        // Both sides must agree: if the user allows merging but the handler's output format has no
        // header size, this is false and stopRecord fully stops instead of pausing.
        return mUserSupportMerge && mFileHandler.isSupportMerge();
    }


    /**
     * 创建一个新录制单元，主文件单元或临时文件单元
     *
     * @param curRecordUnit
     * @param recordUnitCount 当前已经添加的单元个数，用于临时文件命名
     * @return
     */
    private AudioRecordUnit createRecordUnit(AudioRecordUnit curRecordUnit, int recordUnitCount) {
        // soundRecord decides from the previous unit whether the next one is the main file. Temp
        // example: group id 12345 with 2 units already in the group gives "12345_2" plus the
        // extension inside mTempDir.
        if (soundRecord.isMainUnit(curRecordUnit)) {
            return new AudioRecordUnit(mRecordGroupId, mMainPath, true);
        } else {
            // 临时文件，临时文件名字：组id_片段所在录音组的index
            File newTempFile = new File(mTempDir, mRecordGroupId + "_" + recordUnitCount + soundRecord.getFileEndWith());
            return new AudioRecordUnit(mRecordGroupId, newTempFile.getAbsolutePath(), false);
        }
    }

    /**
     * 检查录制文件所在文件夹是否存在
     *
     * @param recordUnit
     */
    private void checkDir(AudioRecordUnit recordUnit) {
        File file = new File(recordUnit.getPath());
        File dir = file.getParentFile();
        // Creates the parent directories so the recorder can open its output path.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 开始录制<br/>
     * 已有录制时间时继续录制，否则重新开始录制
     */
    public void startRecorder() {
        // Computed before the guard: any time already in the group, from earlier units or a
        // continued main file, makes this a resume rather than a fresh start.
        boolean isReq = getTotalRecordTime() > 0;
        // 没有录制组不可以录制
        // 已经在录制状态，不可以第二次录制
        if (!isRequestInit || this.isRequestRecording) {
            return;
        }

        this.isRequestRecording = true;
        mCurRecordUnit = createRecordUnit(mCurRecordUnit, mRecordUnits.size());
        checkDir(mCurRecordUnit);
        boolean isRehearsalSuccess = false;
        try {
            soundRecord.initRecord(mCurRecordUnit.getPath());

            // 录制主文件的时候，需要用此录制组的文件锁
            Object lockObj = mCurRecordUnit.isMain() ? mFileHandler.getMainFileLock() : soundRecord.getRecord();
            if (lockObj != null) {
                synchronized (lockObj) {
                    if (isReq) {
                        soundRecord.resumeRecorder();
                    } else {
                        soundRecord.startRecorder();
                    }
                }
            } else {
                if (isReq) {
                    soundRecord.resumeRecorder();
                } else {
                    soundRecord.startRecorder();
                }
            }
            // The unit is marked recording only after the start succeeds; stopRecord relies on
            // isRecording to know whether anything was recorded.
            mCurRecordUnit.startRecord();
            isRehearsalSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 无论开始录制成功与否都回调
        dispatchOnStartRecord();
        mTimeChangeRunnable.start();

        if (!isRehearsalSuccess) {
            // 开启失败，需要手动结束一次录制
            stopRecord(STOP_TYPE_FAIL);
        }
    }


    /**
     * 正常停止当前的录制
     */
    public void stopRecord() {
        stopRecord(STOP_TYPE_NORMAL);
    }

    /**
     * 停止录制
     *
     * @param stopType 停止类型，请填入此类常量中的一个{STOP_TYPE_FAIL, STOP_TYPE_NORMAL, STOP_TYPE_TIME_OUT}
     */
    private void stopRecord(int stopType) {
        stopRecord(stopType, false);
    }

    /**
     * 停止当前的录制
     *
     * @param force 是否强制停止底层录制，为false且支持合并时只暂停
     */
    private void stopRecord(int stopType, boolean force) {
        if (!isRequestInit) {
            return;
        }
        // Pausing keeps the underlying recorder alive so the next segment resumes; the forced
        // calls from resetRecord and releaseRecord always stop it.
        if (this.isSupportMerge() && !force) {
            soundRecord.pauseRecord();
        } else {
            soundRecord.stopRecord();
        }
        // The recorder is paused or stopped even when no recording was requested; the bookkeeping
        // below runs once per started recording.
        if (!this.isRequestRecording) {
            return;
        }

        this.isRequestRecording = false;
        boolean isFinish = true;// 为false时在合并结束后回调
        boolean isRecording = mCurRecordUnit != null && mCurRecordUnit.isRecording();// 当前单元是否真正开始了录制
        // Example: a NORMAL stop for a unit that never began recording, or that failed, becomes
        // FAIL; one that recorded but is too short becomes TOO_SHORT. TIME_OUT and CANCEL pass
        // through unchanged.
        if (stopType == STOP_TYPE_NORMAL) {
            if (!isRecording || mCurRecordUnit.isRecordFail()) {
                stopType = STOP_TYPE_FAIL;// 没有开始录制或者录制失败
            } else if (mCurRecordUnit.isTooShort()) {
                stopType = STOP_TYPE_TOO_SHORT;
            }
        }
        if (isRecording) {
            mCurRecordUnit.stopRecord();
            // 取消、失败和过短的情况时，删除此文件
            if (stopType == STOP_TYPE_FAIL || stopType == STOP_TYPE_CANCEL || stopType == STOP_TYPE_TOO_SHORT) {
                File file = new File(mCurRecordUnit.getPath());
                // deleteWhenError gets the group total so the recorder can decide whether to keep
                // the file; the recorder is fully stopped only when the file is actually deleted.
                if (file.exists() && soundRecord.deleteWhenError(getTotalRecordTime())) {
                    file.delete();
                    // 删除文件后结束底层录制
                    soundRecord.stopRecord();
                }
            } else {
                // An accepted unit joins the group and onStopRecord waits for the merge, arriving
                // on the main thread after copying, or immediately if the handler rejects the
                // unit, for example a main-file unit.
                mRecordUnits.add(mCurRecordUnit);
                isFinish = false;
                final int finalType = stopType;// 合并在子线程进行，合并结束之后再回调停止
                mFileHandler.sendMergeUnit(mCurRecordUnit, new RecorderManager.FileMergeListener() {
                    @Override
                    public void onMergeComplete() {
                        dispatchOnStopRecord(finalType);
                    }
                });
            }
        }
        if (isFinish) {
            dispatchOnStopRecord(stopType);
        }
        // 停止计时器
        this.mTimeChangeRunnable.stop();
    }

    /**
     * 取消录制
     */
    public void cancelRecord() {
        stopRecord(STOP_TYPE_CANCEL);
    }

    /**
     * 判断是否录制中
     *
     * @return
     */
    public boolean isStartRecord() {
        return isRequestInit && isRequestRecording;
    }

    /**
     * 是否已经到了最大录制时间
     *
     * @return
     */
    public boolean isTimeOver() {
        // getTotalRecordTime caps at the maximum, so this is true exactly when the group total
        // reaches mMaxRecordTime; the current unit counts only once it has joined the group.
        return getTotalRecordTime() >= mMaxRecordTime;
    }

    /**
     * 当前录制最多能录制的时间
     *
     * @return
     */
    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    /**
     * 获取当前录制单元的录制时间
     */
    public int getCurRecordTime() {
        return mCurRecordUnit != null ? mCurRecordUnit.getRecordTime() : 0;
    }

    /**
     * 获取已加入录制组的所有音频单元的录制时间，不超过最大录制时间
     */
    public int getTotalRecordTime() {
        return getTotalRecordTime(false);
    }

    /**
     * 获取当前总录制时间，不超过最大录制时间
     *
     * @param beforeRecordFinish 值为true：当前录制单元还没有加入录制组时，也计入其录制时间
     *                           值为false：只计算已加入录制组的音频单元
     */
    public int getTotalRecordTime(boolean beforeRecordFinish) {
        // Example: group units of 3000 and 2000 ms, a current unit at 1500 not yet added, maximum
        // 6000: true gives 6500, capped to 6000; false gives 5000. Once stopRecord adds the
        // current unit it is the last element and is not counted twice.
        int totalTime = 0;
        AudioRecordUnit lastUnit = null;
        for (AudioRecordUnit one : mRecordUnits) {
            totalTime += one.getRecordTime();
            lastUnit = one;
        }
        if (beforeRecordFinish && mCurRecordUnit != null && !mCurRecordUnit.equals(lastUnit)) {
            totalTime += mCurRecordUnit.getRecordTime();
        }
        return totalTime >= mMaxRecordTime ? mMaxRecordTime : totalTime;
    }

    /* 以下是代理方法-------------------------------------------------------------------------------------------------------------------------------- */

    /**
     * 获取此音频文件的路径
     *
     * @return
     */
    public String getPath() {
        return mMainPath;
    }

    public int getVoiceLevel(int maxLevel) {
        // maxLevel小于1时直接返回1
        return maxLevel < 1 ? 1 : soundRecord.getVoiceLevel(maxLevel);
    }

    /**
     * 添加录制监听器
     *
     * @param listener
     */
    public void addOnRecorderListener(RecorderListener listener) {
        // Duplicates are detected by equals against live references only; weak references let a
        // listener be collected while registered, and cleared ones are skipped when dispatching.
        for (WeakReference<RecorderListener> one : mListenerList) {
            if (one.get() != null && one.get().equals(listener)) {
                return;
            }
        }
        mListenerList.add(new WeakReference<>(listener));
    }

    private void dispatchOnStartRecord() {
        // Listeners run on the caller's thread, in registration order.
        for (WeakReference<RecorderListener> one : mListenerList) {
            if (one.get() != null) {
                one.get().onStartRecord();
            }
        }
    }

    private void dispatchOnStopRecord(int stopType) {
        for (WeakReference<RecorderListener> one : mListenerList) {
            if (one.get() != null) {
                one.get().onStopRecord(stopType);
            }
        }
    }

    /**
     * 回调录制时间的变化
     *
     * @param recordTime    当前所有录制时间
     * @param maxRecordTime 当前最大可以录制的时间
     */
    private void dispatchOnRecordTimeChange(int recordTime, int maxRecordTime) {
        for (WeakReference<RecorderListener> one : mListenerList) {
            if (one.get() != null) {
                one.get().onRecordTimeChange(recordTime, maxRecordTime);
            }
        }
    }

    /**
     * 录制过程监听器
     */
    public interface RecorderListener {
        /**
         * 开始录制时调用
         */
        void onStartRecord();

        /**
         * 录制结束时调用
         */
        void onStopRecord(int stopType);

        /**
         * 回调录制时间的变化
         *
         * @param recordTime    当前所有录制时间
         * @param maxRecordTime 当前最大可以录制的时间
         */
        void onRecordTimeChange(int recordTime, int maxRecordTime);
    }

    public interface FileMergeListener {
        void onMergeComplete();
    }

    /**
     * 录制总时长的计时器，定时分发当前总录制时间<br/>
     * 另外，如果总时长已经达到了最大时长，或者当前录制失败了，会停止录制<br/>
     * 每250ms回调一次
     */
    private class TimeChangeRunnable implements Runnable {

        /**
         * 回调间隔250ms
         */
        private static final int DELAYED = 250;
        /**
         * Bound to the main looper, so every run happens on the UI thread.
         */
        private Handler mHandler;

        private boolean isStart;
        /**
         * 是否检查了文件<br/>
         * 一个录制周期只需要检查一次文件，在{@link #start()}时重置
         */
        private boolean isCheckFile;

        public TimeChangeRunnable() {
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            // stop() clears this flag, so a run already posted before stop exits here.
            if (!this.isStart) {
                return;
            }

            // Passing true includes the segment still being recorded in the published time.
            int recordTime = getTotalRecordTime(true);
            // 首先检查是否到达最大时长，如果超过最大时长的话则结束
            if (recordTime >= mMaxRecordTime) {
                // When stopRecord reaches its end it stops this timer, clearing isStart so the
                // check below ends the loop.
                RecorderManager.this.stopRecord(STOP_TYPE_TIME_OUT);
            }

            // 然后检查当前文件是不是异常文件
            if (!isCheckFile && mCurRecordUnit != null) {
                // 当前文件异常，则结束
                if (mCurRecordUnit.isRecordFail()) {
                    RecorderManager.this.stopRecord(STOP_TYPE_FAIL);
                }
                this.isCheckFile = true;
            }

            // 此处再次判断是否还是监听状态，因为经过上面两步骤之后状态可能已经改变
            if (!isStart) {
                return;
            }

            // 最后再分发当前录制时间
            dispatchOnRecordTimeChange(recordTime, mMaxRecordTime);
            // Reschedules itself; the chain continues every 250 ms until stop removes it.
            this.mHandler.postDelayed(this, DELAYED);
        }

        /**
         * 开启计时器<br/>
         * 计时器会立即回调第一次，后续每隔{@link #DELAYED}回调
         */
        public void start() {
            if (isStart) {
                // Stopping first removes any pending post so only one callback chain runs.
                stop();
            }
            this.isStart = true;
            this.isCheckFile = false;
            // The first tick is posted right away rather than after the delay.
            mHandler.post(this);
        }

        /**
         * 关闭计时器
         */
        public void stop() {
            this.isStart = false;
            this.mHandler.removeCallbacks(this);
        }

    }
}
