package com.nd.setting.models.bean;

/**
 * <p>
 * Description: 快捷导航对应的页面数据模型，在服务器中biz_type类型为SETTING，页面名称后缀为_Android_QUICK,
 * scope_type=0 <br>
 * scope_id=0
 * 
 */
public class ShortcutInfo extends SettingPage {

}
