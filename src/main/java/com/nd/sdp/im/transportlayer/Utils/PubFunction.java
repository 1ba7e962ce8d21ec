package com.nd.sdp.im.transportlayer.Utils;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Shared helpers of the transport layer.
 */
public final class PubFunction {

    private PubFunction() {
    }

    /**
     * The implementations that AnnotationServiceLoader offers; java.util.ServiceLoader is asked
     * only when it offers none. Never null.
     */
    public static <T> List<T> getFromServiceLoader(Class<T> classType) {
        List<T> list = new ArrayList<>();
        Iterator<T> iterator = AnnotationServiceLoader.load(classType).iterator();
        while (iterator.hasNext()) {
            T obj = iterator.next();
            if (obj != null) {
                list.add(obj);
            }
        }
        if (list.isEmpty()) {
            for (T obj : ServiceLoader.load(classType, classType.getClassLoader())) {
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    /**
     * The server names a user "uid@domain"; the client uses the uid alone. A uid without a domain
     * is returned as it is, null as "".
     */
    public static String conVerS2CUid(String serverUid) {
        if (serverUid == null) {
            return "";
        }
        int at = serverUid.indexOf('@');
        return at < 0 ? serverUid : serverUid.substring(0, at);
    }
}
