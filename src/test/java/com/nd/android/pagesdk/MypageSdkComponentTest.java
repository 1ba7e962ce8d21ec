package com.nd.android.pagesdk;

import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.service.AdService;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The "my page" SDK's server URL comes from the app's config through MypageSdkComponent, as the container creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class MypageSdkComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social.mypagesdk";

    @Test
    public void theComponentSuppliesTheConfiguredUrlAndTheSdkRequestsGoThere() throws Exception {
        assertTrue(components().getComponent(ID) instanceof MypageSdkComponent);
        assertEquals("https://mypage.vlab.schoolcloud.example/v0.1/", MypageSdkComponent.getServerUrl("mypage_url"));

        try (LocalServer server = new LocalServer(path -> "{\"id\":7,\"name\":\"banner\",\"scope_type\":\"org\",\"items\":[]}")) {
            // the app's settings point the SDK at the local server (without the trailing slash the SDK adds)
            String base = server.url();
            AppFactory.instance().getConfigManager().getServiceBean(ID).setProperty("mypage_url", base.substring(0, base.length() - 1));
            forgetBaseUrl();
            assertEquals(base, PageManager.getInstance().getBaseUrl());

            AdSimple ad = new AdService().getAdSimple("7", "org", "12");
            assertEquals("GET /ads/7?scope_type=org&scope_id=12", server.requests.poll(5, TimeUnit.SECONDS));
            assertEquals("banner", ad.getName());
        } finally {
            forgetBaseUrl();
        }
    }

    @Test
    public void aMissingOrEmptyPropertyGivesNoUrl() {
        assertNull(MypageSdkComponent.getServerUrl(""));
        assertNull(MypageSdkComponent.getServerUrl(null));
        assertNull(MypageSdkComponent.getServerUrl("no_such_url"));
    }

    private static void forgetBaseUrl() throws Exception {
        Field f = PageManager.class.getDeclaredField("mBaseUrl");
        f.setAccessible(true);
        f.set(PageManager.getInstance(), null);
    }
}
