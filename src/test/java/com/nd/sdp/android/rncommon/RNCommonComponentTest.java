package com.nd.sdp.android.rncommon;

import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The React Native common component ("com.nd.sdp.component.demo-rn"): the config names it, the container
 * creates it at the app's start and runs its (empty) init; it offers no pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RNCommonComponentTest extends AppTestSupport {

    static final String ID = "com.nd.sdp.component.demo-rn";

    @Test
    public void theContainerCreatesAndInitsItFromTheConfig() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof RNCommonComponent);
        assertSame(app(), component.getContext());
        assertTrue(initLogged(ID));
        assertNull(component.getPage(app(), new PageUri("cmp://" + ID + "/main")));
    }

    static boolean initLogged(String id) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ComponentManager")) {
            if (item.msg.startsWith(id + "  ") && item.msg.contains("onInit end")) {
                return true;
            }
        }
        return false;
    }
}
