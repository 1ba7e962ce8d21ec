/*
 * Writes the given integer to the Android error log under tag aop.
 */
package com.nd.module_im.permissionCheck;

import android.util.Log;

public class TestAop {
    public void testSingleArgument(int age){
        Log.e("aop", "TestAop test age:" + age);
    }
}
