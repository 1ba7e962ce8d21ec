/*
 * Converts core IM messages into SDP message wrappers by choosing a wrapper class from the runtime
 * class of the message body. Two lookup tables work together: transfers found through the service
 * loader are checked first, then the fixed table of built-in body-to-wrapper classes. Any body
 * class that neither table knows falls back to a generic custom wrapper. Both tables are filled
 * once in static blocks, and after that they are only read. The list overload runs the
 * single-message path on each element and keeps the input order.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.message.body.impl.ArticleMessageBody;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;
import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;
import com.nd.android.coresdk.message.body.impl.StreamMessageBody;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.body.impl.UnknownMessageBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Burn;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Recall;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Shaking;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Typing;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServer;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FolderBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_Burn;
import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_ForceOffline;
import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_Recall;
import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_Shaking;
import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_Typing;
import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_UploadToServer;
import nd.sdp.android.im.core.im.messageImpl.controlMessage.ControlMessage_UploadToServerResponse;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息转换类
 */
public class MessageTransfer
{
    /**
     * Fixed table from body class to the wrapper class that should wrap it. Lookups use the exact
     * Class object, so a subclass of a listed body does not match its parent's entry.
     */
    private static final Map<Class, Class<? extends SDPMessageImpl>> mMap = new ConcurrentHashMap<>();

    static
    {
        mMap.put(ArticleMessageBody.class, ArticleMessageImpl.class);
        mMap.put(AssociateMessageBody.class, AssociateMessageImpl.class);
        mMap.put(AudioBody.class, AudioMessageImpl.class);
        mMap.put(BoxMessageBody.class, BoxMessageImpl.class);
        mMap.put(ImageBody.class, PictureMessageImpl.class);
        mMap.put(ControlBody_Burn.class, ControlMessage_Burn.class);
        mMap.put(ControlBody_ForceOffline.class, ControlMessage_ForceOffline.class);
        mMap.put(ControlBody_Recall.class, ControlMessage_Recall.class);
        mMap.put(ControlBody_Shaking.class, ControlMessage_Shaking.class);
        mMap.put(ControlBody_Typing.class, ControlMessage_Typing.class);
        mMap.put(ControlBody_UploadToServer.class, ControlMessage_UploadToServer.class);
        mMap.put(ControlBody_UploadToServerResponse.class, ControlMessage_UploadToServerResponse.class);
        mMap.put(DispatchMessageBody.class, DispatchMessageImpl.class);
        mMap.put(FileBody.class, FileMessageImpl.class);
        // Folder bodies share the file wrapper with plain file bodies, so both come out as
        // FileMessageImpl.
        mMap.put(FolderBody.class, FileMessageImpl.class);
        mMap.put(LinkMessageBody.class, LinkMessageImpl.class);
        mMap.put(PspEventMessageBody.class, PspEventMessageImpl.class);
        mMap.put(RichMessageBody.class, RichMessageImpl.class);
        mMap.put(SmileyMessageBody.class, SmileyMessageImpl.class);
        mMap.put(StreamMessageBody.class, StreamMessageImpl.class);
        mMap.put(SyncMessageBody.class, SyncMessageImpl.class);
        mMap.put(SystemMessageBody.class, SystemMessageImpl.class);
        mMap.put(TelMessageBody.class, TelMessageImpl.class);
        mMap.put(TextMessageBody.class, TextMessageImpl.class);
        mMap.put(UnknownMessageBody.class, UnknownMessageImpl.class);
        mMap.put(VideoMessageBody.class, VideoMessageImpl.class);
        mMap.put(DirectoryMessageBody.class, DirectoryMessageImpl.class);
    }

    /**
     * Pluggable transfers keyed by the body class each one reports. In translate these win over
     * mMap, so a loaded transfer can replace a built-in wrapper for the same body class.
     */
    private static final Map<Class<? extends IMessageBody>, IMessageTransfer> mMessageTransfers = new ConcurrentHashMap<>();
    static
    {
        // Runs once, when the class is first loaded. If two loaded transfers report the same body
        // class, the one iterated later overwrites the earlier one.
        Iterator<IMessageTransfer> iterator = ServiceLoaderUtils.getFromServiceLoader(IMessageTransfer.class).iterator();
        while(iterator.hasNext())
        {
            IMessageTransfer messageTransfer = iterator.next();
            // ConcurrentHashMap rejects null keys, so a transfer that reports no body class is
            // skipped here instead of failing the static initialiser.
            if (messageTransfer.getBodyClass() != null)
            {
                mMessageTransfers.put(messageTransfer.getBodyClass(), messageTransfer);
            }
        }
    }
    /**
     * 将 im 消息转换成 sdp 消息。
     */
    public static <T extends IMessage> SDPMessageImpl translate(T message)
    {
        if (message == null)
        {
            return null;
        }

        // The body's exact runtime class is the key for both lookups below, so the body must be
        // set on any non-null message.
        Class c = message.getBody().getClass();
        IMessageTransfer messageTransfer = mMessageTransfers.get(c);
        if (messageTransfer != null)
        {
            // A matching loaded transfer produces the result by itself, and mMap is never
            // consulted for that body class.
            return messageTransfer.translate((IMMessage)message);
        }

        Class messageClass = mMap.get(c);
        if (messageClass == null)
        {
            // Body classes that no table knows still get a wrapper, a CustomMessageImpl, so this
            // branch never returns null.
            return new CustomMessageImpl((IMMessage)message);
        }
        // The mapped class is built by reflection with the message as its only constructor
        // argument, so each class put in mMap needs a constructor that accepts the message.
        return (SDPMessageImpl) ReflectUtils.createByConstructor(messageClass, new Object[]{message});
    }

    /**
     * Translates each message in turn and returns a new list of the same length and order as the
     * input.
     */
    public static <T extends IMessage> List<ISDPMessage> translate(List<T> messages)
    {
        // An empty input, as reported by ArrayUtils.isEmpty, gives a fresh empty list, never null.
        if (ArrayUtils.isEmpty(messages))
        {
            return new ArrayList<>();
        }
        List<ISDPMessage> list = new ArrayList<>();
        for (T message : messages)
        {
            // A null element comes back from the single-message translate as null, so the output
            // list keeps a null at that position.
            list.add(translate(message));
        }
        return list;
    }
}
