package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.common.enumConst.Platform;

/**
 * One device the user is signed in on: its platform and login point, client version, device name,
 * login time and the address (IP) it logged in from.
 */
public class LoginDetailInfo {
    public Platform platform;
    public long pointId;
    public String version;
    public String deviceName;
    public long loginTime;
    public String loginAddress;

    @Override
    public String toString() {
        return "LoginDetailInfo{platform=" + platform + ", pointId=" + pointId + ", version=" + version
                + ", deviceName=" + deviceName + ", loginTime=" + loginTime + ", loginAddress=" + loginAddress + "}";
    }
}
