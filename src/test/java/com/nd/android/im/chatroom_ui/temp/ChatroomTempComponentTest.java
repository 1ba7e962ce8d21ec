package com.nd.android.im.chatroom_ui.temp;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomTestActivity;
import com.nd.android.im.chatroom_ui.view.activity.hall.ChatroomHallActivity_Anonymous;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat room test component (dev/test only, not in the app's config): registered with the container, any page of
 * it opens the chat room test screen with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomTempComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.imchatroom-temp";

    @Test
    public void anyPageOpensTheChatRoomTestScreen() {
        components().registerComponent(ID, new ChatroomTempComponent());
        // the test screen is started without a new task: the page is opened from a screen
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri("cmp://" + ID + "/test"));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatroomTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ChatroomTestActivity.class.getName(),
                components().getPage(app(), new PageUri("cmp://" + ID + "/other")).getClassName());

        ChatroomTestActivity screen = Robolectric.buildActivity(ChatroomTestActivity.class, started).setup().get();
        assertNotNull(screen.findViewById(R.id.btn_open_chatroom_anonymous));
        assertNotNull(screen.findViewById(R.id.btn_get_chatroom_list_hot));

        // the anonymous hall button opens the hall
        screen.findViewById(R.id.btn_open_chatroom_anonymous).performClick();
        assertEquals(ChatroomHallActivity_Anonymous.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
