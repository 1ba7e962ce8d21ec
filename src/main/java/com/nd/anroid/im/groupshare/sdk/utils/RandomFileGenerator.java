/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

public class RandomFileGenerator {
}
