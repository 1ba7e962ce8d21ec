package com.nd.hy.android.lesson.data;

import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.depend.EleCourseDataManagerComponent;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseServiceManager;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import retrofit.client.UrlConnectionClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The lesson data layer the study page stands on: EleCourseClient builds the APIs for the platform's hosts, here a
 * server on this machine, and the stores keep what they fetch in the lesson database, one copy per user.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonDataLayerTest extends AppTestSupport {

    private static CoursePlatform at(final String url) {
        return new CoursePlatform() {
            @Override public boolean isMock() { return false; }
            @Override public String getBaseUrl() { return url; }
            @Override public String getServiceUrl() { return url; }
            @Override public String getExameUrl() { return url; }
            @Override public String getProgressUrl() { return url; }
            @Override public String getAttendenceGatewayUrl() { return url; }
            @Override public String getOfflineCourseUrl() { return url; }
        };
    }

    @Test
    public void aBusinessCourseComesFromItsHostAndIsKeptForItsUser() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/business_courses/bc-1")
                ? "{\"id\":\"bc-1\",\"title\":\"Safety basics\",\"unknown_field\":1}" : "{}")) {
            // the process keeps its first data component: drop one another test made, then init as the component does
            Field data = EleCourseDataManagerComponent.Instance.class.getDeclaredField("sEleCourseManager");
            data.setAccessible(true);
            data.set(null, null);
            EleCourseClient.init(app(), at(server.url().substring(0, server.url().length() - 1)), new UrlConnectionClient());
            EleCourseDataManagerComponent.Instance.get().inject(CourseServiceManager.INSTANCE);

            CourseVo fetched = BusinessCourseStore.get("bc-1", "42").network().toBlocking().first();
            assertEquals("Safety basics", fetched.getTitle());
            assertEquals("GET /v1/business_courses/bc-1?need_progress=false", server.requests.poll());

            assertEquals("Safety basics", BusinessCourseStore.get("bc-1", "42").query().toBlocking().first().getTitle());
            // another user's copy is not there
            assertNull(BusinessCourseStore.get("bc-1", "7").query().toBlocking().first());
        }
    }
}
