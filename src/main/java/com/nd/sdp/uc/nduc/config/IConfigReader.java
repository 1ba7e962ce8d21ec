/*
 * Declares typed property lookups with defaults for booleans, strings, integers and service
 * properties.
 */
package com.nd.sdp.uc.nduc.config;

interface IConfigReader {
    boolean getPropertyBool(String pageId, boolean defaultValue);
    String getPropertyString(String pageId, String defaultValue);
    int getPropertyInt(String pageId, int defaultValue);
    String getServiceProperty(String pageId, String defaultValue);
}
