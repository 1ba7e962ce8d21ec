/*
 * Decides what happens when the user tries to open the write-appraisal screen.
 * checkHasBeenCommented shows a loading state, then zips two single-value observables. The first
 * reads the assessment_viable switch from the config center. The second fires a synchronous
 * app-factory event with the business code, object id and container to learn whether the object
 * has already been commented. The combined pair either shows a toast or routes to the write
 * screen, and any error clears the loading state and still routes to the write screen.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Pair;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.constract.WriteAppraisalEntryView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

public class WriteAppraisalEntryPresenter extends LemonRxPresenter<WriteAppraisalEntryView> {

    private static final String LOG_TAG = "WriteAppraisalEntryPresenter";
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public WriteAppraisalEntryPresenter() {

    }

    public void checkHasBeenCommented(final String bizCode,final String objectId, final String bizContainer) {
        getView().loading();//正在加载

        // Built once and captured by the event observable, so the values are read only when the
        // zipped stream is subscribed.
        final MapScriptable param = new MapScriptable();
        param.put("biz_code", bizCode);
        param.put("object_id", objectId);
        param.put("biz_container", bizContainer);
        // Emits only when the config center invokes the callback, and zip waits for this value
        // before it can combine.
        Observable<Boolean> observable0 = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final @NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
                    @Override
                    public void onConfigObtain(Map<String, Boolean> config) {
                        boolean assessmentViable = config.get("assessment_viable");//评价是否可见的开关
                        emitter.onNext(assessmentViable);
                        emitter.onComplete();
                    }
                });
            }
        });
        Observable<Boolean> observable1 = Observable.create(new ObservableOnSubscribe<MapScriptable[]>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<MapScriptable[]> emitter) throws Exception {
                MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent()
                        .triggerEventSync(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED", param);
                // A null reply from the event is replaced by an empty array, which the flatMap
                // below treats as already commented.
                emitter.onNext(mapScriptables != null ? mapScriptables : new MapScriptable[0]);
                emitter.onComplete();
            }
        }).flatMap(new Function<MapScriptable[], ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(@NonNull final MapScriptable[] mapScriptables) throws Exception {
                return new ObservableSource<Boolean>() {
                    @Override
                    public void subscribe(Observer<? super Boolean> observer) {
                        CommonUtils.logIsMainThread(
                                LOG_TAG, "isHaveBeenCommented :: flatMap");
                        // Defaults to true unless element 0 holds a Boolean under
                        // have_been_commented. So no reply, a missing key or a non-Boolean value
                        // all lead to the has-been-commented toast when the switch is on.
                        Boolean haveBeenCommented = mapScriptables != null
                                && mapScriptables.length > 0
                                && mapScriptables[0] != null
                                && mapScriptables[0].containsKey("have_been_commented")
                                &&  mapScriptables[0].get("have_been_commented") instanceof Boolean
                                ? (Boolean) mapScriptables[0].get("have_been_commented") : true;//评价主体是否已被评价

                        observer.onNext(haveBeenCommented);
                        observer.onComplete();
                    }
                };
            }
        });
        //合并发送事件
        Observable<Pair<Boolean, Boolean>> observable2 = Observable.zip(observable0, observable1, new BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>>() {
            @Override
            public Pair<Boolean, Boolean> apply(@NonNull final Boolean isViable, @NonNull final Boolean hasBeenCommented) throws Exception {
                return new Pair<>(isViable, hasBeenCommented);
            }
        });
        // The shared scheduler transform is applied once to the zipped stream rather than to each
        // source separately.
        addToDestroyDisposables(observable2.compose(RxUtil.<Pair<Boolean, Boolean>>applySchedulers()).subscribe(new Consumer<Pair<Boolean, Boolean>>() {
            @Override
            public void accept(final Pair<Boolean, Boolean> pair) throws Exception {
                getView().clearLoading();
                boolean isViable = pair.first;
                boolean hasBeenCommented = pair.second;
                // Viability is checked first, so when the switch is off the disabled notice is
                // shown even if the object was already commented.
                if (!isViable) {
                    getView().toast(R.string.apc_disable_notice);
                } else if (hasBeenCommented) {
                    getView().toast(R.string.apc_notice_has_been_commented);
                } else {
                    getView().routeWriteAppraisal();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull final Throwable throwable) throws Exception {
                // A failure from either source, including the event call, still lets the user
                // reach the write screen once the loading state is cleared.
                getView().clearLoading();
                getView().routeWriteAppraisal();
            }
        }));
    }
}
