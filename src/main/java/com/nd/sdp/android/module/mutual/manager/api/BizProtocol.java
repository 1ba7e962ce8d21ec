package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * 学习中台网关接口
 */
public interface BizProtocol {

    /**
     * 项目在学习首页展示的频道
     */
    @GET("/v1/projects/{project_id}/channels")
    Observable<ProjectStudyTypes> getChannels(@Path("project_id") long projectId);

    /**
     * 项目的学习类型（学习页的 tab）
     */
    @GET("/v1/projects/{project_id}/study_types")
    Observable<ProjectStudyTypes> getProjectStudyTypes(@Path("project_id") long projectId);
}
