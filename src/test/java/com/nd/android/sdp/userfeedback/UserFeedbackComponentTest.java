package com.nd.android.sdp.userfeedback;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperatorImpl;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackFragmentActivity;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user feedback component as the container creates it: its page, the pre-download of the
 * feedback models from the server in its settings, and its RBAC grants on logout.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.oa.user_feedback";

    private static ComponentBase component() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof UserFeedbackComponent);
        return component;
    }

    @Test
    public void theFeedbackPageIsTheFeedbackScreen() {
        PageWrapper page = component().getPage(app(), new PageUri("cmp://" + ID + "/USER_FEEDBACK"));
        assertEquals(FeedbackFragmentActivity.class.getCanonicalName(), page.getClassName());
        // any other page is none of the component's
        assertNull(component().getPage(app(), new PageUri("cmp://" + ID + "/other")));
        // (opening it asks the UC SDK whether the user is a guest: that waits on the sign-in component)
    }

    @Test
    public void theModelsOfTheUsersOrgAreFetchedFromTheConfiguredServerAndCached() throws Exception {
        try (LocalServer server = new LocalServer(path ->
                "{\"items\":[{\"id\":\"m1\",\"title\":\"Bug\"}]}")) {
            settings().put(ID, new HashMap<>(Map.of("service_host", server.url().replaceAll("/$", ""))));
            component().onInit();
            Feedback.instance.setDefaultOrgId("42");
            Feedback.instance.setDefaultOrgName("demo");

            FeedbackOperatorImpl operator = new FeedbackOperatorImpl();
            assertTrue(operator.getModels_local("demo", "42").isEmpty());
            // a login fetches the models in the background when none are cached
            component().loginEvent(null);
            assertEquals("GET /v0.1/c/models?$filter=app_name%20eq%20demo%20and%20org_id%20eq%2042%20and%20disable%20eq%20false",
                    server.requests.poll(10, TimeUnit.SECONDS));
            List<?> fetched = operator.getModels_net("demo", "42");
            assertEquals(1, fetched.size());
            assertFalse(operator.getModels_local("demo", "42").isEmpty());
        } finally {
            settings().remove(ID);
        }
    }

    @Test
    public void logoutClearsTheGrantsAndANegatedCodePassesOnlyWhenAbsent() {
        UserFeedbackRbacManager rbac = UserFeedbackRbacManager.instance();
        rbac.put(ID, Collections.singleton(ID + ".enterLimit"));
        assertTrue(rbac.checkRbac(ID, ID + ".enterLimit"));
        component().logOutEvent(null);
        assertFalse(rbac.checkRbac(ID, ID + ".enterLimit"));
        assertTrue(rbac.checkRbac(ID, "!" + ID + ".enterLimit"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> settings() throws Exception {
        Object manager = AppFactory.instance().getConfigManager();
        Field f = manager.getClass().getDeclaredField("mServiceMap");
        f.setAccessible(true);
        return (Map<String, Map<String, Object>>) f.get(manager);
    }
}
