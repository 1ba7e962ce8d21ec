package com.nd.smartcan.appfactory.demo;

/**
 * 用于保存一些程序中会用到的常量参数
 *
 */
public class Const {

    /*** 用于标注本应用Log的标签 */
    public final static String TAG = "51dc85a858458f6fc30283f6310d0a44";
}
