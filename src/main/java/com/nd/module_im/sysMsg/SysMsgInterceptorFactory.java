/*
 * Singleton registry from command string to interceptor, filled when the class initializes from
 * every ISysMsgInterceptor found by the annotation service loader. Interceptors with an empty
 * command are skipped. A later one with the same command replaces an earlier one, and put does the
 * same for runtime registrations. get returns null for an unknown command.
 */
package com.nd.module_im.sysMsg;

import android.text.TextUtils;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.HashMap;
import java.util.Iterator;

public class SysMsgInterceptorFactory {
    private static SysMsgInterceptorFactory ourInstance = new SysMsgInterceptorFactory();
    private HashMap<String, ISysMsgInterceptor> interceptorMap = new HashMap<>();

    private SysMsgInterceptorFactory() {
        loadSPI();
    }

    private void loadSPI() {
        Iterator<ISysMsgInterceptor> iterator = AnnotationServiceLoader.load(ISysMsgInterceptor.class).iterator();
        while (iterator.hasNext()) {
            ISysMsgInterceptor interceptor = iterator.next();
            String cmd = interceptor.getCmd();
            if (TextUtils.isEmpty(cmd)) {
                continue;
            }
            put(cmd, interceptor);
        }
    }

    public static SysMsgInterceptorFactory getInstance() {
        return ourInstance;
    }

    public void put(String cmd, ISysMsgInterceptor interceptor) {
        if (interceptorMap == null) {
            interceptorMap = new HashMap<>();
        }
        interceptorMap.put(cmd, interceptor);
    }

    public int size() {
        return interceptorMap.size();
    }

    public ISysMsgInterceptor get(String cmd) {
        return interceptorMap.get(cmd);
    }
}
