package com.activeandroid.annotation;

/**
 * Stand-in for the ActiveAndroid fork's model info provider (not served by any registry): a
 * module lists its model classes, comma separated.
 */
public interface InfoProvider {

    String getModels();
}
