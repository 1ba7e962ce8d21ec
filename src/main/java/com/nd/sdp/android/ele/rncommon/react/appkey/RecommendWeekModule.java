/*
 * Lets React Native ask the native side for the current recommended week through the
 * EleRecommendWeek module. When the caller opts in with skipJs, it fires the
 * event_query_current_recommend_week app event synchronously, passes forceRefresh along, and reads
 * the recommendWeek string from the first result map. The answer is always wrapped in a map under
 * the same recommendWeek key. An empty string is returned for every miss and for errors caught in
 * the Rx chain, and the promise is resolved rather than rejected in those cases.
 */
package com.nd.sdp.android.ele.rncommon.react.appkey;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ReactModule(name = RecommendWeekModule.MODULE_NAME)
public class RecommendWeekModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "EleRecommendWeek";

    /**
     * Key used both to read the event's result map and to build the map resolved to JS.
     */
    public static final String RECOMMEND_WEEK_KEY = "recommendWeek";


    public RecommendWeekModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getRecommendWeekKey(boolean skipJs, boolean forceRefresh, Promise promise) {

        final WritableMap map = Arguments.createMap();

        // When skipJs is false the native lookup is skipped entirely, and JS receives an empty
        // recommendWeek right away.
        if (!skipJs) {
            map.putString(RECOMMEND_WEEK_KEY, "");
            promise.resolve(map);
            return;
        }

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("forceRefresh", forceRefresh);

        // The event is triggered while the argument to Observable.just is evaluated, so it runs on
        // the calling bridge thread. subscribeOn(io) only affects emission of the already computed
        // array, and the result is handed back on the main thread.
        Observable.just(AppFactory.instance().getIApfEvent().triggerEventSync(getCurrentActivity(), "event_query_current_recommend_week", mapScriptable))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .flatMap(new Func1<MapScriptable[], Observable<String>>() {
                      @Override
                      public Observable<String> call(MapScriptable[] mapScriptables) {

                          String recommendWeek = "";
                          if (null != mapScriptables
                                  && mapScriptables.length > 0) {
                              MapScriptable mapScriptable = mapScriptables[0];
                              // Only the first result map is read. A missing key leaves "", and a
                              // non-String value fails the cast and ends in the error handler
                              // below.
                              if (null != mapScriptable.get(RECOMMEND_WEEK_KEY)) {
                                  recommendWeek = (String) mapScriptable.get(RECOMMEND_WEEK_KEY);
                              }
                          }

                          return Observable.just(recommendWeek);
                      }
                  }).subscribe(new Action1<String>() {
              @Override
              public void call(String xApiData) {
                  map.putString(RECOMMEND_WEEK_KEY, xApiData);
                  promise.resolve(map);
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  Ln.d(throwable.getMessage());
                  map.putString(RECOMMEND_WEEK_KEY, "");
                  promise.resolve(map);
              }
          });
    }


}
