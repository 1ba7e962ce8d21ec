/*
 * Bridges card data and account operations to React Native under the name CardModule. The three
 * card methods share one path: parse the JSON text from JS with JacksonUtil, convert the raw
 * entries into TempAModel cards with LearningCard.getDataCardConversionNew for the given
 * scenesCode, and serialize the result back to JSON text. The sync variant blocks the JS thread
 * and returns the string. The other two run the work on the SchedulerFactory io scheduler and, on
 * the main thread, resolve a map that holds it under CardSource. The remaining bridge methods
 * forward to UCManager for token refresh and server time sync, resolving true or rejecting with
 * the AccountException.
 */
package com.nd.sdp.android.ele.rncommon.react.cmp;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.SchedulerFactory;
import com.nd.hy.android.refactor.elearning.carlibrary.util.JacksonUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.sdp.android.ele.rncommon.react.util.UcMethodConverter;
import com.nd.sdp.android.ele.rncommon.react.util.UrlUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class CardModule extends ReactContextBaseJavaModule {


    public CardModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return "CardModule";
    }

    /**
     * Runs synchronously on the JS thread, so a large source blocks JS until conversion finishes.
     * source must be a JSON array. A null or empty parsed list is serialized as an empty list,
     * while any exception is printed and the method returns "" rather than throwing to JS.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCardTempListDataSync(String source, String scenesCode) {
        String cardJson = "";
        try {
            Arguments.createMap();
            List<Object> cardItemSource = JacksonUtil.json2list(source, Object.class);
            List<TempAModel> dataCardConversion = new ArrayList<>();
            if (cardItemSource == null || cardItemSource.size() == 0)  {
                dataCardConversion = new ArrayList<>();
            } else {
                dataCardConversion = LearningCard.getDataCardConversionNew(cardItemSource, scenesCode);
            }
            cardJson = JacksonUtil.obj2json(dataCardConversion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardJson;
    }

    /**
     * Does the same conversion as the sync variant, but deferred, so parsing starts only on
     * subscription and runs off the main thread. A parse or conversion error becomes
     * Observable.error and rejects the promise, instead of producing "".
     */
    @ReactMethod
    public void getCardTempListData(final String source, final String scenesCode, final Promise promise) {
        try {
            final WritableMap map = Arguments.createMap();
            Observable.defer(new Func0<Observable<String>>() {
                @Override
                public Observable<String> call() {
                    String cardJson = "";
                    List<Object> cardItemSource;
                    try {
                        cardItemSource = JacksonUtil.json2list(source, Object.class);
                        List<TempAModel> dataCardConversion = new ArrayList<>();
                        if (cardItemSource == null || cardItemSource.size() == 0)  {
                            dataCardConversion = new ArrayList<>();
                        } else {
                            dataCardConversion = LearningCard.getDataCardConversionNew(cardItemSource, scenesCode);
                        }
                        cardJson = JacksonUtil.obj2json(dataCardConversion);

                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.<String>error(e);
                    }
                    return  Observable.just(cardJson);
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            map.putString("CardSource", s);
                            promise.resolve(map);
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            promise.reject(throwable);
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building the chain itself, so the promise is still rejected
            // instead of being left pending.
            e.printStackTrace();
            promise.reject(e);
        }

    }

    /**
     * Handles a paged payload: source is a JSON object parsed into CardItemSource with items and
     * total. The result is a CardItemTarget holding the converted items and the same total.
     */
    @ReactMethod
    public void getCardTempData(final String source, final String scenesCode, final Promise promise) {
        try {
            final WritableMap map = Arguments.createMap();
            Observable.defer(new Func0<Observable<String>>() {
                @Override
                public Observable<String> call() {
                    String cardJson = "";
                    CardItemSource cardItemSource;
                    CardItemTarget cardItemTarget = new CardItemTarget();

                    try {
                        cardItemSource = JacksonUtil.json2pojo(source, CardItemSource.class);
                        // Conversion runs only for a non-empty items list. With no items the total
                        // is still copied, so input {"items":[],"total":5} gives a target with
                        // total 5 and items left unset.
                        if (cardItemSource != null && cardItemSource.getItems() != null && cardItemSource.getItems().size() != 0) {
                            cardItemTarget.setItems(LearningCard.getDataCardConversionNew(cardItemSource.getItems(), scenesCode)); //Card转化

                            cardItemTarget.setTotal(cardItemSource.getTotal()); //总数
                        }else {
                            if (cardItemSource != null) {
                                cardItemTarget.setTotal(cardItemSource.getTotal()); //总数
                            }
                        }

                        // Serialized even when source parsed to null, which yields an empty
                        // CardItemTarget rather than an error.
                        cardJson = JacksonUtil.obj2json(cardItemTarget);

                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.<String>error(e);
                    }
                    return  Observable.just(cardJson);
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<String>() {
                  @Override
                  public void call(String s) {
                      map.putString("CardSource", s);
                      promise.resolve(map);
                  }

              }, new Action1<Throwable>() {
                  @Override
                  public void call(Throwable throwable) {
                      promise.reject(throwable);
                  }
              });
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }

    }

    /**
     * Passes the token to UCManager. Success resolves true, and an AccountException rejects the
     * promise with that exception.
     */
    @ReactMethod
    public void refreshToken (String token, Promise promise) {
        try {
            UCManager.getInstance().refreshToken(token);
            promise.resolve(true);
        } catch (AccountException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * Asks UCManager to resynchronize its server time, resolving true or rejecting with the
     * AccountException.
     */
    @ReactMethod
    public void updateServerTime(Promise promise) {
        try {
            UCManager.getInstance().updateServerTime();
            promise.resolve(true);
        } catch (AccountException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * Builds a MAC authorization value for a URL and HTTP method. The URL authority and the
     * resource id derived from it feed SecurityDelegate.calculateMACContent, whose JSON reply
     * supplies access_token, nonce and mac. The result has the form ' MAC
     * id="<token>",nonce="<nonce>",mac="<mac>"' with a leading space. Absent fields become empty
     * strings via optString, and any exception yields "".
     */
    private String getAuthHeader(String url, String method) throws JSONException {
        String sAuthHeader = "";
        try {
            URI goUrl = URI.create(url);
            String strAuthority = goUrl.getAuthority();

            String nativeUrl = goUrl.toString();
            String resourceId = UrlUtil.getResourceId(strAuthority, nativeUrl);

            String requestMacContent = SecurityDelegate.getInstance().calculateMACContent(
                    UcMethodConverter.convertToUcMethod(method), strAuthority, resourceId, false);

            JSONObject jsonObject = new JSONObject(requestMacContent);

            String sAccessToken = jsonObject.optString("access_token");
            String nonce = jsonObject.optString("nonce");
            String sMac = jsonObject.optString("mac");
            sAuthHeader = " MAC id=\"" + sAccessToken + "\",nonce=\"" + nonce + "\",mac=\"" + sMac + "\"";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sAuthHeader;
    }



}
