/*
 * Pairs a price with its unit as plain strings, both initialized so neither starts null.
 */
package com.nd.hy.android.platform.course.core.model;

public class PriceItem {
    public String price = "";
    public String unit = "";
}
