/*
 * Declares an upload configuration type that has no fields or methods.
 */
package com.nd.sdp.courseware.exercisemaster.model;

public class UploadConfig {
}
