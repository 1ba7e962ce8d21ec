package com.nd.hy.android.ele.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.utils.EleEvaluationLaunchUtil;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.evaluation.WriteEvaluationDialogFragment;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The evaluation SDK's component. The app's config does not list it: the course screens reach it through its cmp
 * page (evaluation_list) and EleEvaluationLaunchUtil, so it is created here as the container would create it,
 * with the evaluation service (eevaluation_host of the e-learning configs) on a server of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationSdkComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-appraise";
    /** The SDK keeps its first host for the process, so one server serves every test. */
    private static LocalServer sServer;

    private static final java.util.List<String> sSeen = new java.util.ArrayList<>();

    private EvaluationSdkComponent mComponent;

    @Before
    public void createTheComponent() throws Exception {
        if (sServer == null) {
            sServer = new LocalServer(target -> target.startsWith("/v1/appraises?")
                    ? "{\"items\":[{\"user_info\":{\"user_id\":5,\"name\":\"Ann\"},\"star\":4,\"content\":\"Clear\","
                    + "\"create_time\":\"2026-12-01T10:00:00.000+0800\",\"user_id\":5}],"
                    + "\"total_number\":1,\"avg_star\":4.0,\"current_user_appraise\":false}"
                    : target.startsWith("/v2.0/configs/") ? "{\"properties\":{},\"ttl\":600}"
                    : "{\"target_id\":\"t1\"}");
            // the course components init the SDK too (CourseLaunchUtil), and its first init keeps its host and client:
            // one an earlier class made (its host then no server) is dropped, so the SDK inits again with this server
            org.robolectric.util.ReflectionHelpers.setStaticField(EleEvaluationConfig.class, "instance", null);
            EvaluationSdkComponent.sHasInit = false;
        }
        serviceSettings().get("com.nd.sdp.component.elearning-configs").put("eevaluation_host", sServer.url());
        sServer.requests.clear();
        sSeen.clear();
        mComponent = new EvaluationSdkComponent();
        mComponent.setId(ID);
        mComponent.setContext(app());
        mComponent.setPropertySource(new ConfigBean(ID, new HashMap<String, Object>()));
        mComponent.onInit();
        mComponent.afterInit();
    }

    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle();
            Thread.yield();
            // waits for the evaluation service's answer (the HTTP client runs on its own thread)
            String request = sServer.requests.poll(100, TimeUnit.MILLISECONDS);
            if (request != null) {
                sSeen.add(request);
            }
        }
        sServer.requests.drainTo(sSeen);
        assertTrue(sSeen + " toast=" + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void theListPageOpensTheEvaluationsOfTheTarget() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/evaluation_list?custom_type=business_course"
                + "&custom_id=c1&target_id=t1"));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("target_id"));

        // the page's list fragment (made without arguments) reads the target from the page's extras, once the
        // config center (on the same server) has answered
        serviceSettings().get("com.nd.sdp.component.configure").put("configuration_center_host", sServer.url());
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();
        idleUntil(() -> screen.findViewById(R.id.ele_qa_rv_qa) != null);
        RecyclerView list = screen.findViewById(R.id.ele_qa_rv_qa);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        String request = String.join(" ", sSeen);
        assertTrue(request, request.contains("GET /v1/appraises?target_id=t1&page=0&size=10&custom_id=c1&custom_type=business_course"));
        assertEquals("1 reviews", ((TextView) screen.findViewById(R.id.ele_intro_sub_rate_count)).getText().toString());
        assertEquals("4.0", ((TextView) screen.findViewById(R.id.ele_intro_sub_rating_score)).getText().toString());
    }

    @Test
    public void aWrittenEvaluationIsSentWithItsStarsAndContent() throws Exception {
        signInAs(7);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EleEvaluationLaunchUtil.writeEvaluation(screen.getSupportFragmentManager(), "t1", "c1", "business_course");
        idle();
        WriteEvaluationDialogFragment dialog = (WriteEvaluationDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(WriteEvaluationDialogFragment.TAG);
        assertNotNull(dialog);
        // the dialog binds its views once the component's lazy init (run on an io thread) has answered
        idleUntil(() -> dialog.getView() != null
                && dialog.getView().findViewById(R.id.ele_qa_tv_send).hasOnClickListeners());

        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText("Well paced");
        // the send button drops a click within 600 ms of the last one (on the test clock, of the clock's start), and
        // of a later time an earlier test's click left behind (the last click is kept for the process)
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.nd.hy.android.ele.evaluation.utils.FastClickUtils.class, "mLastClickTime", 0L);
        idleFor(1000);
        assertTrue(dialog.getView().findViewById(R.id.ele_qa_tv_send).performClick());
        idleUntil(() -> "Review submitted".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(sSeen.toString(), sSeen.contains("POST /v1/appraises"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theListPageNeedsTargetCustomIdAndTypeAndKeepsTheEvaluateFlag() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/evaluation_list?custom_type=course&target_id=t1"
                + "&can_evaluate=false"));

        assertNull(shadowOf(caller).getNextStartedActivity());
        assertFalse(EleEvaluationConfig.getInstance().canUserEvaluate());
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/evaluation_list?custom_type=course&custom_id=c"
                + "&target_id=t1"));
        assertTrue(EleEvaluationConfig.getInstance().canUserEvaluate());
        assertNotNull(shadowOf(caller).getNextStartedActivity());
    }
}
