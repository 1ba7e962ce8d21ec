/*
 * Decides, as an Observable, whether a message may be sent, using the shared UserPermissionChecker
 * singleton. Force-offline control messages, typing control messages and call messages are let
 * through without any check. Every other message waits for the RBAC send-message permission
 * result. The first stage emits whether a check is needed, and the flatMap turns that flag into
 * the final answer.
 */
package nd.sdp.android.im.permissionCheck;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Typing;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TelMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Description :IM消息拦截器 <br>
 * 对用户发送的消息进行权限的检查，如果没权限，则拦截消息。
 */

public class IMMessageQuitUserPermChecker {

    private IMMessageQuitUserPermChecker() {}

    private static IMMessageQuitUserPermChecker ourInstance = new IMMessageQuitUserPermChecker();

    public static IMMessageQuitUserPermChecker getInstance() {
        return ourInstance;
    }

    /**
     * 返回是否允许发送消息
     *
     * @return true 不拦截，false 拦截
     */
    public Observable<Boolean> isAllowSend(final ISDPMessage pMessage) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The emitted value means "needs a permission check", not "allowed"; for example a
                // typing indicator emits false here, and the next stage turns that into true.
                if (isForceOfflineMessage(pMessage) || isTypingMessage(pMessage) || isTelMessage(pMessage)) {
                    subscriber.onNext(false);
                } else {
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean result) {
                // 不拦截，直接返回
                if (!result) {
                    // Exempt messages are answered true at once, so they are never blocked even
                    // when sending is disabled by RBAC.
                    return Observable.just(true);
                }
                // 需要检测权限
                return UserPermissionChecker.getInstance().checkForMessagePermission();
            }
        });
    }

    /**
     * 是否是强制离线消息
     *
     * @param message 当前的消息
     * @return true强制下线，false不是强制下线
     */
    private boolean isForceOfflineMessage(ISDPMessage message) {
        if (!(message instanceof ControlMessageImpl)) {
            return false;
        }
        return ((ControlMessageImpl) message).getMessage().getBody() instanceof ControlBody_ForceOffline;
    }

    /**
     * 是否是电话消息
     *
     * @param message 当前的消息
     * @return true是电话消息，false不是电话消息
     */
    private boolean isTelMessage(ISDPMessage message) {
        return message instanceof TelMessageImpl;
    }

    /**
     * 是否是正在输入消息
     *
     * @param message 当前的消息
     * @return true是正在输入消息，false不是正在输入消息
     */
    private boolean isTypingMessage(ISDPMessage message) {
        if (!(message instanceof ControlMessageImpl)) {
            return false;
        }
        return ((ControlMessageImpl) message).getMessage().getBody() instanceof ControlBody_Typing;
    }

    /**
     * 阻止消息并显示通知
     */
    private void blockMessageAndShowNotice(ISDPMessage message) {
        UserPermissionChecker.getInstance().showToastInUIThread();
    }
}
