package com.nd.sdp.android.appraise;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppraiseComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-appraise-pro";
    private static final String CMP = "cmp://" + ID + "/";

    @Before
    public void runRxInPlace() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaHooks.setOnIOScheduler(s -> rx.schedulers.Schedulers.immediate());
        signInAs(1001L);
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxJavaHooks.reset();
    }

    private Intent goPage(String page) {
        components().getComponent(ID).goPage(app(), new PageUri(CMP + page));
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void writingAnAppraisalOpensTheWritePage() {
        assertNotNull(components().getComponent(ID));
        Intent intent = goPage("comment?biz_code=course&object_id=o1&object_name=C1");
        assertNotNull(intent);
        assertEquals(WriteAppraisalActivity.class.getName(), intent.getComponent().getClassName());
    }
}
