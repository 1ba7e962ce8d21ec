/*
 * Chooses the input-box style from two flags fixed at construction.
 */
package com.nd.module_im.im.widget.chat_bottom.editStyle;

/**
 * 获取样式实现类
 */

public  class EditTextStyleFilter implements IEditTextStyleFilter{

    private boolean isBirthday;
    private boolean isBurn;

    public EditTextStyleFilter(boolean isBirthday,boolean isBurn){
        this.isBirthday = isBirthday;
        this.isBurn = isBurn;
    }
    /**
     * Burn outranks birthday, so both true gives the burn style; neither gives the normal one.
     * Each call builds a new instance.
     */
    @Override
    public IEditTextStyle getStyle() {
        if (isBurn){
            return new BurnEditTextStyle();
        }
        if (isBirthday){
            return new BirthdayEditTextStyle();
        }
        return new NormalEditTextStyle();
    }
}
