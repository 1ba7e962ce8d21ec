/*
 * Declares an empty public class with no fields or methods.
 */
package com.nd.component.utils;

public class OnFailDefault {
}
