/*
 * Declares a native call that combines an old APK with a patch into a new APK.
 */
package com.nd.sdp.android.increment;

public final class AppFactoryApplyPatch {

    //old:老版本apk
    //patch:差分包
    //new:根据差分包生成的新apk
    public static native int applyPatch(String oldApk, String patch, String newApk);
}
