package com.nd.module_im.im.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.util.ChatAdapterUtil;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;
import com.nd.module_im.im.widget.chat_listitem.ChatListItemView_Unknown;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.TextMessageViewCreator;
import com.nd.sdp.im.message_ext.rich_tip.RichTipMessageViewCreator;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen: the app reaches a person's chat through ChatActivityJumpUtils, which opens ChatActivity with the
 * P2P chat fragment; the page closes when it is not told whom to chat with. Its list draws each message with the
 * view of the creator that registered for the message's content type.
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

    @Test
    public void aRichTipKeepsItsViewWhenAPluginJoinsTheFlexBoxMessages() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // a plugin's second creator for a content type the chat already draws
        MessageViewFactory.instance.registerMessageViewCreator(creator("flexbox/json"));

        ISDPMessage tip = MessageFactory.createCustomMessage("rich-tip/xml", "<div>tip</div>").create();
        assertEquals(new RichTipMessageViewCreator().createView(page, false).getClass(), viewOf(page, tip).getClass());
    }

    @Test
    public void aTextKeepsItsViewWhenItsDefaultCreatorIsRegisteredAgain() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MessageViewFactory.instance.registerDefault(new TextMessageViewCreator());

        assertTrue(viewOf(page, MessageFactory.createTextMessage("hi").create()) instanceof ChatItemView_Text);
        assertTrue(viewOf(page, MessageFactory.createCustomMessage("x-plugin/json", "{}").create())
                instanceof ChatListItemView_Unknown);
    }

    /** The list item the chat's adapter creates for the message. */
    private static View viewOf(Context context, ISDPMessage message) {
        return MessageViewFactory.instance.getView(context, ChatAdapterUtil.decodeType(ChatAdapterUtil.encodeType(message)));
    }

    /** A creator for one content type that draws none of its messages. */
    private static IMessageViewCreator creator(final String contentType) {
        return new IMessageViewCreator() {
            @Override
            public View createView(Context context, boolean isSendOrReceive) {
                return null;
            }

            @Override
            public boolean isSupportMessage(ISDPMessage sdpMsg) {
                return false;
            }

            @Override
            public String getSupportContentType() {
                return contentType;
            }
        };
    }
}
