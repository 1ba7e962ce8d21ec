package nd.sdp.android.im.sdk.im.message;

/**
 * 可撤回的消息：撤回状态的标志（RecallFlag的值）
 */
public interface IRecallMessage {
    int getRecallFlag();

    void setRecallFlag(int recallFlag);
}
