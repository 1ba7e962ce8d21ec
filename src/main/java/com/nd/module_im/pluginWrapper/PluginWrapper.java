/*
 * Static lookups for optional chat plugins: timing messages, group announcements, chat screen
 * skin, intimacy and chat animation. Each getter asks FutureManager.INSTANCE for the function by
 * its interface and by the implementation's class name given as a string. It returns null when
 * nothing comes back and casts the result otherwise, so every caller must handle null.
 */
package com.nd.module_im.pluginWrapper;

import androidx.annotation.Nullable;

import com.nd.android.sdp.im_plugin_sdk.FutureManager;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.android.sdp.im_plugin_sdk.group_ad.IGroupAdFunction;
import com.nd.android.sdp.im_plugin_sdk.timing_msg.ITimingMsgFunction;
import com.nd.module_im.plugin.function.IChatAnimationFunction;

public class PluginWrapper {
    /**
     * Not instantiable; only the static getters are used.
     */
    private PluginWrapper() {
    }

    //获取推送插件
    @Nullable
    public static ITimingMsgFunction getTimingMsgFunction() {
        // A non-null result that does not implement the interface throws ClassCastException at the
        // cast, and the same pattern repeats in each getter below.
        Object obj = FutureManager.INSTANCE.getFunction(ITimingMsgFunction.class,
                "com.nd.im.module_tm.ui.TimingMsgFunction");
        if (obj == null) {
            return null;
        }
        return (ITimingMsgFunction) obj;
    }

    //获取群公告插件
    @Nullable
    public static IGroupAdFunction getGroupAdFunction() {
        Object obj = FutureManager.INSTANCE.getFunction(IGroupAdFunction.class,
                "com.nd.android.sdp.im_plugin.group_ad.GroupAdFunction");
        if (obj == null) {
            return null;
        }
        return (IGroupAdFunction) obj;
    }

    //获取皮肤插件
    @Nullable
    public static IChatActivitySkinFunction getChatActivitySkinFunction() {
        Object obj = FutureManager.INSTANCE.getFunction(IChatActivitySkinFunction.class,
                "com.nd.android.sdp.im_plugin.chat_activity_skin.ChatActivitySkinFunction");
        if (obj == null) {
            return null;
        }
        return (IChatActivitySkinFunction) obj;
    }

    //获取亲密度插件
    @Nullable
    public static IChatIntimacyFunction getChatIntimacyFunction() {
        Object obj = FutureManager.INSTANCE.getFunction(IChatIntimacyFunction.class,
                "com.nd.android.sdp.im.plugin.chatIntimacy.ChatIntimacyFunction");
        if (obj == null) {
            return null;
        }
        return (IChatIntimacyFunction) obj;
    }
    //获取聊天动画插件
    @Nullable
    public static IChatAnimationFunction getChatAnimationFunction() {
        Object obj = FutureManager.INSTANCE.getFunction(IChatAnimationFunction.class,
                "com.nd.android.sdp.im.plugin.chat_animation.ChatAnimationFunction");
        if (obj == null) {
            return null;
        }
        return (IChatAnimationFunction) obj;
    }
}
