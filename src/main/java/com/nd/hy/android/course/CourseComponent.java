/*
 * Connects the course module to the app-factory component framework. On init it sets up the shared
 * app context, keeps itself in a static field and registers a deferred readiness observable under
 * the course channel key. Page and fragment requests go to CourseLaunchUtil, and each first calls
 * CourseLaunchUtil.onInit with this component so the course libraries are set up before a page
 * opens. Every incoming event is forwarded to CourseLaunchUtil, and one event also gets a reply
 * map saying whether the user may reply in Q&A. Configuration changes reapply the app's
 * accept-language to resources.
 */
package com.nd.hy.android.course;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CourseComponent extends ComponentBase implements ComponentCallbacks {

    /**
     * Set in onInit and read by the deferred work in ready(). The field starts as null, so a
     * subscription made before onInit passes null to CourseLaunchUtil.onInit.
     */
    private static ComponentBase mComponentBase;

    public CourseComponent() {

    }

    @Override
    public void onInit() {
        Log.e("ABC", "课程组件 初始化 onInit()");
        final Context context = getContext();
        AppContextUtil.init(context);
        AppContextUtil.setIsReady(true);
        mComponentBase = this;
        // ready() only builds a deferred observable, so CourseLaunchUtil.onInit runs later on an
        // io thread, when something subscribes to it.
        LazyInitManager.putReadyObservable(CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME, ready());
        // Registered so onConfigurationChanged receives locale changes; onDestroy unregisters it.
        context.registerComponentCallbacks(this);
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void onDestroy() {
        CourseLaunchUtil.destroyinitECourse();
        Context context = AppContextUtil.getContext();
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
    }

    @Override
    public MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable ht) {
        // Every event is forwarded first, and only the reply-permission event then gets a map
        // back; all other events return null.
        CourseLaunchUtil.receiveEvent(smcContext.getContext(), eventName, ht);
        // 判断当前是否可以回复问答
        if ("business_course_isUserCanRepley".equalsIgnoreCase(eventName)) {
            boolean qaCanReply = CourseInfoFragment.isQaCanReply();
            String unLearnTip = CourseInfoFragment.getUnLearnTip();
            MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
            mapScriptable.put("isCanReplay", qaCanReply);
            // A toast appears only when replying is refused and a tip exists. For example,
            // qaCanReply false with a non-empty tip shows the tip and still returns
            // isCanReplay=false.
            if (!qaCanReply && !TextUtils.isEmpty(unLearnTip)) {
                ToastUtil.showShort(unLearnTip);
            }
            return mapScriptable;
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Initialises before navigating, so opening a page works even if ready() has not been
        // subscribed yet.
        CourseLaunchUtil.onInit(this);
        CourseLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return CourseLaunchUtil.getPage(context, pageUri, this);
    }

    /**
     * defer runs the init once per subscription rather than when the observable is built.
     * subscribeOn puts that init on the io scheduler, and the true result is delivered on the main
     * thread.
     */
    public static Observable<Boolean> ready() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                CourseLaunchUtil.onInit(mComponentBase);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-reads the app accept-language and applies it to the app resource configuration, so
        // text follows the app language after a configuration change.
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), language);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // The page name is compared ignoring case. "courseDownload" gets a new download fragment
        // after init, and any other name falls through to the base class.
        if ("courseDownload".equalsIgnoreCase(pageUri.getPageName())) {
            CourseLaunchUtil.onInit(this);
            return new CourseDownloadFragment();
        }
        return super.getFragment(context, pageUri);
    }
}
