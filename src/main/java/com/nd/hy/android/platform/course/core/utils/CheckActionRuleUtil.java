/*
 * Reads whether action rules should be checked from the central config of one component and emits
 * a single Boolean. Observable.defer runs the blocking config lookup again on each subscription,
 * on whatever thread subscribes. The default is true; only a "check_action_rule" value of "0"
 * emits false.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

public class CheckActionRuleUtil {

    public static Observable<Boolean> checkActionRule() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<ConfigFormatCode> voList = new ArrayList<>();
                voList.add(new ConfigFormatCode("com.nd.sdp.component:elearning-course"));
                try {
                    List<ConfigResponse> configVoList = ConfigCentralManager.instance().getConfigCentral().getConfigListByOrgId(voList, "", false);
                    if (configVoList == null || configVoList.isEmpty()) {
                        return Observable.just(true);
                    }
                    Map<String, Object> configMap = configVoList.get(0).getProperties();
                    if (configMap == null) {
                        return Observable.just(true);
                    }
                    // String.valueOf turns a missing key into "null", which matches neither branch
                    // and falls through to true. Numbers 0 and 1 match the same way as the
                    // strings.
                    String isCheckActionRule = String.valueOf(configMap.get("check_action_rule"));
                    if ("0".equalsIgnoreCase(isCheckActionRule)) {
                        return Observable.just(false);
                    } else if ("1".equalsIgnoreCase(isCheckActionRule)) {
                        return Observable.just(true);
                    }
                } catch (DaoException e) {
                }
                // Reached after a swallowed DaoException or after a value other than "0" or "1",
                // and both cases emit true.
                return Observable.just(true);
            }
        });
    }

}
