/*
 * Declares a public class in the converter package with no members.
 */
package com.nd.hy.android.search.tag.model.converter;

public class ConvertUtils {
}
