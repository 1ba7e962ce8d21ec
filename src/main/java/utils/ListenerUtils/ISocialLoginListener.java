package utils.ListenerUtils;

/**
 * 社交登录结果的监听，由 SocialLoginListenerUtils 按 key 在主线程回调
 */
public interface ISocialLoginListener {

    void onLogin();

    void onLoginCancel();
}
