/*
 * Empty class with no fields or methods.
 */
package com.velsavan.android.monet.core.target;

public class NonTarget {
}
