package com.nd.module_emotion.smiley.sdk.manager.util;

import java.util.UUID;

public final class IDGenerator {

    private IDGenerator() {
    }

    /**
     * A random UUID without dashes, used as the _id of new rows.
     */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
