/*
 * Declares GoPageErrorResult as an empty class with no fields or behaviour.
 */
package com.nd.smartcan.appfactory.utils;

public class GoPageErrorResult {
}
