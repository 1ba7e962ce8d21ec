/*
 * Builds a VideoExercise from a VideoWord's relations, one question per relation in list order,
 * each carrying its question ids, trigger time and answered flag. If the word or its relation list
 * is null or empty, load returns without calling the listener.
 */
package com.nd.hy.android.lesson.core.player.video.provider;

import com.nd.hy.android.lesson.core.model.resource.VideoWord;
import com.nd.hy.android.lesson.core.model.resource.VideoWordRelation;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseProvider;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.List;

public class VideoWordProvider extends VideoExerciseProvider {

    VideoWord mVideoWord;

    public VideoWordProvider(VideoWord videoWord) {
        mVideoWord = videoWord;
    }

    /**
     * 实现该方法来加载数据
     *
     * @param onVideoExerciseLoadListener 回调接口
     */
    @Override
    public void load(OnVideoExerciseLoadListener onVideoExerciseLoadListener) {
        // Neither completion nor failure is reported on this path or on the empty-relations path
        // below.
        if (mVideoWord == null) {
            return;
        }

        List<VideoWordRelation> videoWordRelations = mVideoWord.getRelations();
        if (videoWordRelations == null || videoWordRelations.size() <= 0) {
            return;
        }

        VideoExercise exercise = new VideoExercise();
        for (int i = 0; i < videoWordRelations.size(); i++) {
            VideoWordRelation wordRelation = videoWordRelations.get(i);
            VideoQuestion question = new VideoQuestion();
            List<String> QuestionIds = wordRelation.getQuestionIds();
            // Each relation's question id list must be non-null, and every id is added to the same
            // question.
            for (String id : QuestionIds)
                question.addQuestionId(id);
            // The duration is passed through Long.valueOf and narrowed to int to serve as the
            // moment the question appears.
            question.setQuestionInTime(Long.valueOf(wordRelation.getDuration()).intValue());
            question.setIsAnswered(wordRelation.isAnswered());
            exercise.addVideoQuestions(question);
        }

        // 回调处理
        onVideoExerciseLoadListener.onLoadComplete(exercise);
    }
}
