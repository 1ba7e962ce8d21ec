/*
 * Holds the string check that the forward creators use, counting the literal "null" as empty.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.module_im.im.forward.IForwardMsgCreator;

abstract  class ForwardMsgCreator_Base implements IForwardMsgCreator{

    /**
     * 判断传入的字符串是否为空
     */
    protected boolean textIsEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }
}
