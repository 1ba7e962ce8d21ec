/*
 * Declares an empty public class with no fields or methods.
 */
package com.nd.smartcan.appfactory.demo;

public class DataBindingInfo {
}
