package com.nd.smartcan.appfactory.Config.Bean;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：
 * 本类负责管理和获取组件声明中的自定义属性
 */
public interface IConfigBean {

    /**
     * 获取配置文件id
     *
     * @return 配置id
     */
    public String getConfigId();

    /**
     * 设置某属性值
     *
     * @param name  属性名称
     * @param value 属性值
     */
    public void setProperty(String name, String value);

    /**
     * 获取属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值
     */
    public String getProperty(String name, String defaultValue);

    /**
     * 获取属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值
     */
    public Object getProperty(String name, Object defaultValue);

    /**
     * 获取配置文件中某群组属性Json字符串
     *
     * @param columns      群组内某对象属性名称
     * @param defaultValue 属性默认值
     * @return 群组内某对象属性
     */
    public String getGroupProperty(String columns, String defaultValue);

    /**
     * 获取boolean属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值(boolean)
     */
    public boolean getPropertyBool(String name, boolean defaultValue);

    /**
     * 获取int属性值
     *
     * @param name         属性名称
     * @param defaultValue 属性默认值
     * @return 属性值(int)
     */
    public int getPropertyInt(String name, int defaultValue);

    /**
     * 获取配置文件群组属性Json字符串
     *
     * @param groupName    群组名称
     * @param index        组内索引
     * @param defaultValue 属性默认值
     * @return 群组内某对象属性Json字符串
     */
    public String getProperty(String groupName, int index, String defaultValue);

    /**
     * 获取配置文件groupName群组下index组中某个属性Json字符串
     *
     * @param groupName    群组名称
     * @param index        组内索引
     * @param defaultValue 属性默认值
     * @return 群组内某对象属性Json字符串
     */
    public Map<String, Object> getPropertyMap(String groupName, int index, String defaultValue);


    /**
     * 获取配置文件中的列表属性
     *
     * @param name         属性名称
     * @return 字符串列表
     */
    public List<String> getPropertyList(String name);

    /**
     * 获取某组数量
     *
     * @param name 属性名称
     * @return 数量
     */
    public int getGroupItemCount(String name);

    /**
     * 获取所有单个属性
     *
     * @return 所有单个属性
     */
    @Deprecated
    public HashMap<String, String> getAllSingleProperty();

    /**
     * 获取所有单个属性
     *
     * @return 所有单个属性
     */
    @Deprecated
    public Map<String, Object> getAllSinglePropertyWithObject();

    /**
     * 根据名称获取图片
     *
     * @param context 上下文环境
     * @param name    图片名称
     * @return 图片id, 0表示不存在
     */
    public int getDrawableId(Context context, String name);

    /**
     * 获取目标页面组件属性值
     *
     * @param name         可以是一级，比如“name”，也可以是二级
     * @param defaultValue 默认值
     * @return 页面地址
     */
    public PageUri getPropertyPageUri(String name, PageUri defaultValue);

    /**
     * 转化为JS标准字符串
     */
    public String toJsString();

    /**
     * 获取本地注入属性群组自定义数据
     *
     * @param index        组内索引
     * @param defaultValue 属性默认值
     * @return 本地注入属性群组自定义数据
     */
    public String getInjectionsGroupData(int index, String defaultValue);

    /**
     * 获取本地注入属性群组自定义数据数量
     *
     * @return 本地注入属性群组自定义数据数量
     */
    public int getInjectionsGroupItemCount();

}
