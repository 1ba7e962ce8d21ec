package com.nd.smartcan.appfactory.businessInterface.page;

/**
 * TabBar显示和隐藏的效果方式
 */
public enum ItemDirection{
    /** TabBar从底部显示和隐藏 */
    TOP,
    /** TabBar从顶部部显示和隐藏 */
    BOTTOM,
    /** TabBar从右部显示和隐藏 */
    LEFT,
    /** TabBar从左部显示和隐藏 */
    RIGHT;
}
