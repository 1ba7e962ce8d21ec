package com.nd.hy.ele.android.search.util;

/**
 * 我的学习的 json 转换: 与卡片模板的 JacksonUtil 同一个 mapper（忽略未知字段）
 */
public class JacksonUtil {

    private JacksonUtil() {
    }

    public static String obj2json(Object object) throws Exception {
        return com.nd.hy.android.refactor.elearning.template.util.JacksonUtil.obj2json(object);
    }

    public static <T> T json2pojo(String jsonString, Class<T> clazz) throws Exception {
        return com.nd.hy.android.refactor.elearning.template.util.JacksonUtil.json2pojo(jsonString, clazz);
    }
}
