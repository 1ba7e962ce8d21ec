/*
 * Hands out quiz player adapters from a lazily created singleton. It asks its cached factories in
 * turn and returns the first non-null adapter. When no cached factory builds one, it makes a
 * factory for the type and direct-submit flag, caches it and builds from it, so factories build up
 * across calls and are shared by every caller.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.ParticleQuizPlayerDirectAdapterFactory;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.ParticleQuizPlayerIndirectAdapterFactory;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.QtiQuizPlayerAdapterFactory;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题器适配器管理器
 */
public class QuizPlayerAdapterManager{

    private static QuizPlayerAdapterManager mAdapterManager;

    /**
     * Grows only inside findQuizPlayerAdapter and is never cleared, so factories live as long as
     * the singleton.
     */
    private List<QuizPlayerAdapter.Factory> mQuizPlayerAdapterFactorys = new ArrayList<>();//适配器工厂缓存

    public static QuizPlayerAdapterManager getInstance() {
        if (mAdapterManager == null) {
            synchronized (QuizPlayerAdapterManager.class) {
                if (mAdapterManager == null) {
                    mAdapterManager = new QuizPlayerAdapterManager();
                }

            }
        }
        return mAdapterManager;
    }

    /**
     * 申请题目适配器
     *
     * @param quizPlayerType     类型
     * @param context         上下文
     * @param problemContext  核心数据源
     * @param expCoreConfig   评测核心配置
     * @param isDirectSubmit  是否在答题区显示判题
     * @return 题目适配器
     */
    public QuizPlayerAdapter findQuizPlayerAdapter(QuizPlayerType quizPlayerType,
                                                   Context context,
                                                   ProblemContext problemContext,
                                                   ExpCoreConfig expCoreConfig,
                                                   boolean isDirectSubmit) {
        // A null type returns null before any cached factory is asked.
        if (quizPlayerType == null) {
            return null;
        }

        QuizPlayerAdapter quizPlayerAdapter;
        // Factories are asked in insertion order, and one that returns null is skipped, so the
        // earliest cached factory that builds an adapter wins.
        for (QuizPlayerAdapter.Factory factory : mQuizPlayerAdapterFactorys) {
            quizPlayerAdapter = factory.buildAdapter(quizPlayerType, context, problemContext, expCoreConfig, isDirectSubmit);
            if (quizPlayerAdapter != null) {
                return quizPlayerAdapter;
            }
        }

        // Example: the first IC request with isDirectSubmit true finds the list empty, so it
        // creates the direct particle factory, appends it and builds from it; a later IC request
        // asks that cached factory first.
        QuizPlayerAdapter.Factory factory = createQuizPlayerAdapterFactory(quizPlayerType, isDirectSubmit);
        if (factory != null) {
            mQuizPlayerAdapterFactorys.add(factory);
            return factory.buildAdapter(quizPlayerType, context, problemContext, expCoreConfig, isDirectSubmit);
        } else {
            return null;
        }
    }

    /**
     * 创建适配器工厂
     *
     * @param quizPlayerType 类型
     * @param isDirectSubmit 是否直接显示判题
     * @return 工厂
     */
    private QuizPlayerAdapter.Factory createQuizPlayerAdapterFactory(QuizPlayerType quizPlayerType, boolean isDirectSubmit) {
        if (quizPlayerType == null) {
            return null;
        }
        // QTI ignores isDirectSubmit, IC chooses the direct or indirect particle factory by it,
        // and any other type logs a warning and yields no factory, so no adapter is returned.
        switch (quizPlayerType) {
            case QTI:
                return new QtiQuizPlayerAdapterFactory();
            case IC:
                if (isDirectSubmit) {
                    return new ParticleQuizPlayerDirectAdapterFactory();
                } else {
                    return new ParticleQuizPlayerIndirectAdapterFactory();
                }
            default:
                ExpLog.w("QuizPlayerAdapterManager", "quiz player type no support");
                return null;
        }
    }

}
