package com.nd.sdp.android.accesscfg;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.nd.sdp.android.accesscfg.view.TestActivity;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
