/*
 * Turns break-point exam data into a VideoExercise, with one question per break point ordered by
 * begin time. Each question's answered flag is looked up in the result map using the begin time as
 * a string key. If either input is null or empty, load returns without calling the listener.
 */
package com.nd.hy.android.lesson.core.player.video.provider;

import com.nd.hy.android.lesson.data.model.BreakPointContentVo;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseProvider;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 描述  断点试题数据
 * <p>
 * 包 com.nd.hy.android.lesson.core.player.video.provider
 */
public class VideoBreakExamProvider extends VideoExerciseProvider{

    HashMap mBreakExamResult;
    List<BreakPointContentVo> mBreakPointContentVoList;

    public VideoBreakExamProvider(HashMap map,List<BreakPointContentVo> breakPointContentVoList) {
        mBreakExamResult = map;
        mBreakPointContentVoList = breakPointContentVoList;
    }

    /**
     * 实现该方法来加载数据
     *
     * @param onVideoExerciseLoadListener 回调接口
     */
    @Override
    public void load(OnVideoExerciseLoadListener onVideoExerciseLoadListener) {
        // The early return means the listener receives neither completion nor failure when there
        // is nothing to show.
        if (mBreakExamResult == null || mBreakExamResult.isEmpty() || mBreakPointContentVoList==null || mBreakPointContentVoList.isEmpty() ) {
            return;
        }

        VideoExercise exercise = new VideoExercise();

        //对mBreakExamResult排序
        Iterator iter = mBreakExamResult.keySet().iterator();
        List<Integer> breakExamResultMapKeySetSortList = new ArrayList<>();
        while(iter.hasNext()){
            // The map keys must be numeric Strings; any other key throws a ClassCastException or
            // NumberFormatException before any question is built.
            int key = Integer.valueOf((String)iter.next());
            breakExamResultMapKeySetSortList.add(key);
        }
        Collections.sort(breakExamResultMapKeySetSortList, new Comparator<Integer>() {
                @Override
                public int compare(Integer lft, Integer rht) {
                    return lft - rht;
                }
            });

        //对mBreakPointContentVoList排序
        Collections.sort(mBreakPointContentVoList, new Comparator<BreakPointContentVo>() {
            @Override
            public int compare(BreakPointContentVo lft, BreakPointContentVo rht) {
                // This sorts the caller's list in place by begin time; the long difference is
                // narrowed to int for the comparison.
                return (int) (lft.getBreakPointBeginTime() - rht.getBreakPointBeginTime());
            }
        });

        for (BreakPointContentVo breakPointContentVo : mBreakPointContentVoList) {
            // The begin time is truncated to int and turned into the lookup key: a point at 30
            // reads the entry "30". An absent key yields null, which is cast to Boolean as is.
            int key = (int) breakPointContentVo.getBreakPointBeginTime();
            VideoQuestion question = new VideoQuestion();
            question.setQuestionInTime(key);
            question.setIsAnswered((Boolean) mBreakExamResult.get(String.valueOf(key)));
            exercise.addVideoQuestions(question);
        }

        // 回调处理
        onVideoExerciseLoadListener.onLoadComplete(exercise);
    }
}
