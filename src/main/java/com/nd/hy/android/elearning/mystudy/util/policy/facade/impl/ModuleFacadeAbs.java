/*
 * Holds one MethodProtocol per target and hands them out through the IModuleFacade getters. The
 * constructor calls the subclass's buildMethods, which fills these fields once per facade
 * instance.
 */
package com.nd.hy.android.elearning.mystudy.util.policy.facade.impl;

import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.util.policy.facade.IModuleFacade;

public abstract class ModuleFacadeAbs implements IModuleFacade {
    protected MethodProtocol questionAnswer;
    protected MethodProtocol downloadManager;
    protected MethodProtocol courseStudy;
    protected MethodProtocol trainCertification;
    protected MethodProtocol coinCertificate;
    protected MethodProtocol examReady;
    protected MethodProtocol ranklist;
    protected MethodProtocol courseStudyAutoPlay;

    /**
     * buildMethods runs during superclass construction, before any subclass field initializers.
     * Any subclass state it reads would not yet be set.
     */
    public ModuleFacadeAbs() {
        buildMethods();
    }

    @Override
    public MethodProtocol getRanklist() {
        return ranklist;
    }

    @Override
    public MethodProtocol getQuestionAnswer() {
        return questionAnswer;
    }

    @Override
    public MethodProtocol getDownloadManager() {
        return downloadManager;
    }

    @Override
    public MethodProtocol getCourseStudy(boolean isAutoPlay) {
        // The auto-play variant is a separate protocol whose URI carries auto_play=true.
        if (isAutoPlay) {
            return courseStudyAutoPlay;
        }
        return courseStudy;
    }

    @Override
    public MethodProtocol getTrainCertification() {
        return trainCertification;
    }

    @Override
    public MethodProtocol getCoinCertificate() {
        return coinCertificate;
    }

    @Override
    public MethodProtocol getExamReady() {
        return examReady;
    }

    public abstract void buildMethods();
}
