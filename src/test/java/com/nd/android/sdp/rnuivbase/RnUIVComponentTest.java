package com.nd.android.sdp.rnuivbase;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The RN UI-version component, as the container creates it, publishes the cache expiry setting through its
 * kv data provider.
 */
@RunWith(RobolectricTestRunner.class)
public class RnUIVComponentTest extends AppTestSupport {

    @Test
    public void theProviderAnswersTheCacheExpiryTheConfigLeavesAtItsDefaultOfADay() {
        assertTrue(components().getComponent("com.nd.sdp.component.rnuiv") instanceof RnUIVComponent);
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.rnuiv");
        assertTrue(provider instanceof RNUIVBaseDataProviderImp);
        assertEquals(Integer.valueOf(86400), provider.getInt("any key"));
        assertEquals(Collections.singletonList("com.nd.sdp.component.rnuiv.filter"), provider.getProviderFilter());
    }

    @Test
    public void observersAreKeptOncePerKeyAndEmptyKeysOrNullObserversAreIgnored() throws Exception {
        RNUIVBaseDataProviderImp provider = new RNUIVBaseDataProviderImp();
        IKvDataObserver observer = (p, key, value) -> { };
        provider.addObserver("k", observer);
        provider.addObserver("k", observer);
        provider.addObserver("", observer);
        provider.addObserver("k2", (IKvDataObserver) null);
        java.lang.reflect.Field f = RNUIVBaseDataProviderImp.class.getDeclaredField("mObserverHashMap");
        f.setAccessible(true);
        java.util.Map<?, ?> map = (java.util.Map<?, ?>) f.get(provider);
        assertEquals(1, map.size());
        assertEquals(1, ((java.util.List<?>) map.get("k")).size());
    }
}
