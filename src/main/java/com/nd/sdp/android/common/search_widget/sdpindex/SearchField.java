package com.nd.sdp.android.common.search_widget.sdpindex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记参与搜索索引的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SearchField {

    /**
     * @return 是否建立索引
     */
    boolean value() default true;
}
