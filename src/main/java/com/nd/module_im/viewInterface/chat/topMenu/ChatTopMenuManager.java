/*
 * Keeps one process-wide registry that maps each chat type to the creator that produces its
 * top-menu entries, and builds menu lists from it on request. The constructor fills the map first
 * with the four built-in creators and then with wrappers declared under the metadata key, so a
 * metadata entry for the same type replaces the built-in one. Later calls to the public register
 * method replace either. A lookup for a type with no creator yields a new empty list rather than
 * null.
 */
package com.nd.module_im.viewInterface.chat.topMenu;

import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenuCreator_BurnMsgGroup;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenuCreator_Group;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenuCreator_Person;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenuCreator_RecommandGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatTopMenuManager {
    /**
     * Created lazily by getInstance with a check, a lock on the class and a second check, so
     * concurrent first calls build only one instance.
     */
    private static ChatTopMenuManager _instance;

    public static ChatTopMenuManager getInstance() {
        if (_instance == null) {
            synchronized (ChatTopMenuManager.class) {
                if (_instance == null) {
                    _instance = new ChatTopMenuManager();
                }
            }
        }
        return _instance;
    }

    /**
     * A ConcurrentHashMap rejects null keys and values, which is why the public register method
     * returns early when either argument is null.
     */
    private Map<ChatTopMenuType, IChatTopMenuCreator> mFactoryMap = new ConcurrentHashMap<>();

    private ChatTopMenuManager() {
        registerChatTopMenuFactory();
        registerMenuCreatorFromOtherComponent();
    }

    private void registerMenuCreatorFromOtherComponent() {
        List<IChatTopMenuCreatorWrapper> instance = MetaDataUtils.initFromMetaData("im_chat_top_menu_creator",
                IChatTopMenuCreatorWrapper.class);
        for (IChatTopMenuCreatorWrapper i : instance) {
            mFactoryMap.put(i.getType(), i.getCreator());
        }
    }

    private void registerChatTopMenuFactory() {
        mFactoryMap.put(ChatTopMenuType.Person, new ChatTopMenuCreator_Person());
        mFactoryMap.put(ChatTopMenuType.Group, new ChatTopMenuCreator_Group());
        mFactoryMap.put(ChatTopMenuType.BurnMsgGroup, new ChatTopMenuCreator_BurnMsgGroup());
        mFactoryMap.put(ChatTopMenuType.RecommendGroup, new ChatTopMenuCreator_RecommandGroup());
    }

    public void registerChatTopMenuFactory(ChatTopMenuType type, IChatTopMenuCreator creator) {
        if (type == null || creator == null) {
            return;
        }

        mFactoryMap.put(type, creator);
    }

    public List<IChatTopMenu> buildChatTopMenu(ChatTopMenuType type) {
        IChatTopMenuCreator iChatTopMenuCreator = mFactoryMap.get(type);
        if (iChatTopMenuCreator == null) {
            return new ArrayList<>();
        }

        return iChatTopMenuCreator.create();
    }
}
