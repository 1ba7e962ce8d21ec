package com.nd.sdp.android.floatingbtn;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The floating button, created by the container from the config's "floating-button" entry at start: the first
 * tab screen's event reads its settings and binds the button service's host the requests go to.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingBtnComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.floating-button";
    private static final String EVENT = "event_send_open_tab_activity";

    @Test
    public void theFirstTabScreenBindsTheButtonServiceHostFromTheSettings() throws Exception {
        assertTrue(components().getComponent(ID) instanceof FloatingBtnComponent);
        serviceSettings().get(ID).put("floatingbutton_service_host", "http://localhost:1/floating");

        AppFactory.instance().triggerEventSync(app(), EVENT, new MapScriptable());
        idle();

        assertEquals("http://localhost:1/floating", GlobalHttpConfig.getArgument("_floating_btn_url"));
    }
}
