/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.module_im.permissionCheck;

public class CheckPermissionAspect {
}
