/*
 * Process-wide singleton that performs one-time initialisation of the spell-check dictionaries and
 * optional data server and caches one SpellChecker per Locale. Checkers requested before init
 * receive neither engine nor data server; init later walks the cache and attaches an engine built
 * for each locale's dictionary, along with the data server. get and init share the singleton's
 * lock, so a checker can never be created partway through init and miss its engine. initAsync
 * wraps init in a deferred Observable on the io scheduler.
 */
package com.nd.sdp.android.spell.checker;

import android.content.Context;

import com.nd.sdp.android.spell.check.dictionary.DictManager;
import com.nd.sdp.android.spell.check.dictionary.model.Dict;
import com.nd.sdp.android.spell.checker.engine.SpellCheckEngine;
import com.nd.sdp.android.spell.checker.engine.SpellEngineManager;
import com.nd.sdp.android.spell.checker.log.Logger;
import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Description：拼写检测单例管理
 */
public enum SpellCheckerManager {
    INSTANCE;

    //拼写检测器(单个语言环境下单例)
    private Map<Locale, SpellChecker> mSpellCheckerMap = new HashMap<>();

    //当前上下文
    private Context mContext;

    //词典管理
    private DictManager mDictManager;

    private Logger mLogger;

    /**
     * Set only after every init step has completed, so if a step throws, the next call to init
     * runs the whole sequence again.
     */
    private volatile boolean isInit = false;

    //数据服务
    private SpellCheckDataServer mDataServer;

    /**
     * 同步初始化
     */
    public synchronized void init(Context context) {

        SpellCheckerLogger.get().d(TAG, "init");

        if (!isInit) {
            SpellCheckerLogger.get().d(TAG, "init --> start");

            setContext(context);

            //1)词典检测
            mDictManager = new DictManager();
            mDictManager.update(mContext);

            //2)初始化数据源服务
            mDataServer = SpellCheckDataServerManager
                    .instanceServer("com.nd.sdp.android.check.spell.data.SpellCheckDataServerImpl");
            if (mDataServer != null) {
                mDataServer.init(mContext);
            }

            //先于init(context)方法被创建的检测器
            if (mSpellCheckerMap.size() > 0) {
                for (Locale locale : mSpellCheckerMap.keySet()) {
                    mSpellCheckerMap.get(locale).setEngine(getEngine(locale));
                    mSpellCheckerMap.get(locale).setDataServer(mDataServer);
                }
            }

            SpellCheckerLogger.get().d(TAG, "init --> end");

            isInit = true;
        }
    }

    /**
     * 异步初始化
     */
    public Observable<Boolean> initAsync(Context context) {
        setContext(context);

        // defer postpones init until subscription, and subscribeOn moves it to the io scheduler.
        // The Observable always emits true once init returns.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                init(mContext);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取拼写检测器
     */
    public synchronized SpellChecker get(Context context, Locale locale) {
        setContext(context);


        if (mSpellCheckerMap.get(locale) == null) {


            // Before init there is no DictManager to supply an engine, so the checker is created
            // bare and completed by init later.
            if (!isInit) {
                SpellChecker spellChecker = new SpellChecker(mContext, locale);
                mSpellCheckerMap.put(locale, spellChecker);
            } else {
                SpellChecker spellChecker = new SpellChecker(mContext, locale, getEngine(locale), mDataServer);
                mSpellCheckerMap.put(locale, spellChecker);
            }

        }

        return mSpellCheckerMap.get(locale);
    }

    private static final String TAG = "SpellCheckerManager";

    /**
     * Only the first non-null context is kept, converted to its application context; later
     * contexts passed to init, initAsync or get are ignored.
     */
    private void setContext(Context context) {
        //context only setting once
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * Needs mDictManager, so it can only be used after init has created it. Engine paths are the
     * dictionary and affix file names of the locale's Dict, resolved under DictManager's cache
     * directory.
     */
    private SpellCheckEngine getEngine(Locale locale) {
        Dict dict = mDictManager.getDict(locale);
        SpellCheckEngine engine = SpellEngineManager.getEngine();
        engine.init(
                DictManager.getCacheDictDirPath(mContext) + File.separator + dict.getDictName(),
                DictManager.getCacheDictDirPath(mContext) + File.separator + dict.getAffName());
        return engine;
    }
}
