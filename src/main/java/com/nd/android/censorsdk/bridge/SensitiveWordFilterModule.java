/*
 * Exposes sensitive word checks to React Native script through two promise-based methods. The
 * older method runs a CensorFilter check as an Rx stream and turns each SensitiveWordBean into a
 * map with forbid_mode, full_text, replace_text and words. When that stream fails, it resolves
 * with forbid_mode FAILURE and the unchanged text rather than rejecting. The newer method calls
 * the detector held by SensitiveWordManager synchronously and resolves with the result serialized
 * as a JSON string, rejecting only if serialization fails.
 */
package com.nd.android.censorsdk.bridge;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SensitiveWordFilterModule extends ReactContextBaseJavaModule {

    /**
     * The tag is 23 characters long, which fits the length limit that older Android versions put
     * on log tags.
     */
    private static final String TAG = "SensitiveWordFilterModu";

    public SensitiveWordFilterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        // Exports no constants to script.
        return new HashMap<>();
    }

    @ReactMethod
    @Deprecated
    public void detectSensitiveWords(final ReadableMap postMap, final Promise promise){
        // Reads full_text, scope_code and tag as strings and replace_type as an int from the
        // script map, and passes an empty string as the last argument.
        CensorFilter.getInstance(AppFactory.instance().getApplicationContext())
                .getCensorWordObservable(postMap.getString("full_text"), postMap.getString("scope_code"), postMap.getInt("replace_type"), postMap.getString("tag"),"")
                .subscribe(new Subscriber<SensitiveWordBean>() {
                    // Does nothing, because the promise is settled in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text null before it is
                        // logged.
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        // Reports the failure by resolving rather than rejecting, so script sees
                        // forbid_mode FAILURE, a replace_text equal to the input, and an empty
                        // words array.
                        WritableMap sensitiveMap = Arguments.createMap();
                        sensitiveMap.putString("forbid_mode", "FAILURE");
                        sensitiveMap.putString("full_text", postMap.getString("full_text"));
                        sensitiveMap.putString("replace_text", postMap.getString("full_text"));
                        sensitiveMap.putArray("words", Arguments.createArray());
                        promise.resolve(sensitiveMap);
                    }
                    @Override
                    public void onNext(SensitiveWordBean sensitiveWordBean) {
                        // A null bean resolves nothing, so the promise is left to a later onNext
                        // or onError.
                        if(sensitiveWordBean != null){
                            WritableMap sensitiveMap = Arguments.createMap();
                            // The word mode wins over the title mode, an empty string counts as
                            // unset, and NONE is used when both are empty; for example, an empty
                            // word mode and a title mode of REPLACE give forbid_mode REPLACE. Both
                            // getters must return non-null here, because equals is called on them.
                            if(!sensitiveWordBean.getWordMode().equals("")){
                                sensitiveMap.putString("forbid_mode", sensitiveWordBean.getWordMode());
                            }else if(!sensitiveWordBean.getTitleMode().equals("")){
                                sensitiveMap.putString("forbid_mode", sensitiveWordBean.getTitleMode());
                            }else{
                                sensitiveMap.putString("forbid_mode", "NONE");
                            }
                            sensitiveMap.putString("full_text", postMap.getString("full_text"));
                            // Only REPLACE sends the tag text as replace_text, and any other mode,
                            // NONE included, echoes the input unchanged.
                            if(sensitiveMap.getString("forbid_mode").equals("REPLACE")){
                                sensitiveMap.putString("replace_text", sensitiveWordBean.getTagText());
                            }else{
                                sensitiveMap.putString("replace_text", postMap.getString("full_text"));
                            }
                            WritableArray censorWordMapArray = Arguments.createArray();
                            List<CensorWordListAndIndex> list = sensitiveWordBean.getCensorWordListAndIndexList();
                            // Only the matched word strings are sent to script, and their index
                            // arrays are dropped.
                            if (list != null && list.size() > 0) {
                                for (CensorWordListAndIndex censorWordListAndIndex : list) {
                                    censorWordMapArray.pushString(censorWordListAndIndex.getCensorWord());
                                }
                            }
                            sensitiveMap.putArray("words", censorWordMapArray);
                            promise.resolve(sensitiveMap);
                        }
                    }
                });
    }

    @ReactMethod
    public void checkSensitiveWord(final ReadableMap param, final Promise promise) {
        // cmpId, level and text are read as strings and passed straight to the detector.
        String cmpId = param.getString("cmpId");
        String level = param.getString("level");
        String text = param.getString("text");
        // The check runs synchronously on the thread that invoked this method.
        SensitiveCheckResult result = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(cmpId, level,text);
        try {
            // Resolves with a JSON string rather than a map, so script has to parse it.
            promise.resolve(Json2Std.getObectMapper().writeValueAsString(result));
        } catch (JsonProcessingException e) {
            Logger.e(TAG, e.getMessage());
            // Rejects only when serialization fails, because an exception thrown by the check
            // itself is not caught here.
            promise.reject(e);
        }
    }

    @Override
    public String getName() {
        // Script looks the module up under this name, so changing it breaks callers on the script
        // side.
        return "SensitiveWordFilterModule";
    }

}
