package com.nd.android.coresdk.message.consumer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A package of messages that arrived online: online packages are handled in the order they
 * arrived, unlike offline ones (newest first).
 */
public class MessagePackageOnline extends MessagePackage {
    private static final AtomicLong sSequence = new AtomicLong(0);
    private final long mSequence = sSequence.incrementAndGet();

    public MessagePackageOnline(String origin) {
        super(origin);
    }

    @Override
    public int compareTo(MessagePackage mp) {
        if (mp instanceof MessagePackageOnline) {
            return Long.compare(mSequence, ((MessagePackageOnline) mp).mSequence);
        }
        return super.compareTo(mp);
    }
}
