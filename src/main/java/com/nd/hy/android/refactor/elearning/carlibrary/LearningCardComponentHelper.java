/*
 * Initializes the learning-card component once per app language. It first sets up config and
 * DbFlow, then runs an RxJava chain on the io scheduler that refreshes template data. The chain
 * compares the cached template version with the bundled JSON version and, when they differ,
 * re-imports the JSON into the database. It then registers templates for the current language,
 * falling back to zh-CN. Finally it fetches the remote resource-config version and requests the
 * config list only when that version differs from the cached remote version. A per-language flag
 * in LAisInit blocks repeat runs and is cleared when the chain fails, so a later call retries.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadCacheVersion;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadRemoteVersionCache;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.Configversion;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.ResourceConfigVo;
import com.nd.hy.android.refactor.elearning.carlibrary.store.GetResourceConfig;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.util.DbflowBriteUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.util.ReadJsonUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.raizlabs.android.dbflow.config.EelCarTempComponentGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 卡片组件初始化helper
 */
public class LearningCardComponentHelper {
    /**
     * 资源包是否引用属性key
     */
    public static final String LAZY_KEY = "LearningCardComponent";
    /**
     * 是否初始化
     */
    public static Map<String, Boolean> LAisInit;
    public static final String TAG = LearningCardComponentHelper.class.getSimpleName();
    public static boolean Ham = false;
    /**
     * Set to true at the start of every onInit call, even when the per-language flag then makes it
     * return early.
     */
    public static boolean isInit = false;

    /**
     * Returns the stored flag for a language, or false when there is no entry; on first use it
     * also creates the map, so later puts have a target.
     */
    private static boolean getLAisInit(String lan) {
        if (LAisInit == null) {
            LAisInit = new ConcurrentHashMap<>();
            return false;
        } else {
            Boolean aBoolean = LAisInit.get(lan);
            if (aBoolean == null) {
                return false;
            } else {
                return aBoolean;
            }
        }
    }

    /**
     * Creates the map if needed, so this works whether or not getLAisInit has run before it.
     */
    private static void setLAisInit(String lan, boolean value) {
        if (LAisInit == null) {
            LAisInit = new ConcurrentHashMap<>();
        }
        LAisInit.put(lan, value);
    }

    /**
     * 组件初始化
     *
     * @param context
     * @param cmpId   sdpID
     */
    public static void onInit(final Context context, final String cmpId) {
        isInit = true;
        Log.i(TAG, "ElCardComponent module version:[1.0]" + isInit);
        final String language = SdpConfigUtil.getLanguage();
        // 如果lazy中标记过.则不执行.
        boolean laIsini = getLAisInit(language);
        Ln.d(TAG + cmpId + laIsini);
        // Returns for a language that is already marked, including one whose chain is still
        // running, because the flag is set before the asynchronous work finishes.
        if (laIsini) {
            return;
        }
        Ln.d(TAG + cmpId + laIsini);
        // Config, the component id and DbFlow are set up here, before the chain saves imported
        // templates through DbflowBriteUtil.
        commomInit(context, cmpId);
        // Marking the language before subscribing means a second call made while this chain runs
        // returns early; the error handler clears the mark again.
        setLAisInit(language, true);
        // 判断读取DBflow db中是否对应当模
        Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                long cacheVersion = ReadCacheVersion.getCacheVersion();
                return Observable.just(cacheVersion);
            }
        }).flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final Long cache) {
                // Emits true (import needed) unless the cached version is non-null, non-zero and
                // equal to the bundled JSON version. For example, cache 5 with JSON 5 gives false,
                // while cache 0, or cache 4 with JSON 5, gives true.
                long jsonVersionDb = ReadJsonUtil.readJsonVersionDb(context);
                // 判断几种情况,jsoncache是否存在了,json和cache是否一致 不一致则读db上json并且保存到缓存中
                if (cache != null && cache != 0 && cache == jsonVersionDb) {
                    return Observable.just(false);
                } else {
                    return Observable.just(true);
                } // 版本不一致 需要先解析本地json并且更新数据
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final Boolean needRead) {
                // 如果需要读取json //读取本地json配置文件数据,并放进数据库中
                if (needRead) {
                    Log.d(TAG, "读取json");
                    TempDataVo tempDataVo = ReadJsonUtil.readJsonDb(context);
                    // The import only happens when there is at least one item; otherwise the
                    // cached version is left unchanged, so the next init reads the JSON again.
                    if (tempDataVo != null && tempDataVo.getItems() != null && tempDataVo.getItems().size() > 0) {
                        LearningCard.registerTempData(tempDataVo.getItems());
                        // The version is stored only after the items are registered. The remote
                        // version cache is then cleared, so the later remote step finds a blank
                        // cached version and requests the list again.
                        ReadCacheVersion.setCacheVersion(ReadJsonUtil.readJsonVersionDb(context));
                        DbflowBriteUtil.save(tempDataVo);
                        // 清空远程缓存
                        ReadRemoteVersionCache.clear();
                    }
                }
                // Passes the flag on unchanged; the next step ignores it and only reads the
                // language.
                return Observable.just(needRead);
            }
        }).flatMap(new Func1<Boolean, Observable<String>>() {
            @Override
            public Observable<String> call(final Boolean needRead) {
                // 获取语言
                String language = SdpConfigUtil.getLanguage();
                return Observable.just(language);
            }
        }).flatMap(new Func1<String, Observable<String>>() {
                       @Override
                       public Observable<String> call(final String language) {
                           Log.d(TAG, "语言：" + language);
                           // toBlocking().first() waits on the io thread for the first emission;
                           // an empty observable makes first() throw, which ends in the error
                           // handler.
                           TempDataVo tempDataVo = GetResourceConfig.get().bindTempDataVo(language).toBlocking().first();
                           if (tempDataVo != null && tempDataVo.getItems() != null && tempDataVo.getItems().size() > 0) {
                               LearningCard.registerTempData(tempDataVo.getItems());
                           } else {
                               // Falls back to the zh-CN templates only when the current language
                               // is something else, which includes an empty language from
                               // getLanguage. For example, "en" with no items loads the zh-CN
                               // items, while zh-CN with no items registers nothing.
                               if (!"zh-CN".equals(language)) {
                                   tempDataVo = GetResourceConfig.get().bindTempDataVo("zh-CN").toBlocking().first();
                                   if (tempDataVo != null && tempDataVo.getItems() != null && tempDataVo.getItems().size() > 0) {
                                       LearningCard.registerTempData(tempDataVo.getItems());
                                   }
                               }

                           }
                           return Observable.just(language);
                       }
                   }
        ).flatMap(new Func1<String, Observable<Configversion>>() {
                      @Override
                      public Observable<Configversion> call(String language) {
                          return GetResourceConfig.get().getResourceConfigversion(language);
                      }
                  }
        ).flatMap(new Func1<Configversion, Observable<List<ResourceConfigVo>>>() {
                      @Override
                      public Observable<List<ResourceConfigVo>> call(final Configversion configversionVo) {
                          // 如果版本号不一致 则需要进行后台请求.数据并更新,否则不需要进行后台请求
                          if (StringUtil.isBlank(ReadRemoteVersionCache.getCacheVersion(configversionVo.getvLanguage())) || !ReadRemoteVersionCache.getCacheVersion(configversionVo.getvLanguage()).equalsIgnoreCase(configversionVo.getPropertyValue())) {
                              // Requests the list when the cached remote version for the
                              // configversion's language is blank, or differs from its property
                              // value ignoring case. For example, a cached "v3" and a remote "V3"
                              // count as equal, so no request is made.
                              return GetResourceConfig.get().GetResourceConfigList(configversionVo);
                          } else {
                              // Emits null when the versions match; the subscriber ignores the
                              // emitted value either way, so only whether the request is made
                              // matters.
                              return Observable.just(null);
                          }

                      }
                  }

        ).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Action1<List<ResourceConfigVo>>() {
                            // Nothing is done with the result; all the work happens inside the
                            // chain's steps.
                            @Override
                            public void call(final List<ResourceConfigVo> responseVo) {
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d(TAG, "" + throwable.getMessage());
                                // Clearing the flag lets the next onInit for this language run the
                                // whole setup again, including commomInit.
                                setLAisInit(language, false);
                            }
                        }
                );
    }

    /**
     * 插件包公共部分初始化
     *
     * @param context
     * @param cmpId   sdpID
     */
    private static void commomInit(Context context, String cmpId) {
        //初始化Config
        ElearningConfigs.init();
        // Stores cmpId so that SdpConfigUtil.initUrl() looks up the host for this component.
        SdpConfigUtil.setComponentId(cmpId);
        //初始化DbFlow
        initDbFlow(context);
    }

    /**
     * 初始化DbFlow
     */
    private synchronized static void initDbFlow(Context context) {
        // Synchronized on the class, so two threads cannot configure FlowManager at the same time;
        // DbflowBrite is constructed only after DbFlow has its generated database holder.
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseHolder(EelCarTempComponentGeneratedDatabaseHolder.class)
                .build());
        new DbflowBrite();
    }


}
