package com.velsavan.android.rt.convert.tag;

/**
 * 标签在文本中的标记对象（开始标签时放入，结束标签时取回）
 */
public interface ITagHolder {
}
