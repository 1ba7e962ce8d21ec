package com.nd.hy.android.e.train.certification.library;

import com.nd.hy.android.e.train.certification.library.view.base.BaseAppHelper;

/**
 * 培训认证组件的应用帮助类: one per process, created when the component initialises
 */
public class TrainCertificationAppHelper extends BaseAppHelper {

    private static final TrainCertificationAppHelper INSTANCE = new TrainCertificationAppHelper();

    private TrainCertificationAppHelper() {
    }

    public static TrainCertificationAppHelper getInstance() {
        return INSTANCE;
    }

    @Override
    protected void afterCreate() {
    }

    @Override
    protected void onDestroy() {
    }
}
