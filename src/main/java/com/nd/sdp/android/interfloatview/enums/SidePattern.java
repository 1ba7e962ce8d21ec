package com.nd.sdp.android.interfloatview.enums;

/**
 * float 移动模式，只在拖拽确定需要判定
 */
public enum SidePattern {
    //默认为两边自动，保持向两边滚动
    DEFAULT,
    //移动到左侧没有碰到屏幕就停下
    LEFT,
    //移动到右侧没有碰到屏幕就停下
    RIGHT,
    //移动到上侧没有碰到屏幕就停下
    TOP,
    //移动到下侧没有碰到屏幕就停下
    BOTTOM,
    //水平移动到碰到屏幕，移动到最左侧和最右侧
    AUTO_HORIZONTAL,
    //竖直移动到碰到屏幕，移动到最上侧和最下侧
    AUTO_VERTICAL,
    //这种模式水平和竖直方向都需要判定，选取最近的一个方向进行判断，移动到距离屏幕最近的一点位置
    AUTO_SIDE,
    /*
    以下四个结果选取的值反，用于保存用户的选择，在初始化接口时赋值，没有用户选择的情况下按照退侧处理
    例如想让float初始化时显示在最左侧，可以设置初始模式为RESULT_LEFT，
    除非用户进行拖拽操作并且选择退侧处理的模式为靠左，否则初始化后就一直显示在最左侧。
     */
    RESULT_LEFT,
    /**
     * RESULT_RIGHT, RESULT_TOP and RESULT_BOTTOM follow the RESULT_LEFT rule above. The chosen
     * side holds until the user drags.
     */
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    /*
    这两个模式在初始化的时候，最好不要配置，因为这两个模式的值是在拖拽后退侧模式为AUTO模式的时候才有值
    在初始化时设置为这个值就相当于没有记录用户的选择行为。
     */
    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
    //这个模式的值只用在用户拖拽退侧模式为自动模式的时候会有值，在初始化设置float初始化位置的时候，不需要配置，
    // 记录用户选择的位置，如果没有选择位置，配置这个值与没有选择默认，初始化都是默认行为。
    RESULT_SIDE
}
