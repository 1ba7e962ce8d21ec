package com.nd.sdp.im.common.utils.xmlUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field held in the XML either as the attribute {@code name} of the root element (or of the
 * element {@code parent}), or as the text of the child element {@code tag}. isUrlEncode: the
 * value is URL-encoded in the XML.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XmlAttribute {
    String name() default "";

    String tag() default "";

    String parent() default "";

    boolean isUrlEncode() default false;
}
