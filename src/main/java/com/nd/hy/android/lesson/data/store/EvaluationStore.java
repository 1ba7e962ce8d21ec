/*
 * Fetches an evaluation from the client API for a course resource in a given lesson and knowledge
 * point. Only network() does any work: it passes the four ids to getEvaluation in the order
 * course, resource, lesson, knowledge. saveToDisk keeps nothing, so no evaluation is stored
 * locally.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.Evaluation;

import rx.Observable;

public class EvaluationStore extends BaseCourseStore<Evaluation> {

    private String mBusinessCourseId;
    private String mResourceId;
    private String mLessonId;
    private String mKnowledgeId;

    /**
     * Public as well as reachable through get(). All four ids are stored as given and sent on
     * every network() call.
     */
    public EvaluationStore(String businessCourseId, String resourceId, String lessonId, String knowledgeId) {
        this.mBusinessCourseId = businessCourseId;
        this.mResourceId = resourceId;
        this.mLessonId = lessonId;
        this.mKnowledgeId = knowledgeId;
    }

    public static EvaluationStore get(String businessCourseId, String resourceId, String lessonId, String knowledgeId) {
        return new EvaluationStore(businessCourseId, resourceId, lessonId, knowledgeId);
    }

    @Override
    public Observable<Evaluation> network() {
        return getClientApi().getEvaluation(mBusinessCourseId, mResourceId, mLessonId, mKnowledgeId);
    }

    @Override
    public Observable<Evaluation> bind() {
        return null;
    }

    @Override
    public Observable<Evaluation> query() {
        return null;
    }

    @Override
    public void saveToDisk(Evaluation items) {
    }
}
