/*
 * Holds one MethodProtocol per module entry and hands them out through the IModuleFacade getters.
 * The constructor calls the abstract buildMethods, which subclasses implement to fill the
 * protected fields. Any field that buildMethods leaves unset makes its getter return null.
 */
package com.nd.hy.ele.android.search.util.policy.facade.impl;

import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;
import com.nd.hy.ele.android.search.util.policy.facade.IModuleFacade;

public abstract class ModuleFacadeAbs implements IModuleFacade
{

    protected MethodProtocol ranklist;

    protected MethodProtocol questionAnswer;

    protected MethodProtocol downloadManager;

    protected MethodProtocol courseStudy;

    protected MethodProtocol courseStudyAutoPlay;

    protected MethodProtocol trainCertification;

    protected MethodProtocol coinCertificate;

    protected MethodProtocol examReady;

    protected MethodProtocol barrierReady;

    protected MethodProtocol competitionReady;

    public ModuleFacadeAbs()
    {
        // This runs before the subclass's own field initializers, so buildMethods must not depend
        // on subclass instance fields that have initializers.
        buildMethods();
    }

    public abstract void buildMethods();

    @Override
    public MethodProtocol getRanklist()
    {
        return ranklist;
    }

    @Override
    public MethodProtocol getQuestionAnswer()
    {
        return questionAnswer;
    }

    @Override
    public MethodProtocol getDownloadManager()
    {
        return downloadManager;
    }

    @Override
    public MethodProtocol getCourseStudy(boolean autoPlay)
    {
        // The flag picks one of two separately built protocols. True returns courseStudyAutoPlay
        // and false returns courseStudy.
        if (autoPlay)
        {
            return courseStudyAutoPlay;
        }
        return courseStudy;
    }

    @Override
    public MethodProtocol getTrainCertification()
    {
        return trainCertification;
    }

    @Override
    public MethodProtocol getCoinCertificate()
    {
        return coinCertificate;
    }

    @Override
    public MethodProtocol getExamReady()
    {
        return examReady;
    }

    @Override
    public MethodProtocol getBarrierReady() {
        return barrierReady;
    }

    @Override
    public MethodProtocol getCompetitionReady() {
        return competitionReady;
    }
}
