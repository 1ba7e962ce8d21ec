package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ProjectInfo;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * 学习平台网关 API (endpoint ExpDataConfig.getElearningGatewayUrl())
 */
public interface ElearningGatewayApi {

    /**
     * 项目信息
     */
    @GET("/v1/projects/{project_id}")
    Observable<ProjectInfo> getProjectInfo(@Path("project_id") String projectId);
}
