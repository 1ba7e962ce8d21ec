/*
 * Fetches data for one project id from EnrollGateway and emits it as a raw Map; bind and query
 * return the network call.
 */
package com.nd.hy.android.enroll.store;

import java.util.Map;

import rx.Observable;

/**
 * 根据项目ID获取项目信息
 */

public class ProjectsStore extends BaseEnrollStore<Map>{

    private String mProjectId;

    private ProjectsStore(String projectId) {
        mProjectId = projectId;
    }

    public static ProjectsStore get(String projectId) {
        return new ProjectsStore(projectId);
    }

    @Override public Observable<Map> bind() {
        return network();
    }

    @Override
    public Observable<Map> query() {
        return network();
    }

    @Override
    public Observable<Map> network() {
        // The raw Map carries no key or value types, so callers must cast what they read from it.
        return getEnrollGateway().getProjects(mProjectId);
    }

    @Override
    public void saveToDisk(Map resArticle) {
    }
}
