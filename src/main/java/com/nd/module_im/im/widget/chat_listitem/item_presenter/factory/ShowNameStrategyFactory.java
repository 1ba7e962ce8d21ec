/*
 * Picks the strategy that decides how sender names are shown for a chat message, held in a single
 * enum instance. Strategies live in a concurrent map keyed by conversation group type, seeded for
 * P2P, GROUP and BIG_CONV. Callers may add or replace entries later. Lookups fall back to a new
 * default strategy for unregistered types. The message-based lookup first sends valid effect-text
 * messages to a forced-name strategy.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.factory;

import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.DefaultShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.ForceShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.GroupShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IShowNameStrategy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.P2PShowNameStrategy;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public enum  ShowNameStrategyFactory {
    INSTANCE;

    /**
     * Registration for an existing type replaces the earlier strategy; a ConcurrentHashMap rejects
     * null keys and values.
     */
    private ConcurrentHashMap<EntityGroupType,IShowNameStrategy> mShowNameStrategyConcurrentHashMap = new ConcurrentHashMap<>();

    ShowNameStrategyFactory() {
        registerShowNameStrategy(EntityGroupType.P2P,new P2PShowNameStrategy());
        registerShowNameStrategy(EntityGroupType.GROUP,new GroupShowNameStrategy());
        // Big conversations reuse the group behaviour through their own separate instance.
        registerShowNameStrategy(EntityGroupType.BIG_CONV,new GroupShowNameStrategy());
    }

    public void registerShowNameStrategy(EntityGroupType entityGroupType,IShowNameStrategy showNameStrategy){
        mShowNameStrategyConcurrentHashMap.put(entityGroupType,showNameStrategy);
    }

    public IShowNameStrategy getShowNameStrategy(ISDPMessage sdpMessage){
        // Checked before the group type, so effect-text messages get a new ForceShowNameStrategy
        // whatever conversation they belong to.
        if(MessageUtils.isValidEffectTextMessage(sdpMessage)){
            return new ForceShowNameStrategy();
        }
        EntityGroupType entityGroupType = sdpMessage.getEntityGroupType();
        // The type is resolved again through its value before the lookup, so the key used is
        // whatever getType returns for that value.
        IShowNameStrategy strategy = mShowNameStrategyConcurrentHashMap.get(EntityGroupType.getType(entityGroupType.getValue()));
        if (strategy == null) {
            // The default is created per call and is not stored in the map.
            strategy = new DefaultShowNameStrategy();
        }
        return strategy;
    }

    /**
     * Same lookup without the effect-text check.
     */
    public IShowNameStrategy getShowNameStrategy(EntityGroupType entityGroupType){
        IShowNameStrategy strategy = mShowNameStrategyConcurrentHashMap.get(entityGroupType);
        if(strategy == null){
            strategy = new DefaultShowNameStrategy();
        }
        return strategy;
    }
}
