package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.ProjectKey;
import com.nd.hy.android.configs.data.model.ProjectVo;
import com.nd.hy.android.configs.data.model.RankConfigs;
import com.nd.hy.android.configs.data.model.ResItemsVo;
import com.nd.hy.android.configs.data.model.UcOrganizations;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * 项目（站点）配置接口：项目信息、项目key、排行榜配置、模块设置、组织下的项目
 */
public interface BizProtocol {

    @GET("/v1/projects/{project_id}")
    Observable<ProjectVo> getProjectInfo(@Path("project_id") String projectId);

    @GET("/v1/projects/{project_id}/key")
    Observable<ProjectKey> getProjectKey(@Path("project_id") String projectId);

    @GET("/v1/projects/{project_id}/rank_configs")
    Observable<RankConfigs> getRankConfigs(@Path("project_id") String projectId);

    @GET("/v1/projects/{project_id}/module_settings")
    Observable<ResItemsVo> getModulSettings(@Path("project_id") String projectId);

    @GET("/v1/organizations/{org_id}/projects")
    Observable<UcOrganizations> getProjectInfoByOranization(@Path("org_id") String orgId);
}
