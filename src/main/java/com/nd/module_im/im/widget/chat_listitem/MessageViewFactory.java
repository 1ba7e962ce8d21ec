/*
 * Gives every chat message an int view type and builds the matching item view from that int later.
 * Creators live in two registries keyed by content type. Defaults hold one creator per content
 * type, numbered 1, 2, 3… in the order each new type first registers. Groups can hold several
 * creators per content type, and their view type is group index × 1000 + sub type. getViewType
 * encodes a message into this number and getView decodes it back, using the sign of the number as
 * the boolean passed to createView. The single enum constant holds all state, and the constructor
 * fills it.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.factory.ChatListLongClickMenuFactory;
import com.nd.android.im.extend.factory.ChatListLongClickMenuType;
import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.android.im.extend.interfaces.view.ISubViewCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.AudioMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.AudioMessageViewCreator_Burn;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.BoxMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.ContainerViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.DirectoryMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.FileMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.FolderMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.LinkMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.MultiForwardMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.PCFileMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.PictureMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.PictureMessageViewCreator_Burn;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.PspMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.RichMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.ShakeMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.SmileyMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.SystemMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.TextMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.TextMessageViewCreator_Burn;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.TextMessageViewCreator_Effect;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.TipMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.UnknownMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.VideoMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.viewCreator.VideoMessageViewCreator_Burn;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemDelete;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemRecall;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public enum MessageViewFactory {
    instance;
    /**
     * Groups keyed by content type. Each group holds the creators that split one content type into
     * sub view types, and has a 1-based index fixed when the group is created.
     */
    private HashMap<String, MessageViewCreatorGroup> mCreatorGroupMap = new HashMap<>();
    /**
     * One creator per content type, used only when no group creator claims the message.
     */
    private HashMap<String, IMessageViewCreator> mDefaultCreator = new HashMap<>();
    /**
     * View type number of each default content type. A later registerDefault for the same content
     * type does not change it.
     */
    private HashMap<String, Integer> mDefaultCreatorIndex = new HashMap<>();

    /**
     * A grouped view type is group index × 1000 + sub type, so a sub type must stay below 1000 to
     * decode back. A default index must also stay below 1000, or getView sends it to the group
     * branch.
     */
    private static final int FACTOR = 1000;

    /**
     * Registration order fixes every number handed out here, so moving a line changes the view
     * type each default or group gets. Built-ins register first. Creators found by
     * AnnotationServiceLoader come after and only join or start groups; they never replace
     * defaults.
     */
    MessageViewFactory() {
        registerDefault(new TextMessageViewCreator());
        registerDefault(new TextMessageViewCreator_Burn());
        // Text effects and system messages go into groups, not defaults, so their messages get
        // grouped view types such as 1001 instead of small default numbers.
        registerMessageViewCreator(new TextMessageViewCreator_Effect());
        registerDefault(new AudioMessageViewCreator());
        registerDefault(new AudioMessageViewCreator_Burn());
        registerDefault(new VideoMessageViewCreator());
        registerDefault(new VideoMessageViewCreator_Burn());
        registerDefault(new PictureMessageViewCreator());
        registerDefault(new PictureMessageViewCreator_Burn());
        registerDefault(new FileMessageViewCreator());
        registerDefault(new FolderMessageViewCreator());
        registerMessageViewCreator(new SystemMessageViewCreator());
        registerDefault(new BoxMessageViewCreator());
        registerDefault(new PCFileMessageViewCreator());
        registerDefault(new TipMessageViewCreator());
        registerDefault(new RichMessageViewCreator());
        registerDefault(new LinkMessageViewCreator());
        registerDefault(new PspMessageViewCreator());
        registerDefault(new ShakeMessageViewCreator());
        registerDefault(new SmileyMessageViewCreator());
        registerDefault(new MultiForwardMessageViewCreator());
        registerDefault(new DirectoryMessageViewCreator());

        registerDefault(new UnknownMessageViewCreator());

        // Registers the delete and recall long-click menu items as a side effect of first using
        // the enum.
        ChatListLongClickMenuFactory.getInstance().register(ChatListLongClickMenuType.DELETE, MenuItemDelete.class);
        ChatListLongClickMenuFactory.getInstance().register(ChatListLongClickMenuType.RECALL, MenuItemRecall.class);

        Iterator<IMessageViewCreator> annotationIterator = AnnotationServiceLoader.load(IMessageViewCreator.class).iterator();
        while (annotationIterator.hasNext()) {
            IMessageViewCreator annotationCreator = annotationIterator.next();
            registerMessageViewCreator(annotationCreator);
        }

        Iterator<ISubViewCreator> declarativeCreatorIterator = AnnotationServiceLoader.load(ISubViewCreator.class).iterator();
        while (declarativeCreatorIterator.hasNext()) {
            ISubViewCreator creator = declarativeCreatorIterator.next();
            // Each ISubViewCreator is wrapped in a ContainerViewCreator so it can join a group
            // like any IMessageViewCreator.
            ContainerViewCreator containerViewCreator = new ContainerViewCreator(creator);
            registerMessageViewCreator(containerViewCreator);
        }
    }


    /**
     * Ignores null. A new content type starts its own group, whose index is the group count then;
     * a later creator for the same content type joins that group and keeps its index.
     */
    public void registerMessageViewCreator(IMessageViewCreator creator) {
        if (creator == null) {
            return;
        }
        String supportContentType = creator.getSupportContentType();
        MessageViewCreatorGroup group = mCreatorGroupMap.get(supportContentType);
        if (group == null) {
            group = new MessageViewCreatorGroup();
            mCreatorGroupMap.put(supportContentType, group);
            // The index is set after the put, so the first group gets 1, the next new content type
            // gets 2, and so on. No group is removed, so no index is reused.
            group.setIndex(mCreatorGroupMap.size());
        }
        group.addViewCreator(creator);
    }

    /**
     * A second creator for the same content type replaces the first in mDefaultCreator and keeps
     * its view type.
     */
    public void registerDefault(IMessageViewCreator creator) {
        // put returns the old creator, so only a new content type gets a number, taken from the
        // map size after the insert. Example: the first default gets 1 and a second with a new
        // type gets 2. A third that shares the first one's type replaces that creator but keeps 1,
        // and the size does not grow.
        if (mDefaultCreator.put(creator.getSupportContentType(), creator) == null) {
            mDefaultCreatorIndex.put(creator.getSupportContentType(), mDefaultCreator.size());
        }
    }

    /**
     * Reverses getViewType. Example: -2003 has abs 2003 ≥ 1000, giving main 2 and sub 3, so the
     * group with index 2 supplies creator 3, and createView receives false because the number is
     * negative. 17 goes to the default numbered 17. Returns null when nothing matches; 0 is one
     * such case, because default numbers start at 1.
     */
    public View getView(Context context, int messageType) {
        if (Math.abs(messageType) >= FACTOR) {
            int subType = Math.abs(messageType) % FACTOR;
            int mainType = Math.abs(messageType) / FACTOR;
            for (MessageViewCreatorGroup group : mCreatorGroupMap.values()) {
                if (group.getIndex() == mainType) {
                    IMessageViewCreator creator = group.getCreator(subType);
                    // The sign of messageType becomes the boolean for createView. Both branches
                    // make the view focusable and clickable before returning it.
                    View messageContainerView = creator.createView(context, messageType > 0);
                    messageContainerView.setFocusable(true);
                    messageContainerView.setClickable(true);
                    return messageContainerView;
                }
            }
        } else {
            int absType = Math.abs(messageType);
            // mDefaultCreatorIndex maps content type to number, so finding a number needs a scan
            // over its entries, followed by a second lookup for the creator.
            for (Map.Entry<String, Integer> entry : mDefaultCreatorIndex.entrySet()) {
                if (entry.getValue().equals(absType)) {
                    String s = entry.getKey();
                    IMessageViewCreator creator = mDefaultCreator.get(s);
                    View messageContainerView = creator.createView(context, messageType > 0);
                    messageContainerView.setFocusable(true);
                    messageContainerView.setClickable(true);
                    return messageContainerView;
                }
            }
        }
        return null;
    }

    /**
     * Returns group index × 1000 + sub type when a group claims the message, otherwise the default
     * number for its content type. It returns 0 for a null message, a null content type or no
     * match at all.
     */
    public int getViewType(ISDPMessage message) {
        if (message == null) {
            return 0;
        }
        String contentType = message.getContentType();
        // A recalled message is drawn by the "ntf/json" creators whatever its real type. The swap
        // comes before the null check, so a recalled message with a null content type still gets a
        // view type.
        if (MessageUtils.isRecalledMessage(message)) {
            contentType = "ntf/json";
        }
        if (contentType == null) {
            return 0;
        }
        MessageViewCreatorGroup viewCreatorGroup = mCreatorGroupMap.get(contentType);
        if (viewCreatorGroup != null) {
            int subViewType = viewCreatorGroup.getSubViewType(message);
            // -1 means no creator in the group takes this message, so it falls through to the
            // default for the same content type.
            if (subViewType != -1) {
                return viewCreatorGroup.getIndex() * FACTOR + subViewType;
            }
        }
        Integer integer = mDefaultCreatorIndex.get(contentType);
        if (integer != null) {
            return integer;
        }

        return 0;
    }
}
