/*
 * Holds the AI assistant state for an open course, one instance for the whole process. init turns
 * the plugin configuration into handlers grouped by configuration type, postEvent offers an event
 * to them until one accepts it, and the show and hide methods forward requests to the 3D character
 * module as app factory events. Three shared flags decide what gets through: the show flag gates
 * showing and hiding the character, the enabled flag plus a non-empty handler map gate events and
 * actions, and landscape orientation blocks actions. clear resets all of it when the course ends.
 */
package com.nd.hy.android.lesson.core.ai;

import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.ai.handler.AbsAIHandler;
import com.nd.hy.android.lesson.core.ai.handler.NoNextResHandler;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 模型管理类
 */
public class AIManager {

    // 没有下一个资源配置类型
    private static final int TYPE_NO_NEXT_RES = 10000;

    private static final AIManager ourInstance = new AIManager();

    public static AIManager getInstance() {
        return ourInstance;
    }

    /** 是否展示 */
    private boolean mIsShow3DCharacter = false;

    /**
     * Copied from the configuration in init; isEnable also needs at least one handler.
     */
    private boolean mIsEnabled = false;

    /**
     * Blocks only show3dCharacterAction; showing and hiding the character ignore it.
     */
    private boolean mIsOrientationLandscape = false;

    /**
     * The key is the configuration type; each value lists that type's handlers in configuration
     * order.
     */
    private SparseArray<List<AbsAIHandler>> mAIHandlers = new SparseArray<List<AbsAIHandler>>();

    private AIManager() {
    }

    /**
     * 初始化 AI 模型数据
     *
     * @param businessCoursePluginConfig 业务配置信息
     */
    public void init(BusinessCoursePluginConfig businessCoursePluginConfig) {
        mAIHandlers.clear();
        mIsShow3DCharacter = false;
        // With a null configuration the map stays empty, so isEnable returns false whatever
        // mIsEnabled still holds.
        if (businessCoursePluginConfig == null) {
            return;
        }
        // 是否展示 3D 角色
        mIsShow3DCharacter = businessCoursePluginConfig.isShowAiModel();
        mIsEnabled = businessCoursePluginConfig.isEnable();

        List<PluginConfigItem> pluginConfigItems = businessCoursePluginConfig.getConfigItems();
        if (pluginConfigItems != null && !pluginConfigItems.isEmpty()) {
            for (PluginConfigItem pluginConfigItem : pluginConfigItems) {
                AbsAIHandler absAIHandler = AIConfig.createHandler(pluginConfigItem);
                if (absAIHandler != null) {
                    // Items of the same type share one list: two type-3 items give a single list
                    // of two NotCompleteHandlers under key 3.
                    List<AbsAIHandler> aiHandlers = mAIHandlers.get(pluginConfigItem.getType());
                    if (aiHandlers == null) {
                        aiHandlers = new ArrayList<>();
                    }
                    aiHandlers.add(absAIHandler);
                    mAIHandlers.put(pluginConfigItem.getType(), aiHandlers);
                }
            }

            // Added only when the configuration has items, under key 10000, which lies outside
            // AIConfig's 0 to 5 types; an empty item list leaves the map empty and AI disabled.
            List<AbsAIHandler> aiHandlers = new ArrayList<>();
            PluginConfigItem pluginConfigItem = new PluginConfigItem();
            pluginConfigItem.setType(TYPE_NO_NEXT_RES);
            pluginConfigItem.setNotice(AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_no_next_res_tip));
            aiHandlers.add(new NoNextResHandler(pluginConfigItem));
            mAIHandlers.put(pluginConfigItem.getType(), aiHandlers);

        }
    }

    /**
     * AI触发事件，当满足条件时，则通知 3D 模块播放
     *
     * @param type 事件类型，具体事件见AIConfig
     * @return true：处理，false:未处理
     */
    public boolean postEvent(int type) {
        return postEvent(type, null);
    }

    /**
     * AI触发事件，当满足条件时，则通知 3D 模块播放
     *
     * @param type 事件类型，具体事件见AIConfig
     * @return true：处理，false:未处理
     */
    public boolean postEvent(int type, Object event) {
        if (!isEnable()) {
            return false;
        }
        // SparseArray iterates keys in ascending order, so lower type codes see the event first
        // and the no-next-resource handler at 10000 sees it last; the first handler that returns
        // true ends the search.
        for (int index = 0; index < mAIHandlers.size(); index ++) {
            List<AbsAIHandler> aiHandlers = mAIHandlers.valueAt(index);
            if (aiHandlers == null || aiHandlers.isEmpty()) {
                continue;
            }
            for (AbsAIHandler handler : aiHandlers) {
                if (handler.onReceiveEvent(type, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结束课程时清理数据和开关
     */
    public void clear() {
        mIsShow3DCharacter = false;
        mIsEnabled = false;
        mIsOrientationLandscape = false;
        // Also drops the exercise time data held by PracticeTimeManager.
        PracticeTimeManager.getInstance().clear();
        mAIHandlers.clear();
    }

    /**
     * AI 是否可用，即 AI 配置是否正常
     *
     * @return true ： 可用,false：不可用
     */
    public boolean isEnable() {
        return (mAIHandlers != null && mAIHandlers.size() > 0) && mIsEnabled;
    }

    public void setOrientationLandscape(boolean isLandscape) {
        this.mIsOrientationLandscape = isLandscape;
    }

    /**
     * 显示 3D 形象
     */
    public void show3dCharacter() {
        // Checks only the show flag and not isEnable, so the character can appear even when there
        // are no handlers.
        if (mIsShow3DCharacter) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_float", null);
        }
    }

    /**
     * 隐藏 3D 形象
     */
    public void hide3dCharacter() {
        if (mIsShow3DCharacter) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_dismiss", null);
        }
    }

    private void show3dCharacterAction(MapScriptable params) {
        // Actions need AI enabled and portrait orientation; otherwise the request is dropped
        // without notice.
        if (!isEnable() || mIsOrientationLandscape) {
            return;
        }
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_show_action", params);
    }

    public void show3dCharacterTalk(String tips, List<AIButtonItem> buttonItems) {
        MapScriptable params = get3dParam(tips, buttonItems);
        // Talk and inspire differ only in the action name and the mask value.
        params.put("character_action", "3DCHARACTER_TALK");
        // 1 为遮罩，0为透明不带遮罩
        params.put("mask", 0);
        show3dCharacterAction(params);
    }

    public void show3dCharacterInspire(String tips, List<AIButtonItem> buttonItems) {
        MapScriptable params = get3dParam(tips, buttonItems);
        params.put("character_action", "3DCHARACTER_TEACHER_INSPIRE");
        // 1 为遮罩，0为透明不带遮罩
        params.put("mask", 1);
        show3dCharacterAction(params);
    }

    /**
     * Leaves out the tips key for null or empty text and the buttons key for a null list, rather
     * than sending empty values.
     */
    private MapScriptable get3dParam(String tips, List<AIButtonItem> buttonItems) {
        MapScriptable params = new MapScriptable<>();
        // 文字
        if (!TextUtils.isEmpty(tips)) {
            params.put("tips", tips);
        }
        // 按钮
        if (buttonItems != null) {
            params.put("buttons", buttonItems);
        }
        return params;
    }

    /**
     * 隐藏动作
     */
    public void hide3dCharacterAction() {
        // Sent without any check, unlike the show path, so a hide request always reaches the 3D
        // module.
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_hide_action", null);
    }


}
