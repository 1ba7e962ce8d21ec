/*
 * Reports whether a click comes within 600 ms of the last accepted click.
 */
package com.nd.hy.android.refactor.elearning.template.util;

/**
 * 点击逻辑工具类
 */

public class FastClickUtils {
    private static long mLastClickTime = 0;
    public static boolean isFastDoubleClick() {
        boolean flag;
        long nowTime=System.currentTimeMillis();

        long durTime = nowTime-mLastClickTime; //点击间隔时间


        if(0<nowTime&&durTime < 600){
            flag=true;
        }else {
            // Only accepted clicks reset the timer: clicks at 1000 and 1400 ms give false then
            // true, and 1700 ms gives false again, measured from 1000.
            mLastClickTime = System.currentTimeMillis();
            flag=false;
        }
        return flag;
    }
}
