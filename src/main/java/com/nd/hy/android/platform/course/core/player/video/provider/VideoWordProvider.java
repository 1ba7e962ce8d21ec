/*
 * Builds a vocabulary-exercise schedule for the video player from word relations. Each relation
 * becomes one question holding its question ids, the time at which it appears and whether it was
 * answered. All questions are reported together through onLoadComplete. Null word data, or a null
 * or empty relation list, ends load with no callback.
 */
package com.nd.hy.android.platform.course.core.player.video.provider;

import com.nd.hy.android.platform.course.core.model.resource.VideoWord;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseProvider;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.List;

/**
 * <p>
 * 词汇练习Provider
 * </p>
 */

public class VideoWordProvider extends VideoExerciseProvider {


    VideoWord mVideoWord;

    public VideoWordProvider(VideoWord videoWord) {
        mVideoWord = videoWord;
    }

    @Override
    public void load(OnVideoExerciseLoadListener onVideoExerciseLoadListener) {

        if(mVideoWord == null) {
            return;
        }

        List<VideoWordRelation> relationList = mVideoWord.getRelations();

        if(relationList != null && relationList.size() > 0) {
            VideoExercise videoExercise = new VideoExercise();

            for (int i = 0; i < relationList.size(); i++) {
                VideoWordRelation relation = relationList.get(i);
                // One question per relation, so a relation with several ids yields a single
                // question that carries all of them.
                VideoQuestion question = new VideoQuestion();
                List<String> questionsId = relation.getQuestionIds();
                for(String questionId: questionsId) {
                    question.addQuestionId(questionId);
                }

                // The relation's duration becomes the question's trigger time, narrowed to int.
                question.setQuestionInTime(Long.valueOf(relation.getDuration()).intValue());
                question.setIsAnswered(relation.isAnswered());
                videoExercise.addVideoQuestions(question);
            }

            onVideoExerciseLoadListener.onLoadComplete(videoExercise);
        }
    }
}
