package com.nd.sdp.android.ele.state.view;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.nd.sdp.live.SmartLiveComponentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The e-learning state view the course, enrolment and exam pages lay over their content: each state shows its own
 * picture and words, and only them.
 */
@RunWith(RobolectricTestRunner.class)
public class StateViewManagerTest extends AppTestSupport {

    @Test
    public void eachStateShowsItsOwnTipsInPlaceOfTheContent() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(page);
        TextView list = new TextView(page);
        list.setText("课程列表");
        content.addView(list);
        page.setContentView(content);
        StateViewManager states = StateViewManager.with(page).build();

        // a caller's empty words reach the empty page (the load-failed page held the same ids and took them)
        states.showEmpty(null, "还没有课程", "去选课吧");
        List<String> shown = texts(page.getWindow().getDecorView());
        assertEquals(java.util.Arrays.asList("还没有课程", "去选课吧"), shown);

        states.showLoadFail();
        shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.esv_load_fail_retry)) && !shown.contains("还没有课程"));

        states.showContent();
        assertEquals(java.util.Collections.singletonList("课程列表"), texts(page.getWindow().getDecorView()));
    }
}
