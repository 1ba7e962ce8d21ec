package com.nd.android.skin.attr;

/**
 * 换肤属性工厂：按属性名取到应用该属性的SkinAttr
 */
public interface IAttrFactory {

    IAttrFactory addAttr(SkinAttr attr);

    SkinAttr getSkinAttr(String attrName);
}
