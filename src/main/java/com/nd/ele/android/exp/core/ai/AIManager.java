/*
 * A single shared instance gates in-app AI prompts and sends 3D character commands as app-wide
 * events. init builds a table from a plugin configuration that maps each handler kind to its
 * handlers, and postEvent offers an event to those handlers until one accepts it. isEnable
 * requires the biz flag, the tip flag and a non-empty table. postEvent, showSilenceAI and every
 * character action except hide3dCharacterAction do nothing while isEnable is false. Showing or
 * hiding the floating character depends on the 3D flag and the biz flag instead, and clear resets
 * all of this state.
 */
package com.nd.ele.android.exp.core.ai;

import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.handler.AbsAIHandler;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AI helper
 *
 */
@SuppressWarnings("unused")
public class AIManager {

    /**
     * Created eagerly when the class loads, so every caller shares its flags and handler table.
     */
    private static final AIManager ourInstance = new AIManager();

    public static AIManager getInstance() {
        return ourInstance;
    }

    private AIManager() {

    }

    /**
     * Set through setBizNeed; it is needed both for isEnable and for showing or hiding the
     * character.
     */
    private boolean isBizNeed = false;

    private boolean mIsShow3DCharacter = false;
    private boolean mIsAiTipEnabled = false;

    public void setIsShow3DCharacter(boolean isShow3DCharacter) {
        mIsShow3DCharacter = isShow3DCharacter;
    }


    /**
     * 设置是否允许显示 AI提示
     *
     * @param isAiTipEnabled 是否允许
     */
    public void setIsAiTipEnabled(boolean isAiTipEnabled) {
        mIsAiTipEnabled = isAiTipEnabled;
    }
    public boolean isAiTipEnabled() {
        return mIsAiTipEnabled;
    }


    /**
     * Rebuilds the table from scratch: it is cleared first, so a null or empty config leaves no
     * handlers and isEnable false. Items of the same type are appended in config order, so two
     * type 1 items give one list of two ContinuousRightHandlers under key 1. Items whose type
     * createHandler does not know are dropped.
     */
    public void init(PluginConfig pluginConfig) {
        mAIHandlers.clear();
        if (pluginConfig == null) {
            return;
        }
        List<PluginConfigItem> configItemList = pluginConfig.getConfigItems();
        if (configItemList == null || configItemList.isEmpty()) {
            return;
        }
        for (PluginConfigItem item : configItemList) {
            AbsAIHandler handler = AIConfig.createHandler(item);
            if (handler != null) {
                List<AbsAIHandler> list = mAIHandlers.get(item.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(handler);
                mAIHandlers.put(item.getType(), list);
            }
        }
    }

    /**
     * Keyed by handler kind; although it is declared after init, this instance field initializer
     * runs before the private constructor's body.
     */
    private SparseArray<List<AbsAIHandler>> mAIHandlers = new SparseArray<>();

    /**
     * Returns true as soon as one handler accepts the event, so at most one handler reacts.
     * SparseArray walks keys in ascending order, so if handlers of kind 1 and kind 110 would both
     * accept, the kind 1 handler wins; within a kind, config order decides. Returns false when
     * disabled or when no handler accepts.
     */
    public boolean postEvent(int event, Object param) {
        if (!isEnable()) {
            return false;
        }
        int key;
        List<AbsAIHandler> list;
        for (int i = 0; i < mAIHandlers.size(); i++) {
            key = mAIHandlers.keyAt(i);
            list = mAIHandlers.get(key);
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (AbsAIHandler handler : list) {
                if (handler.onReceiveEvent(event, param)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean postEvent(int event) {
        return postEvent(event, null);
    }

    /**
     * 清理缓存
     */
    public void clear() {
        // After clear, isEnable stays false until setBizNeed(true), setIsAiTipEnabled(true) and an
        // init with at least one known item.
        mIsShow3DCharacter=false;
        mIsAiTipEnabled=false;
        this.isBizNeed = false;
        mAIHandlers.clear();
    }


    /**
     * 显示智多星球
     */
    public void show3dCharacter() {
        // Uses only the 3D and biz flags, not isEnable, so the character can appear even with no
        // handlers or with tips disabled.
        if (mIsShow3DCharacter && isBizNeed) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_float", null);
        }
    }

    /**
     * 隐藏智多星球
     */
    public void hide3dCharacter() {
        if (mIsShow3DCharacter && isBizNeed) {
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_trigger_dismiss", null);
        }
    }

    /**
     * 触发3d行为
     *
     * @param param MapScriptable参数
     */
    private void show3dCharacterAction(MapScriptable param) {
        // All talk, inspire, incorrect and score actions pass through here, so they are dropped
        // without notice while isEnable is false.
        if (!isEnable()) {
            return;
        }
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_show_action", param);
    }

    /**
     * 触发3D行为,天使说话
     *
     * @param notice 说话内容
     * @param button 按钮
     */
    public void show3dCharacterTalk(String notice, List<AIButtonItem> button) {
        MapScriptable map = get3dParam(notice, button);
        map.put("character_action", "3DCHARACTER_TALK");
        // Talk sends mask 0 while both inspire variants send mask 1; the longer overloads also add
        // the duration and the mask-touch flag as 1 or 0.
        map.put("mask", 0);
        show3dCharacterAction(map);
    }

    /**
     * 触发3D行为,天使说话
     *
     * @param notice               说话内容
     * @param button               按钮
     * @param duration             消失时间
     * @param canceledOnTouchMask  点击阴影时是否消失
     */
    public void show3dCharacterTalk(String notice, List<AIButtonItem> button, int duration, boolean canceledOnTouchMask) {
        MapScriptable map = get3dParam(notice, button);
        map.put("character_action", "3DCHARACTER_TALK");
        map.put("mask", 0);
        map.put("duration", duration);
        map.put("canceledOnTouchMask", canceledOnTouchMask?1:0);
        show3dCharacterAction(map);
    }

    /**
     * 触发3D行为，老师天使激动
     *
     * @param notice 说话内容
     * @param button 按钮
     */

    public void show3dCharacterInspire(String notice, List<AIButtonItem> button) {
        MapScriptable map = get3dParam(notice, button);
        map.put("character_action", "3DCHARACTER_TEACHER_INSPIRE");
        map.put("mask", 1);
        show3dCharacterAction(map);
    }

    /**
     * 触发3D行为，老师天使激动
     * @param notice               说话内容
     * @param button               按钮
     * @param duration             消失时间
     * @param canceledOnTouchMask  点击阴影时是否消失
     */
    public void show3dCharacterInspire(String notice, List<AIButtonItem> button, int duration, boolean canceledOnTouchMask) {
        MapScriptable map = get3dParam(notice, button);
        map.put("character_action", "3DCHARACTER_TEACHER_INSPIRE");
        map.put("mask", 1);
        map.put("duration", duration);
        map.put("canceledOnTouchMask", canceledOnTouchMask?1:0);
        show3dCharacterAction(map);
    }



    /**
     * 触发3D行为，天使很喜欢
     *
     * @param notice 说话内容
     * @param button 按钮
     */

    public void show3dCharacterInspireLike(String notice, List<AIButtonItem> button) {
        MapScriptable map = get3dParam(notice, button);
        map.put("character_action", "3DCHARACTER_INSPIRE_LIKE");
        map.put("mask", 1);
        show3dCharacterAction(map);
    }

    /**
     * 触发3D行为，天使很喜欢
     * @param notice               说话内容
     * @param button               按钮
     * @param duration             消失时间
     * @param canceledOnTouchMask  点击阴影时是否消失
     */
    public void show3dCharacterInspireLike(String notice, List<AIButtonItem> button, int duration, boolean canceledOnTouchMask) {
        MapScriptable map = get3dParam(notice, button);
        map.put("character_action", "3DCHARACTER_INSPIRE_LIKE");
        map.put("mask", 1);
        map.put("duration", duration);
        map.put("canceledOnTouchMask", canceledOnTouchMask?1:0);
        show3dCharacterAction(map);
    }

    /**
     * 触发3D行为，答案错误
     */
    public void show3dCharacterIncorrect() {
        MapScriptable map = new MapScriptable();
        map.put("character_action", "3DCHARACTER_INCORRECT");
        show3dCharacterAction(map);
    }

    /**
     * 触发3D行为，得分
     *
     * @param value 得分数字
     */
    public void show3dCharacterHitScored(int value) {
        MapScriptable map = new MapScriptable();
        map.put("character_action", "3DCHARACTER_HIT_SCORED");
        map.put("score", value);
        show3dCharacterAction(map);
    }

    /**
     * 获取3D 接口参数
     *
     * @param notice 说话内容
     * @param button 按钮
     * @return MapScriptable
     */
    private MapScriptable get3dParam(String notice, List<AIButtonItem> button) {
        MapScriptable map = new MapScriptable();
        // A null or empty notice leaves out the tips key, and a null button list leaves out
        // buttons, so the event carries only the fields supplied.
        if (!TextUtils.isEmpty(notice)) {
            map.put("tips", notice);
        }
        if (button != null) {
            map.put("buttons", button);
        }
        return map;
    }

    /**
     * 隐藏特驯说话
     */
    public void hide3dCharacterAction() {
        // No flag gates this call, so it fires even after clear.
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_3d_character_hide_action", null);
    }


    /**
     * 判断标准
     */
    public boolean isEnable() {
        return isBizNeed && mAIHandlers != null && mAIHandlers.size() > 0&& mIsAiTipEnabled;
    }


    /**
     * 显示静默型提示
     */
    public void showSilenceAI(String difficult, String param) {
        if (!isEnable()) {
            return;
        }
        AIEventParam eventParam = null;
        try {
            // param is JSON for AIEventParam; if it cannot be read, the stack trace is printed and
            // nothing is shown.
            eventParam = ObjectMapperUtils.getMapperInstance().readValue(param, AIEventParam.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (eventParam == null) {
            return;
        }
        String notice;
        // A non-empty difficult replaces the parsed notice with a localized prefix followed by
        // that text.
        if (TextUtils.isEmpty(difficult)) {
            notice = eventParam.notice;
        } else {
            notice = AppContextUtil.getString(R.string.ele_exp_core_suf_difficult) + difficult;
        }
        // Objective items get a plain talk bubble. Other items get two buttons: one linking to the
        // example page for the item's position, and a cancel button with style 1 and no link.
        if (eventParam.isObjective) {
            show3dCharacterTalk(notice, null);
        } else {
            List<AIButtonItem> gotoList = new ArrayList<>();
            AIButtonItem gotoItem = new AIButtonItem();
            gotoItem.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_view_examples);
            // Locale.US keeps the number in ASCII digits, so position 3 gives a link ending in
            // assist_example?position=3.
            gotoItem.cmpLink = String.format(Locale.US, "cmp://com.nd.sdp.component.elearning-exam-player/assist_example?position=%d", eventParam.position);
            gotoList.add(gotoItem);
            AIButtonItem ignore = new AIButtonItem();
            ignore.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
            ignore.style = 1;
            gotoList.add(ignore);
            show3dCharacterTalk(notice, gotoList);
        }
    }

    /**
     * 是否打开 特驯功能
     * @param isBizNeed 是否打开
     */
    public void setBizNeed(boolean isBizNeed) {
        // This flag also gates show3dCharacter and hide3dCharacter, not just isEnable.
        this.isBizNeed = isBizNeed;
    }
}
