package com.nd.module_im.im.widget;

/**
 * 头像圆形处理：取位图中间的正方形，画成内切圆，在图片放入缓存前执行；即通讯录的 CircleProcessor
 */
public class CircleProcessor extends com.nd.android.mycontact.common.CircleProcessor {
}
