package com.nd.sdp.android.accesscfg;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.nd.sdp.android.accesscfg.view.TestActivity;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.rbac.RBACComponent;
import com.nd.social.rbacsdk.RBACConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RBAC access component: the app's config does not list it, so it is joined the way its callers reach it (the
 * container registers and inits it); its "test" page opens the RBAC test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessCFGComponetTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.accesscfg";

    @Test
    public void itsTestPageOpensTheRbacTestScreen() {
        AccessCFGComponet component = join();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(from, new PageUri("cmp://" + ID + "/test"));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        assertNotNull(screen.findViewById(R.id.edt_cmp_id));
        assertNotNull(screen.findViewById(R.id.edt_opt_name));
        assertTrue(screen.findViewById(R.id.btn_confirm) instanceof Button);
        // only "test" is a page of this component
        assertEquals(TestActivity.class.getName(), component.getPage(app(), new PageUri("cmp://" + ID + "/test")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://" + ID + "/other")));
    }

    @Test
    public void callersRegisterPageResourcesAndCheckThemWhileRbacIsOff() {
        join();
        AccessController.registerRes("p04_page", new HashSet<>(Arrays.asList("res.read", "res.write")));
        Answer granted = new Answer();
        Answer refused = new Answer();

        AccessController.accessEnableByCmpPageAsync("p04_page", "res.write", granted, granted);
        AccessController.accessEnableByCmpPageAsync("p04_page", "res.delete", refused, refused);
        idle();

        // with RBAC off the page has every code it registered, and only those
        assertEquals(Arrays.asList(AccessController.ResultType.RBAC_ENABLE, true), Arrays.asList(granted.answers.toArray()));
        assertEquals(Arrays.asList(AccessController.ResultType.RBAC_NOT_ENABLE, false), Arrays.asList(refused.answers.toArray()));
    }

    @Test
    public void aComponentCheckIsAuthorizedWhileRbacIsOff() {
        join();
        Answer answer = new Answer();

        AccessController.accessEnableByComponent("elearning", "elearning.mob.access_elearning", answer, answer);

        // no RBAC (or a guest) lets everybody in
        assertEquals(true, answer.answers.toArray()[1]);
        assertTrue(answer.answers.peek().equals(AccessController.ResultType.NO_RBAC) || answer.answers.peek().equals(AccessController.ResultType.GUEST));
    }

    @Test
    public void withRbacOnTheSignedInUserHasOnlyTheCodesTheRbacServerGrants() throws Exception {
        join();
        signInAs(1024);
        RBACComponent rbac = (RBACComponent) components().getComponent("com.nd.sdp.component.rbaccmp");
        rbac.getComponentConfigBean().setProperty("enable", "true");
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        String granted = "{\"version\":8,\"items\":[{\"service_tenant_id\":\"1\",\"resources\":["
                + "{\"code\":\"res.write\",\"component_name\":\"p04\"},"
                + "{\"code\":\"elearning.mob.access_elearning\",\"component_name\":\"elearning\"}]}]}";
        try (LocalServer server = new LocalServer(path -> path.startsWith("/configs") ? "{\"id\":\"1\",\"enable_cdn_role\":false}" : granted)) {
            RBACConfigManager.INSTANCE.setConfig(server.url());
            // what an earlier sign-in loaded is dropped
            rbac.logOutEvent(new MapScriptable());
            AccessController.registerRes("p04_page", new HashSet<>(Arrays.asList("res.read", "res.write")));
            Answer write = new Answer();
            Answer read = new Answer();
            Answer component = new Answer();
            Answer other = new Answer();

            AccessController.accessEnableByCmpPageAsync("p04_page", "res.write", write, write);
            assertEquals(Arrays.asList(AccessController.ResultType.RBAC_ENABLE, true), first2(write));
            AccessController.accessEnableByCmpPageAsync("p04_page", "res.read", read, read);
            assertEquals(Arrays.asList(AccessController.ResultType.RBAC_NOT_ENABLE, false), first2(read));
            // a component's codes: those the server names for it
            AccessController.accessEnableByComponent("elearning", "elearning.mob.access_elearning", component, component);
            assertEquals(Arrays.asList(AccessController.ResultType.RBAC_ENABLE, true), first2(component));
            AccessController.accessEnableByComponent("elearning", "res.write", other, other);
            assertEquals(Arrays.asList(AccessController.ResultType.RBAC_NOT_ENABLE, false), first2(other));
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** The first two answers, running the main looper while the RBAC SDK loads from its own threads. */
    private static List<Object> first2(Answer answer) throws InterruptedException {
        List<Object> seen = new ArrayList<>();
        for (int i = 0; i < 50 && seen.size() < 2; i++) {
            idle();
            Object next = answer.answers.poll(100, TimeUnit.MILLISECONDS);
            if (next != null) {
                seen.add(next);
            }
        }
        return seen;
    }

    /** What a caller's two callbacks are told, in order. */
    private static class Answer implements AccessController.ResultListener, AccessController.ICanAccessCallback {
        final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess(int retType) {
            answers.add(retType);
        }

        @Override
        public void onSuccess(boolean isAuthorized) {
            answers.add(isAuthorized);
        }

        @Override
        public void onFailed(Throwable throwable) {
            answers.add(throwable);
        }
    }

    private static AccessCFGComponet join() {
        AccessCFGComponet component = new AccessCFGComponet();
        components().registerComponent(ID, component);
        components().initialize(Collections.singletonList(ID));
        return component;
    }
}
