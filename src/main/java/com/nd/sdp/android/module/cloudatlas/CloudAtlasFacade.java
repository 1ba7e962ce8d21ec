/*
 * Implements the bridge by forwarding each call to a static CloudAtlas SDK method, so all
 * instances act on the same SDK state. Its only own state is mIsRegister, which carries a
 * registration mark from onRegister to the next sign-in.
 */
package com.nd.sdp.android.module.cloudatlas;

import android.app.Activity;
import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;
import com.nd.cloudatlas.CloudAtlasErrorCallback;
import com.nd.cloudatlas.ENV_TYPE;
import com.nd.cloudatlas.log.ILogInterface;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

public final class CloudAtlasFacade implements ICloudAtlasBridge {
    @Override
    public void init(Context context, String apiKey, int bulkSize, int flushInterval, boolean isReportUncaughtExceptions) {
        CloudAtlas.initWithAppkey(context,apiKey,isReportUncaughtExceptions);
        CloudAtlas.setFlushBulkSize(bulkSize);
        CloudAtlas.setFlushInterval(flushInterval);
        CloudAtlas.setAppId(AppFactory.instance().getEnvironment("appid", ""));
    }

    @Override
    public void onResume(Activity activity) {
        CloudAtlas.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        CloudAtlas.onPause(activity);
    }

    @Override
    public void onProfileSignIn(String uid) {
        // The single-argument sign-in uses the fixed account type "cloud_atlas".
        onProfileSignIn("cloud_atlas", uid);
    }

    @Override
    public void onProfileSignIn(String type, String uid) {
        // The registration flag goes out with this sign-in and is then reset, so only the first
        // sign-in after onRegister is marked as a registration.
        CloudAtlas.onProfileSignIn(type, uid,mIsRegister);
        mIsRegister = false;
    }

    @Override
    public void onProfileSignOff() {
        CloudAtlas.onProfileSignOff();
    }

    @Override
    public void onPageStart(String pagename) {
        CloudAtlas.onPageStart(pagename);
    }

    @Override
    public void onPageEnd(String pagename) {
        CloudAtlas.onPageEnd(pagename);
    }


    @Override
    public void setIp(String ip) {
        CloudAtlas.setIp(ip);
    }

    @Override
    public void onEvent(String eventId) {
        CloudAtlas.onEvent(eventId);
    }

    @Override
    public void onEvent(String eventId, String address) {

        CloudAtlas.onEvent(eventId, address);

    }

    @Override
    public void onEvent(String eventId, Map<String, String> address) {
        CloudAtlas.onEvent(eventId, address);
    }

    @Override
    public void onEvent(String eventId, Map<String, String> address, int number) {

        CloudAtlas.onEvent(eventId, address, number);
    }

    @Override
    public void addExceptionHandler() {

        CloudAtlas.addExceptionHandler();

    }

    @Override
    public void reportError(String wrong_content) {

        CloudAtlas.reportError(wrong_content);
    }

    @Override
    public void reportError(Throwable thrwoable) {

        CloudAtlas.reportError(thrwoable);
    }

    @Override
    public void setErrorCallback(CloudAtlasErrorCallback cloudAtlasErrorCallback) {
        CloudAtlas.setErrorCallback(cloudAtlasErrorCallback);
    }

    @Override
    public void setLogEnabled(boolean isLogEnabled) {
        CloudAtlas.setLogEnabled(isLogEnabled);
    }

    @Override
    public void setLogger(ILogInterface logInterface) {
        CloudAtlas.setLogger(logInterface);
    }

    /**
     * Set by onRegister and read, then cleared, by onProfileSignIn.
     */
    private boolean mIsRegister = false;
    @Override
    public void onRegister() {
        mIsRegister = true;
    }

    @Override
    public void openActivityDurationTrack(boolean b) {
        CloudAtlas.openActivityDurationTrack(b);
    }

    @Override
    public void switchEnv(ENV_TYPE envType) {
        CloudAtlas.switchEnv(envType);
    }
}
