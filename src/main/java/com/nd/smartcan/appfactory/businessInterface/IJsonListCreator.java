package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

/**
 * 生成数组类型的配置（generate 包中的 G_* 类）
 */
public interface IJsonListCreator {

    ArrayList<Object> createList();
}
