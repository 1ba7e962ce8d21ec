/*
 * Creates the screen-casting implementation by reflection from a fixed class name, so callers
 * depend only on IDlnaControlApf; the class needs a public no-argument constructor, and any
 * failure is logged and yields null.
 */
package com.nd.sdp.android.dlna.extenral;

import android.util.Log;

/**
 * APF初始加载Manager
 */

public class DlnaUseManager {
    private static final String TAG = DlnaUseManager.class.getSimpleName();

    /**
     * 通过类名反射加载实现类，不需要添加包依赖
     */
    public static IDlnaControlApf getControlApfByClassName(){
        try{
            Class apfClass = Class.forName("com.nd.sdp.android.dlna.DlnaControlApfImp");
            if(apfClass==null){
                Log.w(TAG,"getControlApfByClassName 找不到DlnaControlApfImp类，请检查依赖");
                return null;
            }
            Object o = apfClass.newInstance();
            return (IDlnaControlApf) o;
        }catch (Exception e){
            Log.e(TAG,"getControlApfByClassName 异常，找不到DlnaControlApfImp类："+e.getMessage());
        }
        return null;
    }
}
