/*
 * Collects bottom-bar menu entries into a list through chained enable calls, then hands the list
 * out with build(). Each call appends at most its own entries, so the final menu order is the
 * order of the calls. Camera, photo, small video and shake are always added. The other entries are
 * added only when a component config flag, a group check, or a plugin allows them. Dynamic entries
 * come from DynamicBottomMenuManager and are filtered by type.
 */
package com.nd.module_im.viewInterface.chat.bottom;

import android.net.Uri;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.android.sdp.im_plugin_sdk.timing_msg.ITimingMsgFunction;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Assignment;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Burn;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Camera;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Collection;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_File;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_NetDisk;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Photo;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Scrawl;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Shake;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_SmallVideo;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Writing;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;
import rx.functions.Action1;

public class BottomMenuBuilder {
    /**
     * Holds entries in insertion order; the same type can be added twice if an enable call is
     * repeated.
     */
    private ArrayList<IBottomFunction> mBottomFunctions;

    public BottomMenuBuilder() {
        mBottomFunctions = new ArrayList<>();
    }

    public BottomMenuBuilder enableSmallVideo() {
        mBottomFunctions.add(new BottomFunction_SmallVideo());
        return this;
    }

    public BottomMenuBuilder enableCamera(Action1<Uri> action1) {
        mBottomFunctions.add(new BottomFunction_Camera(action1));
        return this;
    }

    public BottomMenuBuilder enablePhoto() {
        mBottomFunctions.add(new BottomFunction_Photo());
        return this;
    }

    /**
     * isNowBurn only chooses the entry's label; action0 is what runs when the entry is tapped.
     */
    public BottomMenuBuilder enableBurn(Action0 action0, boolean isNowBurn) {
        if (CompPage_Chat.isSupportMsgBurn()) {
            mBottomFunctions.add(new BottomFunction_Burn(action0, isNowBurn));
        }
        return this;
    }

    /**
     * Added only when GroupUtil.isGroupShareValid accepts this conversation.
     */
    public BottomMenuBuilder enableFile(IConversation conversation) {
        if (GroupUtil.isGroupShareValid(conversation)) {
            mBottomFunctions.add(new BottomFunction_File());
        }
        return this;
    }

    public BottomMenuBuilder enableWriting() {
        if (CompPage_Chat.isChatWritingEnable()) {
            mBottomFunctions.add(new BottomFunction_Writing());
        }
        return this;
    }

    public BottomMenuBuilder enableScrawl() {
        if (CompPage_Chat.isChatScrawlEnable()) {
            mBottomFunctions.add(new BottomFunction_Scrawl());
        }
        return this;
    }

    public BottomMenuBuilder enableNetDisk(IConversation conversation) {
        if (IMComConfig.isNetDiskAvailable()) {
            mBottomFunctions.add(new BottomFunction_NetDisk(conversation));
        }
        return this;
    }

    public BottomMenuBuilder enableCollection() {
        if (IMComConfig.isCollectionAvailable()) {
            mBottomFunctions.add(new BottomFunction_Collection());
        }
        return this;
    }

    public BottomMenuBuilder enableAssignMent(IConversation conversation) {
        if (IMComConfig.isERPAvaiable()) {
            mBottomFunctions.add(new BottomFunction_Assignment(conversation));
        }
        return this;
    }

    public BottomMenuBuilder enableShake(Action0 action0) {
        mBottomFunctions.add(new BottomFunction_Shake(action0));
        return this;
    }

    public BottomMenuBuilder enableTimingMsg(IConversation conversationInfo, boolean isTimingAllowed, boolean isAdmin) {
        // The entry can be created even when it is not enabled: isEnabled requires the alarm
        // component and the caller's permission, and is passed on to the plugin rather than
        // deciding whether to add.
        boolean isEnabled = IMComConfig.isComponentAvailable("com.nd.social.alarmcomponent") && isTimingAllowed;

        // Without a timing-message plugin, or when the plugin returns no view, nothing is added
        // and the chain continues.
        ITimingMsgFunction timingMsgFunction = PluginWrapper.getTimingMsgFunction();
        if (timingMsgFunction != null) {
            IBottomFunction buttomIconView = timingMsgFunction
                    .getButtomIconView(
                            conversationInfo.getConversationId(),
                            conversationInfo.getChatterURI(),
                            isEnabled,
                            isAdmin);
            if (buttomIconView != null) {
                mBottomFunctions.add(buttomIconView);
            }
        }

        return this;
    }

    /**
     * Appends every registered dynamic entry whose type equals the given type, in registration
     * order; it adds nothing when none match.
     */
    public BottomMenuBuilder enableDynamic(int type, IConversation conversation, BottomFunction_DynChatInput.TypeClickListener listener) {
        List<IBottomFunction> result = DynamicBottomMenuManager.INSTANCE.filterAndCreateMenus(type, conversation, listener);
        mBottomFunctions.addAll(result);
        return this;
    }

    /**
     * Returns the builder's own list, not a copy, so any enable call made after build() also
     * changes the returned list.
     */
    public List<IBottomFunction> build() {
        return mBottomFunctions;
    }
}
