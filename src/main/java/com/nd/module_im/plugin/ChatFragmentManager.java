/*
 * Holds one process-wide instance, created eagerly when the class loads, that collects
 * chat-fragment lifecycle callbacks and top-menu services in two lists. Registering only appends,
 * with no null or duplicate check, so entries keep their registration order and a callback added
 * twice appears twice.
 */
package com.nd.module_im.plugin;

import com.nd.module_im.im.fragment.ChatFragment.ChatFragmentLifeCycle;
import com.nd.module_im.im.fragment.ChatFragment.TopMenuService;

import java.util.ArrayList;

public class ChatFragmentManager {
    private static final ChatFragmentManager ourInstance = new ChatFragmentManager();
    private ArrayList<ChatFragmentLifeCycle> mFragmentLifeCycles;
    private ArrayList<TopMenuService> mTopMenuServices;

    private ChatFragmentManager() {
        mFragmentLifeCycles = new ArrayList<>();
        mTopMenuServices = new ArrayList<>();
    }

    public static ChatFragmentManager getInstance() {
        return ourInstance;
    }

    public void registerLifeCycleCallback(ChatFragmentLifeCycle lifeCycle) {
        mFragmentLifeCycles.add(lifeCycle);
    }

    /**
     * Returns the internal list itself, so later registrations show up in it and changes made by a
     * caller alter the registry.
     */
    public ArrayList<ChatFragmentLifeCycle> getFragmentLifeCycles(){
        return mFragmentLifeCycles;
    }

    public void registerOnTopMenuPopup(TopMenuService menuService){
        mTopMenuServices.add(menuService);
    }

    public ArrayList<TopMenuService> getTopMenuServices(){
        return mTopMenuServices;
    }
}
