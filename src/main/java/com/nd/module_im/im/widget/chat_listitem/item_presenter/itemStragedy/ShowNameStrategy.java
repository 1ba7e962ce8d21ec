/*
 * Levels of name display, from none up to the name plus user info.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

public enum ShowNameStrategy {
    none,						//不显示
    name_only,					//仅显示姓名
    name_with_userinfo,			//名字+部门

}
