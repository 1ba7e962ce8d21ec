/*
 * Process-wide registry, kept as an enum singleton, of menu entries registered at runtime, each
 * with a type, icon, name and URI. Registration goes into a synchronized insertion-ordered set, so
 * an identical entry registered twice is stored once. When a menu is built, the entries matching a
 * requested type are turned into BottomFunction_DynChatInput items bound to the conversation and a
 * click listener.
 */
package com.nd.module_im.viewInterface.chat.bottom;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public enum  DynamicBottomMenuManager {
    INSTANCE;

    /**
     * The LinkedHashSet keeps registration order and drops duplicates using DynamicData.equals;
     * the synchronized wrapper allows adds and clears from any thread.
     */
    private final Set<DynamicData> mDynamicDatas = Collections.synchronizedSet(new LinkedHashSet<DynamicData>());

    public void addDynamicMenu(int type, int icon, String menuName, String uri) {
        DynamicData dynamicData = new DynamicData(type, icon, menuName, uri);
        mDynamicDatas.add(dynamicData);
    }

    public void clearDynamicMenu() {
        mDynamicDatas.clear();
    }

    /**
     * Returns the live synchronized set; iterating it directly needs a synchronized block on the
     * set, as Collections.synchronizedSet requires.
     */
    public Set<DynamicData> getDynamicDatas() {
        return mDynamicDatas;
    }

    public List<IBottomFunction> filterAndCreateMenus(int type, IConversation conversation, BottomFunction_DynChatInput.TypeClickListener typeClickListener) {
        List<IBottomFunction> result = new ArrayList<>();

        // Copying through the ArrayList constructor takes a snapshot under the set's lock, so
        // concurrent adds or clears cannot disturb this loop.
        for (DynamicData data : new ArrayList<>(mDynamicDatas)) {
            if (data.type == type) {
                BottomFunction_DynChatInput func = new BottomFunction_DynChatInput(data.icon, data.menuName, data.uri, conversation, typeClickListener);
                result.add(func);
            }
        }

        return result;
    }

    public static class DynamicData {
        public int type;
        public int icon;
        public String menuName;
        public String uri;

        public DynamicData(int type, int icon, String menuName, String uri) {
            this.type = type;
            this.icon = icon;
            this.menuName = menuName;
            this.uri = uri;
        }

        /**
         * Two entries are equal only when type, icon, name and URI all match, with two null names
         * or two null URIs counting as a match. For example, adding (1, icon, "A", "u") twice
         * keeps one entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DynamicData data = (DynamicData) o;

            if (type != data.type) {
                return false;
            }
            if (icon != data.icon) {
                return false;
            }
            if (menuName != null ? !menuName.equals(data.menuName) : data.menuName != null) {
                return false;
            }
            return uri != null ? uri.equals(data.uri) : data.uri == null;

        }

        /**
         * Mixes the same four fields with the usual multiplier 31, so equal entries always get
         * equal hashes inside the set.
         */
        @Override
        public int hashCode() {
            int result = type;
            result = 31 * result + icon;
            result = 31 * result + (menuName != null ? menuName.hashCode() : 0);
            result = 31 * result + (uri != null ? uri.hashCode() : 0);
            return result;
        }
    }
}
