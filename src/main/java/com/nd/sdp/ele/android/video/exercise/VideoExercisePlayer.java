/*
 * Holds the exercise state of one app's playback: the provider set by open, the VideoExercise set
 * by setVideoExercise, and a VideoQuestionReceiver created with the player. get creates the
 * instance on first use and close drops it from the static map, so the next get builds a new
 * player and receiver. The query methods scan the exercise's question list in order.
 * findQuestionByTime and hasQuestionAtTime return null or false before an exercise is set, while
 * findQuestionIndexBy, findFirstUndoQuestion and getVideoQuestionByIndex need it set first.
 */
package com.nd.sdp.ele.android.video.exercise;

import android.content.Context;

import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * （按appId单例）同步整个习题展示周期内的服务，包含提供器的读写
 * {@link VideoQuestionReceiver}的创建、销毁
 * 提供"完成、未完成"习题的读取
 * </pre>
 */
public class VideoExercisePlayer {

    private static Map<String, VideoExercisePlayer> sVideoExercisePlayer = new HashMap<>();

    /**
     * Lazily creates and caches one player per appId in a plain HashMap.
     */
    public static VideoExercisePlayer get(String appId) {
        if (!sVideoExercisePlayer.containsKey(appId)) {
            sVideoExercisePlayer.put(appId, new VideoExercisePlayer(appId));
        }
        return sVideoExercisePlayer.get(appId);
    }

    private VideoExercisePlayer(String appId) {
        mAppId = appId;
        mVideoQuestionReceiver = new VideoQuestionReceiver(appId);
    }

    private String mAppId;

    //习题的展示周期
    private VideoExerciseProvider mVideoExerciseProvider;
    private VideoQuestionReceiver mVideoQuestionReceiver;
    private VideoExercise mVideoExercise;

    public void open(VideoExerciseProvider videoExerciseProvider) {
        mVideoExerciseProvider = videoExerciseProvider;
    }

    /**
     * Removes the map entry for the given appId; the receiver stays registered unless
     * stopExerciseReceiver was called.
     */
    public void close(String appId) {
        sVideoExercisePlayer.remove(appId);
    }

    public void startExerciseReceiver(Context context) {
        mVideoQuestionReceiver.start(context);
    }

    public void stopExerciseReceiver() {
        mVideoQuestionReceiver.stop();
    }

    public VideoQuestionReceiver getVideoQuestionReceiver() {
        return mVideoQuestionReceiver;
    }

    public VideoExerciseProvider getVideoExerciseProvider() {
        return mVideoExerciseProvider;
    }

    /**
     * 找到问题在问题列表的索引
     */

    public int findQuestionIndexBy(VideoQuestion videoQuestion) {
        // indexOf relies on VideoQuestion equality and gives -1 when the question is not in the
        // list.
        return mVideoExercise.getVideoQuestions().indexOf(videoQuestion);
    }


    /**
     * 找到未完成的第一道题
     */
    public VideoQuestion findFirstUndoQuestion() {
        // Returns the earliest unanswered question in list order, or null when all are answered or
        // the list is empty.
        for (VideoQuestion videoQuestion : mVideoExercise.getVideoQuestions()) {
            if (!videoQuestion.isIsAnswered()) {
                return videoQuestion;
            }
        }
        return null;
    }

    public VideoQuestion getVideoQuestionByIndex(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return mVideoExercise.getVideoQuestions().get(index);
    }


    /**
     * 找到时间等于 {@param mills} 的未完成习题
     *
     * @param mills 对应"问题出现的时间"
     */
    public VideoQuestion findQuestionByTime(long mills) {

        //尚未初始化就要查找
        if (mVideoExercise == null) {
            return null;
        }

        // Needs an exact time match: with an unanswered question at 30000, mills 30000 returns it
        // but 29999 returns null.
        for (VideoQuestion videoQuestion : mVideoExercise.getVideoQuestions()) {
            long questionTime = videoQuestion.getQuestionInTime();
            if (questionTime == mills && !videoQuestion.isIsAnswered()) {
                return videoQuestion;
            }
        }
        return null;
    }


    /**
     * 是否存在出现时间小于等于 {@param mills} 的未完成习题
     *
     * @param mills 对应"问题出现的时间"
     */

    public boolean hasQuestionAtTime(long mills) {
        //尚未初始化就要查找
        if (mVideoExercise == null) {
            return false;
        }

        // True once any unanswered question's time has been reached. With questions at 10000
        // (answered) and 20000 (unanswered), mills 15000 gives false and 25000 gives true.
        for (VideoQuestion videoQuestion : mVideoExercise.getVideoQuestions()) {
            long questionTime = videoQuestion.getQuestionInTime();
            if (mills >= questionTime && !videoQuestion.isIsAnswered()) {

                return true;
            }
        }

        return false;
    }

    public void setVideoExercise(VideoExercise videoExercise) {
        mVideoExercise = videoExercise;
    }

    public VideoExercise getVideoExercise() {
        return mVideoExercise;
    }
}
