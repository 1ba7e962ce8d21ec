/*
 * Implements the network interface by only logging each call: nothing leaves the device, the
 * config, session, binding and upload queries return null, and the VTrack check and snapshot
 * upload report false. Across all instances, the first sendCollectedData call returns the settable
 * result and every later call returns true.
 */
package com.nd.cloudatlas.network;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.log.LogProxy;

import java.util.List;

public final class LogOutputNetworkImpl implements INetwork {

    /**
     * Reported only by the first sendCollectedData call; true unless setResult changes it
     * beforehand.
     */
    private boolean result = true;

    @Override
    public boolean sendCollectedData(CollectedData data) {
        // data and each of its five lists must be non-null, or these size calls throw before any
        // result is returned.
        LogProxy.d("Send data Sesisson size " + data.getSessionList().size());
        LogProxy.d("Send data LoginHis size " + data.getLoginHisList().size());
        LogProxy.d("Send data EventList size " + data.getEventList().size());
        LogProxy.d("Send data ErrorList size " + data.getErrorList().size());
        LogProxy.d("Send data DeviceList size " + data.getDeviceList().size());
        LogProxy.d("Send data " + data);
        // index is static and stops at 1: the first call sees 0, increments it and returns result;
        // every later call takes this branch and returns true without incrementing.
        if (index == 1) {
            LogProxy.d("Send result true");
            return true;
        }
        index++;
        LogProxy.d("Send result " + result);
        return result;
    }

    static int index = 0;

    @Override
    public ServeConfig getServeConfig() {
        LogProxy.d("queryServeConfig ");
        return null;
    }

    /**
     * Has no effect once sendCollectedData has run anywhere in the process, since the shared index
     * then forces true.
     */
    public void setResult(boolean b) {
        result = b;
    }

    @Override
    public String getVTrackConfig() {
        LogProxy.d("getVTrackConfig ");
        return null;
    }

    @Override
    public boolean isVTrackConfigEnable(String tokenCode) {
        LogProxy.d("isVTrackConfigEnable, tokenCode" + tokenCode);
        return false;
    }

    @Override
    public boolean sendSnapshot(String viewTree) {
        LogProxy.d("sendSnapshot ");
        return false;
    }

    @Override
    public List<BindingEvent> getEventBindings(String pkgName, String pkgVersion) {
        LogProxy.d("getEventBindings, pkgName = " + pkgName + ", versionName = " + pkgVersion);
        return null;
    }

    @Override
    public String getCsSession() {
        LogProxy.d("getCsSession ");
        return null;
    }

    @Override
    public String uploadImage(String filePath) {
        LogProxy.d("uploadImage, filePath = " + filePath);
        return null;
    }
}
