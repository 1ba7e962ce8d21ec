/*
 * Wraps the external sensitive-word filter so IM code can check a title or message text and get
 * back an Observable of a BaseCensorResult saying how the text should be treated. Each censor
 * method first asks isCensorModuleAvailable whether the filter component is installed, and if it
 * is not, returns an Observable that emits one CensorNotConfig and completes. Otherwise it
 * requests a SensitiveWordBean for the component code, moves further work onto the IM network
 * scheduler, and turns any filter error into a null bean. It then maps the bean's mode and
 * sensitive flag to a CensorWithNotify, CensorWithReplace or CensorWithoutNotify result that
 * carries the original text.
 */
package nd.sdp.android.im.sdk.censor;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.censor.result.BaseCensorResult;
import nd.sdp.android.im.sdk.censor.result.CensorNotConfig;
import nd.sdp.android.im.sdk.censor.result.CensorWithNotify;
import nd.sdp.android.im.sdk.censor.result.CensorWithReplace;
import nd.sdp.android.im.sdk.censor.result.CensorWithoutNotify;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * <p>Description:文字审计sdk接口</p>
 */

public class WordCensorSDK {
    /**
     * Eagerly created singleton; the private constructor makes getInstance the only way to reach
     * it, and the instance holds only final constants.
     */
    private static WordCensorSDK ourInstance = new WordCensorSDK();

    /**
     * 获取实例化对象
     * @return 实例化对象
     */
    public static WordCensorSDK getInstance() {
        return ourInstance;
    }

    private WordCensorSDK() {
    }

    /**
     * Component code passed to every getCensorWordObservable call, for titles and message content
     * alike.
     */
    private final String mComponentCode = "IM_GROUP";
    private final String CensorSdkConfigError = "Error";
    /**
     * Identifier looked up through the app factory to decide whether the filter component is
     * installed.
     */
    private final String CensorComponentName = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter";

    /**
     * 对标题文本进行敏感词审计
     * @param pContent 被审计文本
     * @param extra 第三方业务标识
     * @return Observable对象
     */
    public Observable<BaseCensorResult> censorTitle(final String pContent, final String extra) {
        Log.w("censor", "censorTitle:" + pContent);
        // Without the filter component no request is made, and subscribers get exactly one
        // CensorNotConfig, the same result used when the filter fails.
        if (!isCensorModuleAvailable()) {
            return Observable.create(new Observable.OnSubscribe<BaseCensorResult>() {
                @Override
                public void call(Subscriber<? super BaseCensorResult> pSubscriber) {
                    pSubscriber.onNext(new CensorNotConfig());
                    pSubscriber.onCompleted();
                }
            });
        }

        // The literal 1 and the empty string go to the filter unchanged; the title and content
        // paths send identical requests and differ only in which mode of the returned bean they
        // read.
        return CensorFilter.getInstance(AppFactory.instance().getIApfApplication().getApplicationContext()).getCensorWordObservable(pContent, mComponentCode, 1, extra, "")
                .observeOn(ImComExecutor.getInstance().getNetScheduler())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SensitiveWordBean>>() {
            @Override
            public Observable<? extends SensitiveWordBean> call(Throwable pThrowable) {
                // Filter errors become a null bean, which the map below turns into
                // CensorNotConfig, so an error raised by the filter never reaches subscribers as
                // onError.
                return Observable.just(null);
            }
        }).map(new Func1<SensitiveWordBean, BaseCensorResult>() {
            @Override
            public BaseCensorResult call(SensitiveWordBean pSensitiveWordBean) {
                if (pSensitiveWordBean == null){
                    Logger.w("WordCensorSDK", "pSensitiveWordBean == null");
                    return new CensorNotConfig();
                } else {
                    // Modes are matched ignoring case. For example, a FORBID_PROMPT title mode
                    // with sensitive words yields CensorWithNotify(true, pContent), and with none
                    // yields CensorWithNotify(false, pContent).
                    String titleMode = pSensitiveWordBean.getTitleMode();
                    Logger.w("WordCensorSDK", "titleMode result:" + titleMode);
                    BaseCensorResult result = null;
                    if (CensorSdkConfig.FORBID_PROMPT.equalsIgnoreCase(titleMode)) {
                        if (pSensitiveWordBean.isContainSensitive()) {
                            // 包含敏感词
                            result = new CensorWithNotify(true, pContent);
                        } else {
                            // 不包含敏感词
                            result = new CensorWithNotify(false, pContent);
                        }
                    } else if (CensorSdkConfig.REPLACE.equalsIgnoreCase(titleMode)) {
                        String filteredContent = "";
                        if (pSensitiveWordBean.isContainSensitive()) {
                            filteredContent = pContent;
                            result = new CensorWithReplace(true, pContent, filteredContent);
                        } else {
                            filteredContent = pContent;
                            result = new CensorWithReplace(false, pContent, filteredContent);
                        }
                    } else if (CensorSdkConfig.FORBID_UNPROMPT.equalsIgnoreCase(titleMode) || CensorSdkConfig.NONE.equalsIgnoreCase(titleMode)) {
                        if (pSensitiveWordBean.isContainSensitive()) {
                            // 包含敏感词
                            result = new CensorWithoutNotify(true, pContent);
                        } else {
                            // 不包含敏感词
                            result = new CensorWithoutNotify(false, pContent);
                        }
                    } else {
                        // Any other title mode, a null one included, leaves result null and map
                        // emits that null, so subscribers of censorTitle must accept a null
                        // result.
                        Logger.w("WordCensorSDK", "CensorResult result null");
                    }
                    return result;
                }
            }
        });
    }

    /**
     * 对文本消息进行敏感词审计
     * @param pContent 被审计文本
     * @param extra 第三方业务标识
     * @return Observable对象
     */
    public Observable<BaseCensorResult> censorContent(final String pContent, final String extra) {
        Log.w("censor", "censorContent:" + pContent);
        if (!isCensorModuleAvailable()) {
            return Observable.create(new Observable.OnSubscribe<BaseCensorResult>() {
                @Override
                public void call(Subscriber<? super BaseCensorResult> pSubscriber) {
                    pSubscriber.onNext(new CensorNotConfig());
                    pSubscriber.onCompleted();
                }
            });
        }

        return CensorFilter.getInstance(AppFactory.instance().getIApfApplication().getApplicationContext()).getCensorWordObservable(pContent, mComponentCode, 1, extra, "")
                .observeOn(ImComExecutor.getInstance().getNetScheduler())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SensitiveWordBean>>() {
            @Override
            public Observable<? extends SensitiveWordBean> call(Throwable pThrowable) {
                return Observable.just(null);
            }
        }).map(new Func1<SensitiveWordBean, BaseCensorResult>() {
            @Override
            public BaseCensorResult call(SensitiveWordBean pSensitiveWordBean) {
                if (pSensitiveWordBean == null){
                    Logger.w("WordCensorSDK", "pSensitiveWordBean == null");
                    return new CensorNotConfig();
                } else {
                    BaseCensorResult result;
                    // Only FORBID_PROMPT is matched here; every other word mode, null included,
                    // takes the replace branch, so after a non-null bean censorContent never emits
                    // CensorWithoutNotify or null.
                    String wordMode = pSensitiveWordBean.getWordMode();
                    Logger.w("WordCensorSDK", "wordMode result:" + wordMode);
                    if (CensorSdkConfig.FORBID_PROMPT.equalsIgnoreCase(wordMode)) {
                        if (pSensitiveWordBean.isContainSensitive()) {
                            // 包含敏感词
                            result = new CensorWithNotify(true, pContent);
                        } else {
                            result = new CensorWithNotify(false, pContent);
                        }
                    } else {
                        String filteredContent ;
                        if (pSensitiveWordBean.isContainSensitive()) {
                            filteredContent = pContent;
                            result = new CensorWithReplace(true, pContent, filteredContent);
                        } else {
                            filteredContent = pContent;
                            result = new CensorWithReplace(false, pContent, filteredContent);
                        }
                    }
                    return result;
                }
            }
        });
    }

    /**
     * 判断敏感词审计模块是否可用
     * @return boolean值
     */
    public boolean isCensorModuleAvailable() {
        // Checked on every censorTitle and censorContent call rather than cached.
        if (TextUtils.isEmpty(CensorComponentName)) {
            return false;
        }

        return AppFactory.instance().getIApfComponent().componentExist(CensorComponentName, false);
    }
}
