package com.nd.android.coresdk.message.db;

/**
 * A message indexed for search a moment ago (by local id) and when, so it is not indexed twice.
 */
class ProcessedMessage {
    String mLocalMsgId;
    long mTime;

    /**
     * The same message, whenever it was indexed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessedMessage)) {
            return false;
        }
        String other = ((ProcessedMessage) o).mLocalMsgId;
        return mLocalMsgId != null ? mLocalMsgId.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return mLocalMsgId != null ? mLocalMsgId.hashCode() : 0;
    }
}
