/*
 * Fetches project info by handing the project id to the inherited e-learning gateway API and
 * returning that Observable untouched.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ProjectInfo;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class ElearningGatewayManager extends BaseManager implements DataLayer.ElearningGatewayService {

    @Override
    public Observable<ProjectInfo> getProjectInfo(String projectId) {
        return getElearningGatewayApi().getProjectInfo(projectId);
    }
}
