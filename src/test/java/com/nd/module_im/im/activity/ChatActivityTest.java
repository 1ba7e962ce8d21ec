package com.nd.module_im.im.activity;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen: the app reaches a person's chat through ChatActivityJumpUtils, which opens ChatActivity with the
 * P2P chat fragment; the page closes when it is not told whom to chat with.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends AppTestSupport {

    @After
    public void signOut() throws Exception {
        dropSignIn();
    }

    @Test
    public void personChatOpensTheP2PChatFragment() throws Exception {
        signInAs(1001);
        ChatActivityJumpUtils.getInstance().goChatActivity(app(), "2002", null, "Bob", false);
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ChatFragment_P2P.class, started.getSerializableExtra(ChatActivity.KEY_TYPE));

        ChatActivity page = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        idle();
        Fragment chat = page.getSupportFragmentManager().findFragmentByTag("chat");
        assertTrue(chat instanceof ChatFragment_P2P);
        assertNotNull(chat.getView().findViewById(R.id.list));
        assertEquals("2002", chat.getArguments().getString("contactId"));
    }

    @Test
    public void chatWithoutAContactCloses() {
        Intent intent = new Intent(app(), ChatActivity.class);
        intent.putExtra(ChatActivity.KEY_TYPE, ChatFragment_P2P.class);
        ChatActivity page = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }
}
