package com.nd.sdp.cq.commonres;

import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The org server adapter component: the container creates it from the config at the app's start and runs its
 * (empty) init; it offers no pages.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAdapterComponentTest extends AppTestSupport {

    @Test
    public void theContainerCreatesAndInitsItFromTheConfig() {
        ComponentBase component = components().getComponent(UserAdapterComponent.ComponentID);
        assertTrue(component instanceof UserAdapterComponent);
        assertSame(app(), component.getContext());
        assertEquals(UserAdapterComponent.ComponentID, component.getId());
        boolean inited = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ComponentManager")) {
            inited |= item.msg.startsWith(UserAdapterComponent.ComponentID + "  ") && item.msg.contains("onInit end");
        }
        assertTrue(inited);
        assertNull(component.getPage(app(), new PageUri("cmp://" + UserAdapterComponent.ComponentID + "/main")));
    }
}
