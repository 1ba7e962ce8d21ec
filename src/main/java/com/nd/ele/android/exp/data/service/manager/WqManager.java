/*
 * Forwards the wrong-question book operations of DataLayer.WqService to the inherited getWqApi().
 * These cover tag statistics and listing, creating, updating and deleting user tags, and retagging
 * a question. They also cover setting the mastered and key-mark flags, and adding, deleting and
 * querying questions. Nothing is cached or defaulted, so unlike WqGatewayManager, an empty user id
 * here reaches the API as is.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.wq.PagerResultUserQuestion;
import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.UserQuestion;
import com.nd.ele.android.exp.data.model.wq.UserQuestionParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

/**
 * 错题本查询类
 */
public class WqManager extends BaseManager implements DataLayer.WqService {
    @Override
    public Observable<List<TagCount>> getWqUserTags(String userId, WrongQuestionStatParam param) {
        // userId and the stat filter are sent as separate arguments, whereas getUserTagsStat below
        // takes one combined parameter.
        return getWqApi().getWqUserTags(userId, param);
    }

    @Override
    public Observable<List<TagCount>> getUserTagsStat(UserQuestionStatParam param) {
        return getWqApi().getUserTagsStat(param);
    }

    @Override
    public Observable<List<UserTag>> getUserTags(long courseId, String userId) {
        // courseId is a long here, while the gateway calls take course ids as strings.
        return getWqApi().getUserTags(courseId, userId);
    }

    @Override
    public Observable<UserTag> updateUserTag(String tagId, UserTagForUpdate param) {
        return getWqApi().updateUserTag(tagId, param);
    }

    @Override
    public Observable<Void> deleteUserTag(String tagId) {
        // Returns Observable<Void>, so there is no usable value; only completion or error carry
        // meaning. deleteWrongQuestion and deleteUserQuestion behave the same way.
        return getWqApi().deleteUserTag(tagId);
    }

    @Override
    public Observable<Void> updateUserQuestionTag(String assetId, String questionId, List<String> tagIds) {
        // The whole tagIds list is forwarded together with the asset and question ids.
        return getWqApi().updateUserQuestionTag(assetId, questionId, tagIds);
    }

    @Override
    public Observable<UserTag> addUserTag(UserTagForCreate param) {
        return getWqApi().addUserTag(param);
    }

    @Override
    public Observable<WrongQuestion> updateIsMastered(String assetId, boolean state) {
        // state is the new flag value, and the updated WrongQuestion comes back. updateIsMarkKey
        // below follows the same pattern.
        return getWqApi().updateIsMastered(assetId, state);
    }

    @Override
    public Observable<WrongQuestion> updateIsMarkKey(String assetId, boolean state) {
        return getWqApi().updateIsMarkKey(assetId, state);
    }

    @Override
    public Observable<Void> deleteWrongQuestion(String assetId) {
        return getWqApi().deleteWrongQuestion(assetId);
    }

    @Override
    public Observable<UserQuestion> addUserQuestion(UserQuestionParam param) {
        // The parameter object is forwarded whole, whereas deleteUserQuestion below takes only the
        // asset id.
        return getWqApi().addUserQuestion(param);
    }

    @Override
    public Observable<Void> deleteUserQuestion(String assetId) {
        return getWqApi().deleteUserQuestion(assetId);
    }

    @Override
    public Observable<PagerResultUserQuestion> getUserQuestions(UserQuestionQueryParam param) {
        return getWqApi().getUserQuestions(param);
    }

}
