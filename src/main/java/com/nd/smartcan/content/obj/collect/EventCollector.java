/*
 * Finds IEventCollector implementations through service discovery behind an eagerly created
 * singleton, which also keeps the first implementation found at construction.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class EventCollector {

    private static EventCollector instance = new EventCollector();
    private IEventCollector mCollectorImpl;

    private EventCollector() {
        List<IEventCollector> collectorList = getFromServiceLoader();
        if (collectorList != null && collectorList.size() > 0) {
            mCollectorImpl = collectorList.get(0);
        }
    }

    public static EventCollector getInstance() {
        return instance;
    }

    /**
     * Tries AnnotationServiceLoader first and falls back to java.util.ServiceLoader, using the
     * interface's own class loader, only when the first yields nothing. Null entries are skipped,
     * discovery is repeated on every call, and the result is a new list that may be empty but is
     * never null.
     */
    public List<IEventCollector> getFromServiceLoader() {
        List<IEventCollector> collectorList = new ArrayList<>();
        
        Iterator<IEventCollector> iterator = AnnotationServiceLoader.load(IEventCollector.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                IEventCollector obtainer = iterator.next();
                if (obtainer != null) {
                    collectorList.add(obtainer);
                }
            }
        }

        if (collectorList.isEmpty()) {
            Iterator<IEventCollector> iterator2 = ServiceLoader.load(IEventCollector.class, IEventCollector.class.getClassLoader()).iterator();
            if (iterator2 != null) {
                while (iterator2.hasNext()) {
                    IEventCollector obtainer = iterator2.next();
                    if (obtainer != null) {
                        collectorList.add(obtainer);
                    }
                }
            }
        }

        return collectorList;
    }
}
