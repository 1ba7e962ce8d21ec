/*
 * Declares an empty utility class with no fields or methods.
 */
package com.nd.sdp.courseware.exercisemaster.utils;

public class UploadConfigUtils {
}
