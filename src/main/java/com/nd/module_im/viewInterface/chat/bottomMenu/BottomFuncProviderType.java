/*
 * Two bottom-menu types with integer codes, read through getValue(): P2P is 1 and Group is 2.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

/**
 * 底部Menu Type
 */
public enum BottomFuncProviderType {
    P2P(1),
    Group(2);

    private int mValue = 1;

    BottomFuncProviderType(int value){
        this.mValue = value;
    }

    public int getValue(){
        return this.mValue;
    }

}
