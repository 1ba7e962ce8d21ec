/*
 * Holds the feedback module's shared settings in one enum instance and forwards choice and input
 * events to listeners that other code registers. The settings are the server base URL with the
 * version suffix, the default organisation id and name, and the component id. getServer returns
 * null until init has run. Listeners are held only through weak references. onChoice and onInput
 * post each event to the Android main thread, drop listeners that have been garbage-collected, and
 * call the remaining ones with the same model and flag.
 */
package com.nd.android.sdp.userfeedback;

import android.util.Log;

import com.nd.android.sdp.userfeedback.sdk.DisplayModel;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/*
 * Feedback 模块对外暴露的类
 * */
public enum Feedback {
    instance;

    public final static String VERSION = "/v0.1"; //版本号，拼接在服务器地址之后
    private static final String TAG = "Feedback";

    public interface ChoiceListener {
        void onChoice(DisplayModel pDisplayModel, boolean pIsChoice);
    }

    public interface GetInputListener {
        void onInput(DisplayModel pDisplayModel, boolean pEnter);
    }

    private String mDefaultOrgName = "";
    private String mDefaultOrgId = "491036507240"; // 无细分机构时，以此值为准
    private String mComponentId = ""; //当前组件的id
    private String mServer;  //服务器地址+版本号

    /**
     * Each add wraps the listener in a new WeakReference, and WeakReference does not override
     * equals. Adding the same listener twice therefore stores two entries, and that listener is
     * called twice for each event.
     */
    private Set<WeakReference<ChoiceListener>> mChoiceListeners = new HashSet<>();
    private Set<WeakReference<GetInputListener>> mGetInputListeners = new HashSet<>();

    /*从配置中读取服务器地址*/
    public void init(IConfigBean pICBean) {
        setServer(pICBean);
    }

    public String getServer() {
        return mServer;
    }

    /**
     * A missing "service_host" property defaults to "", so the stored server becomes just VERSION.
     * A host value H becomes H + "/v0.1".
     */
    private void setServer(IConfigBean pICBean) {
        this.mServer = pICBean.getProperty("service_host", "");
        this.mServer += VERSION;
    }

    public void addChoiceListener(ChoiceListener pListener) {
        if (pListener != null) {
            mChoiceListeners.add(new WeakReference<>(pListener));
        }
    }

    public void addGetInputListener(GetInputListener pListener) {
        if (pListener != null) {
            mGetInputListeners.add(new WeakReference<>(pListener));
        }
    }


    /**
     * A null model is ignored without notice. Otherwise delivery is posted to the main thread, so
     * listeners run there rather than on the caller's thread.
     */
    public void onChoice(final DisplayModel pDisplayModel, final boolean pIsChoice) {
        if (pDisplayModel == null) {
            return;
        }
        Observable.just(pDisplayModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DisplayModel>() {
                               @Override
                               public void accept(DisplayModel displayModel) {
                                   // Entries are removed through the iterator. Removing from the
                                   // set directly inside this loop would throw
                                   // ConcurrentModificationException.
                                   for (Iterator<WeakReference<ChoiceListener>> it = mChoiceListeners.iterator(); it.hasNext(); ) {
                                       WeakReference<ChoiceListener> wtchChecker = it.next();
                                       if (wtchChecker.get() == null) {
                                           it.remove();
                                           Log.w("Feedback-enum", "remove ChoiceListener");
                                           continue;
                                       }
                                       wtchChecker.get().onChoice(pDisplayModel, pIsChoice);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // An exception thrown by a listener ends up here and is only
                               // logged. Listeners after it in the iteration are not called for
                               // this event.
                               @Override
                               public void accept(Throwable throwable) {
                                   Log.w(TAG, throwable);
                               }
                           }
                );
    }

    /**
     * Follows the same path as onChoice, over the input listener set, with no log line when a
     * cleared reference is removed.
     */
    public void onInput(final DisplayModel pDisplayModel, final boolean pInput) {
        if (pDisplayModel == null) {
            return;
        }
        Observable.just(pDisplayModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DisplayModel>() {
                               @Override
                               public void accept(DisplayModel displayModel) {
                                   for (Iterator<WeakReference<GetInputListener>> it = mGetInputListeners.iterator(); it.hasNext(); ) {
                                       WeakReference<GetInputListener> wgtChecker = it.next();
                                       if (wgtChecker.get() == null) {
                                           it.remove();
                                           continue;
                                       }
                                       wgtChecker.get().onInput(pDisplayModel, pInput);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   Log.w(TAG, throwable);
                               }
                           }
                );
    }

    /**
     * 获取平台默认的机构id
     */
    public String getDefaultOrgId() {
        return mDefaultOrgId;
    }

    /**
     * 设置平台默认机构id
     */
    public void setDefaultOrgId(String mDefaultOrgId) {
        if (mDefaultOrgId == null) {
            this.mDefaultOrgId = "";
        } else {
            this.mDefaultOrgId = mDefaultOrgId;
        }
    }

    /**
     * 获取平台默认机构名称
     */
    public String getDefaultOrgName() {
        return mDefaultOrgName;
    }

    /**
     * 设置平台默认机构名称
     */
    public void setDefaultOrgName(String mDefaultOrgName) {
        if (mDefaultOrgName == null) {
            this.mDefaultOrgName = "";
        } else {
            this.mDefaultOrgName = mDefaultOrgName;
        }
    }

    /**
     * 获取ComponentId
     */
    public String getComponentId() {
        return mComponentId;
    }

    /**
     * 设置ComponentId
     */
    public void setComponentId(String mComponentId) {
        // UserFeedbackComponent.onInit sets this to its own component id. null is stored as "".
        if (mComponentId == null) {
            this.mComponentId = "";
        } else {
            this.mComponentId = mComponentId;
        }
    }
}
