/*
 * Picks one implementation of the group notification settings, keeps it in a static field, and
 * answers the two yes/no checks by passing them to it. On the first call, getInstance asks
 * getFromServiceLoader for implementations and keeps the first one. If none is found, it installs
 * a built-in fallback that answers false to both checks. getFromServiceLoader tries providers
 * registered through annotations first and falls back to the standard ServiceLoader only when that
 * finds nothing.
 */
package nd.sdp.android.im.sdk.group.config;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class NotifyConfigManger{

    /**
     * Set by the first getInstance call that finds or builds an implementation, and never reset
     * after that, so the lookup runs at most until it succeeds.
     */
    private static IGroupNotifyConfigGetter instance;

    private static IGroupNotifyConfigGetter getInstance() {
        if (instance == null) {
            List<IGroupNotifyConfigGetter> getters = getFromServiceLoader(IGroupNotifyConfigGetter.class);
            if (getters != null && getters.size() > 0) {
                // Only the first entry is used, so when several implementations are registered,
                // the loader's iteration order decides which one wins.
                instance = getters.get(0);
            }
        }

        // The fallback makes sure instance is never null when it is returned, so later calls skip
        // the service lookup entirely.
        if (instance == null) {
            instance = new IGroupNotifyConfigGetter() {
                @Override
                public boolean isMemberDeleteNotify() {
                    return false;
                }

                @Override
                public boolean isMemberExitNotify() {
                    return false;
                }
            };
        }
        return instance;
    }

    public static boolean isMemberDeleteNotify(){
        return getInstance().isMemberDeleteNotify();
    }

    public static boolean isMemberExitNotify(){
        return getInstance().isMemberExitNotify();
    }


    /**
     * Null entries are dropped, and the result is an empty list, not null, when neither loading
     * method finds anything.
     */
    private static <T> List<T> getFromServiceLoader(Class<T> service) {
        List<T> result = new ArrayList<T>();

        //Annotation形式配置
        Iterator<T> iterator = AnnotationServiceLoader.load(service).iterator();
        if (null != iterator) {
            while (iterator.hasNext()) {
                T t = iterator.next();
                if (null != t) {
                    result.add(t);
                }
            }
        }

        //普通形式配置
        if (result.isEmpty()) {
            // Loads through the service interface's own class loader, not the thread's context
            // loader.
            Iterator<T> oldIterator = ServiceLoader.load(service, service.getClassLoader()).iterator();
            if (null != oldIterator) {
                while (oldIterator.hasNext()) {
                    T t = oldIterator.next();
                    if (null != t) {
                        result.add(t);
                    }
                }
            }
        }

        return result;
    }

}
