/*
 * Three scale modes; GlideBuilder maps each to one cached transformation.
 */
package com.velsavan.android.monet.core.transformation;

/**
 * 目前项目中比较常见的3种缩放类型
 */
public enum ScaleType {
    FitCenter, CenterCrop, FitXY
}
