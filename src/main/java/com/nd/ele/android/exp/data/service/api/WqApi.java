/*
 * Retrofit 1 declaration of the wrong-question book and curated-question endpoints, covering user
 * tags, tag statistics, tag assignment, mastered and key flags, and removal. Wrong questions live
 * under /v1/wrong_questions and curated questions under /v2/user_questions, with parallel
 * operations. Both replace a question's tags by PUTting a list of tag ids with a tag_type query,
 * and both have a DELETE by id. Wrong-question statistics POST a WrongQuestionStatParam body and
 * pass the tag type as user_tag_type, while the curated version puts everything in a
 * UserQuestionStatParam. updateIsMastered and updateIsMarkKey write their boolean into the path,
 * as in /mastered/true.
 */
package com.nd.ele.android.exp.data.service.api;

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

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 错题本接口
 */

public interface WqApi {
    /**
     * 获取错题设置的标签用户列表
     *
     * @param user_id  用户Id
     * @param tag_type 需要获取的标签类别
     * @return 标签完整结构信息列表
     */
    @POST("/v1/user_tags/search")
    Observable<List<UserTag>> getUserTags(@Query("user_id") long user_id,
                                          @Query("tag_type") String tag_type);

    /**
     * 新增错题标签
     * @param userTag 需要新增的标签信息
     * @return 返回新增完整的标签结构信息
     */
    @POST("/v1/user_tags")
    Observable<UserTag> addUserTag(@Body UserTagForCreate userTag);

    /**
     * Removes a tag by the id in the path and returns Observable<Void>, so subscribers learn only
     * whether the call succeeded or failed.
     */
    @DELETE("/v1/user_tags/{user_tag_id}")
    Observable<Void> deleteUserTag(@Path("user_tag_id") String userTagId);

    /**
     * Uses the same path as deleteUserTag, but with PUT and a UserTagForUpdate body, and returns
     * the updated tag. New tags are instead POSTed to /v1/user_tags.
     */
    @PUT("/v1/user_tags/{user_tag_id}")
    Observable<UserTag> updateUserTag(@Path("user_tag_id") String userTagId,
                                      @Body UserTagForUpdate updateTags);

    /**
     * 错题统计接口
     *
     * @param tag_type 需要统计的标签类别
     * @param body     根据过滤条件进行过滤
     * @return 标签统计列表
     */
    @POST("/v1/wrong_questions/stat/user_tags")
    Observable<List<TagCount>> getWqUserTags(@Query("user_tag_type") String tag_type,
                                             @Body WrongQuestionStatParam body);
    /**
     * 精品题目统计接口
     *
     * @param body     根据过滤条件进行过滤
     * @return 精品题目标签统计列表
     */
    @POST("/v2/user_questions/stat/user_tags")
    Observable<List<TagCount>> getUserTagsStat(@Body UserQuestionStatParam body);

    /**
     * 更新错题题目标签
     *
     * @param wrong_question_id 错题ID
     * @param tag_type 需要更新的标签类别
     * @param user_tag_ids 需要替换更新为的的标签ID集合
     */
    @PUT("/v1/wrong_questions/{wrong_question_id}/user_tags")
    Observable<Void> updateWrongQuestionTag(@Path("wrong_question_id") String wrong_question_id,
                               @Query("tag_type") String tag_type,
                               @Body List<String> user_tag_ids);

    /**
     * 从错题列表移除错题
     *
     * @param wrong_question_id 错题ID
     */
    @DELETE("/v1/wrong_questions/{wrong_question_id}")
    Observable<Void> deleteWrongQuestion(@Path("wrong_question_id") String wrong_question_id);

    /**
     * 精品题目查询列表
     *
     * @param body 查询参数，包括查询条件，筛选条件等
     * @return 精品题目列表
     */
    @POST("/v2/user_questions/search")
    Observable<PagerResultUserQuestion> getUserQuestions(@Body UserQuestionQueryParam body);

    /**
     * 添加题目到精品题目
     */
    @POST("/v2/user_questions")
    public Observable<UserQuestion> addUserQuestion(@Body UserQuestionParam userQuestionParam);
    /**
     * 更新错题的掌握状态
     *
     * @param wrong_question_id 错题唯一ID
     * @return 更新后的错题结构
     */
    @PUT("/v1/wrong_questions/{wrong_question_id}/mastered/{is_mastered}")
    public Observable<WrongQuestion> updateIsMastered(@Path("wrong_question_id") String wrong_question_id,
                                                      @Path("is_mastered") boolean is_mastered);

    /**
     * 更新错题的重点标记
     *
     * @param wrong_question_id 错题唯一id
     * @return 更新后的错题结构
     */
    @PUT("/v1/wrong_questions/{wrong_question_id}/mark_key/{is_mark_key}")
    public Observable<WrongQuestion> updateIsMarkKey(@Path("wrong_question_id") String wrong_question_id,
                                                     @Path("is_mark_key")boolean is_mark_key);

    /**
     * 删除一个精品题目
     *
     * @param user_question_id 必须，用户错题ID
     */
    @DELETE("/v2/user_questions/{user_question_id}")
    public Observable<Void> deleteUserQuestion(@Path("user_question_id") String user_question_id);

    /**
     * 更新精品题目的的用户标签
     *
     * @param user_question_id 必须，用户错题ID
     * @param tag_type         必须，标签类别
     * @param user_tag_ids     用户标签ids
     */
    @PUT("/v2/user_questions/{user_question_id}/user_tags")
    public Observable<Void> updateUserQuestionTag(@Path("user_question_id") String user_question_id,
            @Query("tag_type") String tag_type,
            @Body List<String> user_tag_ids);

}
