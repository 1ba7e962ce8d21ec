package com.nd.sdp.android.module.cloudatlas;

import android.app.Activity;
import android.content.Context;

import com.nd.cloudatlas.CloudAtlasErrorCallback;
import com.nd.cloudatlas.ENV_TYPE;
import com.nd.cloudatlas.log.ILogInterface;

import java.util.Map;

/**
 * The calls CloudAtlasComponent makes into the CloudAtlas SDK. CloudAtlasFacade is the default.
 */
public interface ICloudAtlasBridge {
    void init(Context context, String apiKey, int bulkSize, int flushInterval, boolean isReportUncaughtExceptions);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onProfileSignIn(String uid);

    void onProfileSignIn(String type, String uid);

    void onProfileSignOff();

    void onPageStart(String pagename);

    void onPageEnd(String pagename);

    void setIp(String ip);

    void onEvent(String eventId);

    void onEvent(String eventId, String address);

    void onEvent(String eventId, Map<String, String> address);

    void onEvent(String eventId, Map<String, String> address, int number);

    void addExceptionHandler();

    void reportError(String wrong_content);

    void reportError(Throwable thrwoable);

    void setErrorCallback(CloudAtlasErrorCallback cloudAtlasErrorCallback);

    void setLogEnabled(boolean isLogEnabled);

    void setLogger(ILogInterface logInterface);

    void onRegister();

    void openActivityDurationTrack(boolean b);

    void switchEnv(ENV_TYPE envType);
}
