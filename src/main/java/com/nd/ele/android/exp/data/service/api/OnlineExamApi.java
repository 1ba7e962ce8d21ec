package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PluginConfig;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 在线考试 API (endpoint ExpDataConfig.getOnlineExamApiUrl()), built by ServiceManager
 */
public interface OnlineExamApi {

    /**
     * 考试的插件配置（AI 监考等）
     */
    @GET("/v1/exams/{exam_id}/plugin_config")
    Observable<PluginConfig> getPluginConfig(@Path("exam_id") String examId, @Query("type") int type);
}
