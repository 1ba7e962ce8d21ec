package com.nd.android.sdp.userfeedback;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperatorImpl;
import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackFragmentActivity;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.sdp.userfeedback.R;

import com.nd.smartcan.accountclient.core.User;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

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
    }

    @Test
    public void openingAPageTheComponentDoesNotHaveOpensNothing() throws Exception {
        signInAs(1001L, account -> when(account.isGuest()).thenReturn(true));
        try {
            component().goPage(app(), new PageUri("cmp://" + ID + "/other"));
            assertNull(shadowOf((Application) app()).getNextStartedActivity());
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void openingTheScreenGoesThroughTheRbacGateForSignedInUsersAndStraightInForGuests() throws Exception {
        AtomicBoolean guest = new AtomicBoolean();
        signInAs(1001L, account -> when(account.isGuest()).thenAnswer(call -> guest.get()));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // signed in: the RBAC check decides; the app ships with RBAC off, which lets everybody in
            component().goPage(activity, new PageUri("cmp://" + ID + "/USER_FEEDBACK"));
            idle();
            assertEquals(FeedbackFragmentActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // a guest skips the check; from an application context the screen opens in a new task
            guest.set(true);
            component().goPage(app(), new PageUri("cmp://" + ID + "/USER_FEEDBACK"));
            Intent opened = shadowOf((Application) app()).getNextStartedActivity();
            assertEquals(FeedbackFragmentActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void theFeedbackScreenShowsItsTitleOverItsSubmitPage() throws Exception {
        ActivityController<FeedbackFragmentActivity> screenController = null;
        signInAs(1001L, account -> when(account.isGuest()).thenReturn(true));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            component().goPage(activity, new PageUri("cmp://" + ID + "/USER_FEEDBACK"));
            screenController = Robolectric.buildActivity(FeedbackFragmentActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup();
            FeedbackFragmentActivity screen = screenController.get();
            idle();

            // a guest gets the submit page alone, without the tabs, under the toolbar's title
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            assertEquals("用户反馈", toolbar.getTitle().toString());
            assertFalse(screen.findViewById(R.id.tab_layout).isShown());
            View pages = screen.findViewById(R.id.ufb_view_pager);
            assertTrue(top(pages) >= top(toolbar) + toolbar.getHeight() && pages.getHeight() > 0);
        } finally {
            // the screen listens for logins until it is destroyed: left up, a later test's login would rebuild its pages
            if (screenController != null) {
                screenController.destroy();
            }
            dropSignIn();
        }
    }

    @Test
    public void feedbackSentAfterTheScreenIsRecreatedGoesToItsForm() throws Exception {
        ActivityController<FeedbackFragmentActivity> screenController = null;
        User me = new User(1001L);
        signInAs(1001L, account -> {
            when(account.isGuest()).thenReturn(true);
            when(account.getCurrentUser().getUser()).thenReturn(me);
            when(account.getUserById(1001L, null, true)).thenReturn(me);
        });
        try (LocalServer server = new LocalServer(path ->
                path.contains("/c/models") ? "{\"items\":[{\"id\":\"m1\",\"title\":\"Bug\","
                        + "\"items\":[{\"type\":0,\"title\":\"Where\",\"symbol\":\"where\"}]}]}" : "{}")) {
            serviceSettings().put(ID, new HashMap<>(Map.of("service_host", server.url().replaceAll("/$", ""))));
            component().onInit();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            component().goPage(activity, new PageUri("cmp://" + ID + "/USER_FEEDBACK"));
            screenController = Robolectric.buildActivity(FeedbackFragmentActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup();
            assertTrue(nextRequest(server).startsWith("GET /v0.1/c/models"));
            // the form arrives (an io thread, then the main looper) before the screen is rebuilt
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && screenController.get().findViewById(R.id.pb_loading).getVisibility() == View.VISIBLE; ) {
                idle();
                Thread.sleep(20);
            }

            // the screen is rebuilt (a turn of the phone), then the user writes and sends
            screenController.recreate();
            FeedbackFragmentActivity screen = screenController.get();
            ((EditText) screen.findViewById(R.id.et_opinion)).setText("It stops");
            screen.findViewById(R.id.btn_submit).performClick();
            assertEquals("POST /v0.1/feedback", nextRequest(server));
            // the feedback names the form the screen showed
            assertTrue(new ArrayList<>(server.bodies).get(1).contains("\"model_id\":\"m1\""));
        } finally {
            if (screenController != null) {
                screenController.destroy();
            }
            serviceSettings().remove(ID);
            dropSignIn();
        }
    }

    @Test
    public void everyLoginListenerHearsTheLoginWhenOneOfThemLeavesOnIt() {
        String key = "feedback_login_broadcast";
        List<String> heard = new ArrayList<>();
        SocialLoginListenerUtils listeners = SocialLoginListenerUtils.getInstance();
        ISocialLoginListener once = new ISocialLoginListener() {
            @Override
            public void onLogin() {
                heard.add("once");
                listeners.unregister(key, this);
            }

            @Override
            public void onLoginCancel() {
            }
        };
        ISocialLoginListener stay = new ISocialLoginListener() {
            @Override
            public void onLogin() {
                heard.add("stay");
            }

            @Override
            public void onLoginCancel() {
            }
        };
        listeners.register(key, once);
        listeners.register(key, stay);
        try {
            listeners.notifyLoginSuccess(key);
            idle();
            assertEquals(Arrays.asList("once", "stay"), heard);
        } finally {
            listeners.unregister(key, stay);
        }
    }

    @Test
    public void theModelsOfTheUsersOrgAreFetchedFromTheConfiguredServerAndCached() throws Exception {
        try (LocalServer server = new LocalServer(path ->
                "{\"items\":[{\"id\":\"m1\",\"title\":\"Bug\"}]}")) {
            serviceSettings().put(ID, new HashMap<>(Map.of("service_host", server.url().replaceAll("/$", ""))));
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
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void aRefreshedCopyOfAModelIsFoundWhereTheModelIsKept() {
        Model kept = new Model();
        kept.setId("m1");
        Model refreshed = new Model();
        refreshed.setId("m1");
        refreshed.setShowContact(true);
        assertTrue(new HashSet<>(Collections.singleton(kept)).contains(refreshed));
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

    @Test
    public void aNegatedCodeFailsWhileTheGrantIsHeld() {
        UserFeedbackRbacManager rbac = UserFeedbackRbacManager.instance();
        rbac.put(ID, Collections.singleton(ID + ".enterLimit"));
        try {
            assertFalse(rbac.checkRbac(ID, "!" + ID + ".enterLimit"));
        } finally {
            rbac.clear();
        }
    }
}
