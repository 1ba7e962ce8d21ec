package com.nd.hy.android.e.train.certification.library;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.e.train.certification.library.common.CmpConstants;
import com.nd.hy.android.e.train.certification.library.utils.TrainLaunchUtil;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 培训认证组件 (com.nd.elearning.train): its pages wait for the lazy setup (TrainLaunchUtil.onInit: platform,
 * app helper, database), events go to TrainLaunchUtil.
 */
public class TrainCertificationComponent extends ComponentBase {

    private static ComponentBase sComponentBase;

    @Override
    public void onInit() {
        AppContextUtil.init(getContext());
        sComponentBase = this;
        LazyInitManager.putReadyObservable(TrainLaunchUtil.KEY_LAZY_INIT_E_TRAIN, ready());
    }

    @Override
    public void afterInit() {
        TrainLaunchUtil.afterInit(getContext(), this, false);
    }

    @Override
    public void onDestroy() {
        TrainLaunchUtil.destroy();
    }

    /**
     * etraincert?trainId=..: the train's intro page
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null || !CmpConstants.PAGE_TRAIN_INFO.equalsIgnoreCase(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(EleTrainCertificationTrainIntroActivity.class.getName());
        if (pageUri.getParam() != null) {
            wrapper.setParam("train_id", pageUri.getParam().get(CmpConstants.TRAIN_ID));
            wrapper.setParam("train_title", pageUri.getParam().get(CmpConstants.TRAIN_TITLE));
        }
        return wrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper wrapper = getPage(context, pageUri);
        if (wrapper == null) {
            return;
        }
        Intent intent = new Intent(context, EleTrainCertificationTrainIntroActivity.class);
        intent.putExtra("train_id", wrapper.getParam("train_id"));
        intent.putExtra("train_title", wrapper.getParam("train_title"));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    public MapScriptable receiveEvent(Context context, String event, MapScriptable param) {
        TrainLaunchUtil.receiveEvent(context, event, param);
        return super.receiveEvent(context, event, param);
    }

    /**
     * Each subscription runs the component's setup on an io thread and emits true on the main thread.
     */
    public static Observable<Boolean> ready() {
        return Observable
                .defer(new Func0<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() {
                        TrainLaunchUtil.onInit(AppContextUtil.getContext(), sComponentBase);
                        return Observable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
