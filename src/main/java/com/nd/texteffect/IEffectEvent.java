package com.nd.texteffect;

/**
 * 特效选择控件的事件
 */
public interface IEffectEvent {
    /**
     * 选中了一个特效
     *
     * @param type      特效类型（{@link com.nd.texteffect.bean.EffectType}的值），-1为未选中
     * @param rawEffect 选中项在全部特效中的位置
     */
    void onSelected(int type, int rawEffect);
}
