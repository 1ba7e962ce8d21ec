/*
 * Lists the two kinds of light app content: HTML and React.
 */
package com.nd.smartcan.appfactory.script.common;

/**
 * light 支持的类型。支持H5和React
 */
public enum LightType {
    HTML,
    REACT
}
