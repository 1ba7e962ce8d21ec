package nd.sdp.android.im.sdk.im.observer;

/**
 * Told how an upgrade of the IM database goes (it may take a while on a large history): its
 * progress text, then success or failure.
 */
public interface IIMDbUpgradeListener {
    enum UPGRADE_STATUS {
        START,
        PROGRESS,
        SUCCESS,
        FAIL
    }

    void onUpgradeStatusChanged(UPGRADE_STATUS status, String progressValue);
}
