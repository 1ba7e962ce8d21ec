package com.nd.hy.android.enroll.depend;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.EnrollStatusUtil;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.JacksonConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The enrolment stores the enrol buttons and status widgets read, answered by an enrolment service on this machine: a
 * unit's enrol entrance (status, places, amount) and enrolling in it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollStoresTest extends AppTestSupport {

    @Test
    public void theEntranceInfoAndAnEnrolmentComeFromTheService() throws Exception {
        try (LocalServer server = new LocalServer(target -> {
            if (target.startsWith("/v1/learning_units/unit-1/enroll_entrance")) {
                return "{\"status\":6,\"limit\":30,\"enrolled_count\":12,\"display_amount\":\"9.90\"}";
            }
            if (target.startsWith("/v1/user/enrollments/actions/enroll")) {
                return "{\"id\":\"ue-7\",\"unit_id\":\"unit-1\",\"user_id\":42,\"status\":6}";
            }
            return "{}";
        })) {
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(server.url().substring(0, server.url().length() - 1))
                    // a URL connection client, as the component's UcUrlConnectionClient (enrolling posts no body)
                    .setClient(new UrlConnectionClient())
                    .setConverter(new JacksonConverter(new ObjectMapper()
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                    .build();
            final EnrollApi api = adapter.create(EnrollApi.class);
            final EnrollGateway gateway = adapter.create(EnrollGateway.class);
            // the process keeps its first data component and the service manager (an enum) the APIs of the
            // component it was injected from: drop the one another test made, then inject this one
            Field data = EnrollDataManagerComponent.Instance.class.getDeclaredField("sEleCourseManager");
            data.setAccessible(true);
            data.set(null, null);
            EnrollDataManagerComponent.Instance.init(manager -> {
                manager.mEnrollApi = api;
                manager.mEnrollGateway = gateway;
            });
            EnrollDataManagerComponent.Instance.get().inject(EnrollServiceManager.INSTANCE);

            EnrollEntranceInfo info = EnrollEntranceInfoStore.get("unit-1").network().toBlocking().first();
            assertEquals(12, info.getEnrolledCount());
            assertTrue(EnrollStatusUtil.isNeedPay(info.getStatus()));

            UserEnroll enrolment = ActionEnrollStore.get("unit-1").network().toBlocking().first();
            assertEquals("ue-7", enrolment.getId());
            assertEquals(42L, enrolment.getUserId());

            // the unit goes in the path and the kong route header; enrolling names it in the query
            assertEquals("GET /v1/learning_units/unit-1/enroll_entrance", server.requests.poll());
            assertEquals("POST /v1/user/enrollments/actions/enroll?unit_id=unit-1", server.requests.poll());
        }
    }
}
