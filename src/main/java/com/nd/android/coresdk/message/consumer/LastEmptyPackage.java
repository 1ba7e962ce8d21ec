/*
 * Empty end marker for a package stream: MessageProducerConsumer raises its last-package flags
 * when it puts or takes one.
 */
package com.nd.android.coresdk.message.consumer;

public class LastEmptyPackage extends MessagePackage {
    String mOrigin;

    public LastEmptyPackage(String uuid) {
        super(uuid);

        mOrigin = uuid;
    }

    @Override
    public String toString() {
        return "LastEmptyPackage{" +
                "mOrigin=" + mOrigin +
                ", mUniqueId='" + getUniqueId() + '\'' +
                ", messages =[]" +
                '}';
    }
}
