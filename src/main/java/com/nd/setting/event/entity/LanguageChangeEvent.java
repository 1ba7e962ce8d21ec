package com.nd.setting.event.entity;

import java.io.Serializable;

/**
 * 多语言切换事件
 *
 */
public class LanguageChangeEvent implements Serializable {

}
