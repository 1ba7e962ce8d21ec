/*
 * Parses a catalog JSON string into a ChannelPostVo.Catalog and returns all of its ids. A parse
 * failure, or a null result from the parser, yields a new empty list instead of an exception.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.util;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelPostVo;
import com.nd.sdp.android.safetycompliance.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelUtils {

    /**
     * 获取目录的全部id，解析失败时返回空列表
     * @param catalog 目录的json
     * @return
     */
    public static List<String> getCatalogAllIds(String catalog) {

        try {
            ChannelPostVo.Catalog value = JsonUtils.jsonToObject(catalog, ChannelPostVo.Catalog.class);
            if (value != null) {
                return value.getAllIds();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

}
