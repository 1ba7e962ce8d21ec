/*
 * Converts an arbitrary object into a Resource4GlobalVo by serializing it to JSON and parsing that
 * JSON back, through JacksonUtil.
 */
package com.nd.hy.ele.android.search.util;

import com.nd.hy.ele.android.search.module.Resource4GlobalVo;

public class CommonUtils {

    /**
     * Object 转 Resource4GlobalVo （已知问题：对实体需要赋值的规范性要求较高【需要符合json规范】）
     * @param data
     * @return
     */
    public static Resource4GlobalVo ObjectToResource4GlobalVo(Object data) {
        if (null == data) {
            return null;
        }

        // The object's field names must line up with Resource4GlobalVo's JSON properties; any
        // failure in either step is printed and ends in null.
        try {
            // 对象转jsonString 再 转Resource4GlobalVo
            String dataStr = JacksonUtil.obj2json(data);
            return JacksonUtil.json2pojo(dataStr, Resource4GlobalVo.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
