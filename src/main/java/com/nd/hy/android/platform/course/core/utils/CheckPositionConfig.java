/*
 * Holds one process-wide flag, created eagerly and defaulting to true, which callers set and read
 * through the single shared instance.
 */
package com.nd.hy.android.platform.course.core.utils;

public class CheckPositionConfig {

    private boolean checkPosition = true;

    private static final CheckPositionConfig ourInstance = new CheckPositionConfig();

    public static CheckPositionConfig getInstance() {
        return ourInstance;
    }

    private CheckPositionConfig() {
    }

    public void setCheckPosition(boolean checkPosition) {
        this.checkPosition = checkPosition;
    }

    public boolean isCheckPosition() {
        return checkPosition;
    }
}
