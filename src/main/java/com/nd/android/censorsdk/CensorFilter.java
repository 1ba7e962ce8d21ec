/*
 * Offers deprecated checks of user text against the shared sensitive-word detector, in two styles.
 * The mode-based path looks up a component's filter mode through ForbidSetServiceImp and caches it
 * per component code. It then turns the mode plus the detection into a result map, running on the
 * io scheduler and delivering on the main thread. The bean-based paths wrap each detection in a
 * SensitiveWordBean marked for highlighting, as plain calls or as single or batch Observables, and
 * map a DaoException to a bean built with false. One instance is kept, holding the application
 * context.
 */
package com.nd.android.censorsdk;

import android.content.Context;
import android.util.Log;

import com.nd.android.censorsdk.bean.ForbidSettingBean;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.service.imp.ForbidSetServiceImp;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 敏感词过滤汇总方法
 */
@Deprecated
public class CensorFilter {
    private static final String TAG = CensorFilter.class.getName();
    /**
     * Cache of filter mode by component code. It is filled by the lookup path and written under a
     * lock on this instance; an empty mode is stored but never counts as a hit.
     */
    private HashMap<String, String> mBizMethod = new HashMap<>();
    /**
     * Static and set only in the constructor, so it keeps the application context from the first
     * getInstance call.
     */
    private static Context mCtx;
    private static CensorFilter sInstance = null;

    private CensorFilter(Context context) {
        mCtx = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance with double-checked locking; the context passed on later
     * calls is ignored.
     */
    public static CensorFilter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CensorFilter.class) {
                if (sInstance == null) {
                    sInstance = new CensorFilter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 敏感词返回
     *
     * @param text          要过滤的字符串
     * @param ComponentCode 用于查询过滤方式的组件编码
     * @return 返回对应的键值对，key值为过滤方式
     * @FORBID_PROMPT:带提示的禁止输入。
     * @NONE 不过滤，不禁止。
     * @REPLACE 替换原文。
     * @FORBID_UNPROMPT 拦截不提示。
     */
    @Deprecated
    public Observable<HashMap<String, String>> getCensorWordObservable(final String text, final String ComponentCode, final String speChar) {
        // A cached non-empty mode skips the service lookup; a missing or empty mode falls through
        // and is looked up again on every call.
        if (mBizMethod != null && mBizMethod.get(ComponentCode) != null && !mBizMethod.get(ComponentCode).equals("")) {
            return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
                @Override
                public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                    // The mode is read from the cache again when the Observable is subscribed, not
                    // when it was built.
                    subscriber.onNext(getNewFilterWords(text, mBizMethod.get(ComponentCode), speChar));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                try {
                    // Only the first setting's mode is used; with no settings the mode stays empty
                    // and getNewFilterWords answers with the "style empty" entry.
                    List<ForbidSettingBean> forbidSettingBeen = new ForbidSetServiceImp().getForbidSetting(ComponentCode).getForbidSettingBeanList();
                    String mMode = "";
                    if (forbidSettingBeen.size() != 0)
                        mMode = forbidSettingBeen.get(0).getMode();
                    // The put is locked on this instance so concurrent subscriptions do not write
                    // into the map at the same time.
                    synchronized (CensorFilter.this) {
                        if (mBizMethod == null) mBizMethod = new HashMap<String, String>();
                        mBizMethod.put(ComponentCode, mMode);
                    }
                    subscriber.onNext(getNewFilterWords(text, mMode, speChar));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    // A lookup failure reaches the subscriber as an error, and nothing is cached
                    // for that code.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a map with at most one entry, keyed by the mode. For example, mode REPLACE gives
     * {REPLACE=***} for text the detector flags and {REPLACE=<the text>} for clean text.
     * FORBID_PROMPT gives true or false, FORBID_UNPROMPT gives true or the text, NONE gives NONE,
     * and any other non-empty mode leaves the map empty.
     */
    private HashMap<String, String> getNewFilterWords(String text, String mMode, String speChar) {
        HashMap<String, String> values = new HashMap<>();
        if (mMode.equals("")) {
            values.put("style empty", "style empty");
        } else {
            if (mMode.equals("FORBID_PROMPT")) {
                if (isContainHarmony(text)) {
                    values.put("FORBID_PROMPT", "true");
                } else {
                    values.put("FORBID_PROMPT", "false");
                }
            } else if (mMode.equals("FORBID_UNPROMPT")) {
                if (isContainHarmony(text)) {
                    values.put("FORBID_UNPROMPT", "true");
                } else {
                    values.put("FORBID_UNPROMPT", text);
                }
            } else if (mMode.equals("NONE")) {
                values.put("NONE", "NONE");
                Logger.d(TAG, "未配置敏感词屏蔽方式");
            } else if (mMode.equals("REPLACE")) {
                if (isContainHarmony(text)) {
                    values.put("REPLACE", "***");
                } else {
                    values.put("REPLACE", text);
                }
            }
        }
        return values;
    }

    public boolean isContainHarmony(String text) {
        // Text counts as containing sensitive words when the detector, queried with an empty first
        // argument and "ugc", reports at least one word with its index.
        return !SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("", "ugc", text)
                .getCensorWordAndIndexList()
                .isEmpty();
    }

    /**
     * 单个敏感词处理，返回 rxjava 的Observable类型
     */
    public Observable<SensitiveWordBean> getCensorWordObservable(final String text, final String enverment, final int isTitle, final String scopeCode, final String extra) {
        // No schedulers are applied here, so the detection runs on the subscribing thread, unlike
        // the mode-based method.
        return Observable.create(new Observable.OnSubscribe<SensitiveWordBean>() {
            @Override
            public void call(Subscriber<? super SensitiveWordBean> subscriber) {
                try {
                    subscriber.onNext(getSensitiveWordBean(text, enverment, isTitle, scopeCode));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    // On a DaoException the subscriber still gets a value and completion, a bean
                    // built with false, instead of an error.
                    subscriber.onNext(new SensitiveWordBean(false));
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 单个敏感词同步处理
     */
    public SensitiveWordBean getCensorWord(String text, String enverment, int isTitle, String scopeCode) {
        SensitiveWordBean wordBean;
        try {
            wordBean = getSensitiveWordBean(text, enverment, isTitle, scopeCode);
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage());
            // The synchronous form uses the same fallback, so callers never see the DaoException.
            wordBean = new SensitiveWordBean(false);
        }
        return wordBean;
    }

    private SensitiveWordBean getSensitiveWordBean(String text, String enverment, int isTitle, String scopeCode) throws DaoException {
        SensitiveWordBean wordBean = new SensitiveWordBean();
        SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                .checkSensitiveWord("",
                        "ugc",
                        text);//过滤返回结果类
        wordBean.setOriText(text);
        //固定高亮前端处理
        wordBean.setTitleMode("FORBID_HIGHLIGHT");
        wordBean.setWordMode("FORBID_HIGHLIGHT");
        wordBean.setCensorWordListAndIndexList(sensitiveCheckResult.getCensorWordAndIndexList());
        // containSensitive is true only for a non-null, non-empty word list.
        wordBean.setContainSensitive(sensitiveCheckResult.getCensorWordAndIndexList() != null
                && sensitiveCheckResult.getCensorWordAndIndexList().size() > 0);
        return wordBean;
    }

    /**
     * 多个敏感词处理，返回 rxjava 的Observable类型
     */
    public Observable<List<SensitiveWordBean>> getCensorWordObservableMultiple(final String[] text, final String enverment, final int isTitle, final String scopeCode) {
        return Observable.create(new Observable.OnSubscribe<List<SensitiveWordBean>>() {
            @Override
            public void call(Subscriber<? super List<SensitiveWordBean>> subscriber) {
                // Runs the whole batch synchronously on subscribe, passing an empty extra
                // argument.
                subscriber.onNext(getCensorWordMultiple(text, enverment, isTitle, scopeCode, ""));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 多个敏感词同步处理
     */
    public List<SensitiveWordBean> getCensorWordMultiple(String[] text, String enverment, int isTitle, String scopeCode, String extra) {
        List<SensitiveWordBean> wordBeen = new ArrayList<>();
        try {
            // Each text is checked in input order, so the i-th bean belongs to the i-th text.
            for (String t : text) {
                wordBeen.add(getSensitiveWordBean(t, enverment, isTitle, scopeCode));
            }

        } catch (DaoException e) {
            Log.e(TAG, e.getMessage());
            // One failure discards the beans already built and replaces the whole result with
            // false beans, so the list length still equals the input; with three texts and a
            // failure on the second, three false beans come back.
            wordBeen.clear();
            for (int i = 0; i < text.length; i++)
                wordBeen.add(new SensitiveWordBean(false));
        }
        return wordBeen;
    }

    /**
     * 返回 rxjava 的Observable类型
     */
    @Deprecated
    public Observable<SensitiveWordBean> getJustCensorWordObservable(final String text, final String enverment, final int isTitle, final String scopeCode, String extra) {
        // Behaves like the single-text Observable above: no scheduler is set, and a DaoException
        // becomes a false bean.
        return Observable.create(new Observable.OnSubscribe<SensitiveWordBean>() {
            @Override
            public void call(Subscriber<? super SensitiveWordBean> subscriber) {
                try {
                    subscriber.onNext(getSensitiveWordBean(text, enverment, isTitle, scopeCode));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onNext(new SensitiveWordBean(false));
                    subscriber.onCompleted();
                }
            }
        });
    }

}
