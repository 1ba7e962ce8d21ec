/*
 * Base presenter that fills its DataLayer field through the app-wide injection component as soon
 * as it is constructed. Subclasses then reach that layer, or one of its gateway and exam services,
 * through protected getters. Each service getter reads mDataLayer at call time, so it only works
 * after the constructor's injection has set the field.
 */
package com.nd.ele.android.barrier.main.vp.base.presenter;

import com.nd.ele.android.barrier.data.service.DataLayer;
import com.nd.ele.android.barrier.main.inject.component.AppComponent;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;
import com.nd.ele.android.mvp.presenter.EleMvpPresenterImpl;

import javax.inject.Inject;

public class BaseBarrierPresenterImpl<V extends BaseBarrierView> extends EleMvpPresenterImpl<V> {

    @Inject
    DataLayer mDataLayer;

    protected BaseBarrierPresenterImpl() {
        // The double cast drops the type argument so that a presenter for any view type can be
        // passed to this inject call, which is typed for BaseBarrierView. Injection runs here,
        // before any subclass constructor body runs.
        AppComponent.Instance.get().inject((BaseBarrierPresenterImpl<BaseBarrierView>) (BaseBarrierPresenterImpl) this);
    }

    protected DataLayer getDataLayer() {
        return mDataLayer;
    }

    protected DataLayer.LevelGameGatewayService getLevelGameGatewayService() {
        return mDataLayer.getLevelGameGatewayService();
    }

    protected DataLayer.BusinessCourseGatewayService getBusinessCourseGatewayService() {
        return mDataLayer.getBusinessCourseGatewayService();
    }

    protected DataLayer.TrainGatewayService getTrainGatewayService() {
        return mDataLayer.getTrainGatewayService();
    }

    protected DataLayer.ExamService getExamService() {
        return mDataLayer.getExamService();
    }

}
