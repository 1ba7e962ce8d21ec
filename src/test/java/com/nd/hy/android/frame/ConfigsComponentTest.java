package com.nd.hy.android.frame;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.configs.data.model.TenantProjectInfo;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.configs.utils.EleConfigPropertyUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ConfigsComponent, as the container creates it from the app's config (elearning-configs): it sets up the shared
 * e-learning configuration that the other e-learning components read (server platform, hosts, tenant project) and
 * follows the login/logout and project-change events.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigsComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-configs";

    @Before
    public void theElearningAppContextIsSet() {
        // set at start by the e-learning components that init before it (lesson, course, enroll, ...), which are
        // not in the build yet; the configs' caches read it
        AppContextUtil.init(app());
    }

    @Test
    public void theContainerCreatesItAndItSetsThePlatformFromTheConfig() {
        assertTrue(components().getComponent(ID) instanceof ConfigsComponent);

        // afterInit read the configured gateway host (eappkey_host) instead of the built-in one
        assertEquals("https://elearning-gateway.vlab.schoolcloud.example", NewElearningConfigs.PLATFORM.getBaseUrl());
    }

    @Test
    public void theServiceHostsComeFromTheElearningConfigs() {
        // the tenant service has no bean of its own: its host falls back to the elearning-configs properties
        assertEquals("https://elearning-service.vlab.schoolcloud.example",
                EleConfigPropertyUtils.getServerHost("elearning_service", "host"));
        assertEquals("", EleConfigPropertyUtils.getServerHost("elearning_service", "nothing"));
    }

    @Test(expected = RuntimeException.class)
    public void anEmptyHostIsRefused() {
        NewElearningConfigs.checkHost("elearning_service_nothing", "");
    }

    @Test
    public void theTenantInfoSetsTheSharedProjectAndClient() throws Exception {
        TenantProjectInfo info = new ObjectMapper().readValue(
                "{\"id\":\"p-42\",\"hy_client_id\":\"c-7\",\"domain\":\"school.example\"}", TenantProjectInfo.class);

        NewElearningConfigs.updateProjectInfo(info);
        // a failed fetch (null) keeps what is there
        NewElearningConfigs.updateProjectInfo(null);

        assertEquals("p-42", ElearningConfigs.getProjectId());
        assertEquals("c-7", ElearningConfigs.getClientId());
        assertEquals("school.example", ElearningConfigs.getSyncProjectDomain());
    }

    @Test
    public void aProjectChangeEventReachesTheComponent() {
        MapScriptable data = new MapScriptable();
        data.put("e_vr_learning_project", new UcOrganizationItem(9, 1, "", "", "school", ""));

        AppFactory.instance().triggerEvent(app(), ElearningConfigs.EVENT_KEY_PROJECT_UPDATE, data);
        idle();

        assertEquals("项目修改：projectid==9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProjectChangeWithoutProjectSaysSo() {
        AppFactory.instance().triggerEvent(app(), ElearningConfigs.EVENT_KEY_PROJECT_UPDATE, new MapScriptable());
        idle();

        assertEquals("项目修改：projectid==null", ShadowToast.getTextOfLatestToast());
    }
}
