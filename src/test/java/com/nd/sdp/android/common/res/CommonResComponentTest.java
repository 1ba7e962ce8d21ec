package com.nd.sdp.android.common.res;

import android.os.Bundle;

import com.nd.sdp.android.common.res.lifecycle.ActivityLifeCycleAdapter;
import com.nd.sdp.android.common.res.manager.CommonActivityLifeCycleMananger;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.picker.timezone.TimezonePickerActivity;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * CommonResComponent, as the container creates it at start, sets up the skin resources and the activity
 * lifecycle tracking of the common pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonResComponentTest extends AppTestSupport {

    @Test
    public void theSkinResourcesAreSetUpAtStart() {
        assertTrue(components().getComponent("com.nd.sdp.common_skin_component") instanceof CommonResComponent);
        assertNotNull(CommonSkinUtils.getSkinManager());
        assertEquals(app().getResources().getColor(com.nd.app.factory.vlabeduyunapp.R.color.color1), CommonSkinUtils.getColor(com.nd.app.factory.vlabeduyunapp.R.color.color1));
    }

    @Test
    public void everyCommonPageReportsItsLifecycleToTheRegisteredTrackers() {
        List<String> seen = new ArrayList<>();
        ActivityLifeCycleAdapter tracker = new ActivityLifeCycleAdapter() {
            @Override
            public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
                seen.add("created " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(CommonBaseCompatActivity activity) {
                seen.add("started");
            }

            @Override
            public void onActivityPaused(CommonBaseCompatActivity activity) {
                seen.add("paused");
            }

            @Override
            public void onActivityDestroyed(CommonBaseCompatActivity activity) {
                seen.add("destroyed");
            }
        };
        CommonActivityLifeCycleMananger.INSTANCE.registerLifeCycle(tracker);
        try {
            ActivityController<TimezonePickerActivity> page = Robolectric.buildActivity(TimezonePickerActivity.class).setup();
            idle();
            page.pause().stop().destroy();
            assertEquals(List.of("created TimezonePickerActivity", "started", "paused", "destroyed"), seen);
            // the preset trackers (skin, theme, status bar ...) are registered too
            assertTrue(CommonActivityLifeCycleMananger.INSTANCE.getActivityLifecycleCallbacks(app()).size() > 1);
        } finally {
            CommonActivityLifeCycleMananger.INSTANCE.unregisterLifeCycycle(tracker);
        }
    }
}
