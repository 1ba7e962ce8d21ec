package nd.sdp.android.im.contact.psp.observer;

/**
 * 公众号列表加载状态的观察者，通过OAObserverManager注册
 */
public interface IOALoadingStatusObserver {
    /**
     * @param state 加载状态
     */
    void onLoadingStatusChange(int state);
}
