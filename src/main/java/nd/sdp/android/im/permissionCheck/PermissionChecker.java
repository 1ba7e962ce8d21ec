/*
 * Core-SDK message interceptor that blocks outgoing messages when RBAC turns off sending. It
 * converts the IMMessage to an SDP message, lets exempt kinds pass, then waits synchronously for
 * UserPermissionChecker's answer. Returning null lets the message through. A FORBIDDEN result
 * carries the notice text stored in the checker singleton.
 */
package nd.sdp.android.im.permissionCheck;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Typing;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interceptor.IMessageInterceptor;
import com.nd.android.coresdk.message.interceptor.InterceptResult;
import com.nd.android.coresdk.message.interceptor.InterceptStatus;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TelMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description :消息拦截器 <br>
 * 对用户发送的消息进行权限的检查，如果没权限，则拦截消息，并返回提示信息。
 * <p>拦截器的优先级为1073741824</p>
 */

public class PermissionChecker implements IMessageInterceptor {

    @Override
    public InterceptResult intercept(IIMConversation conversation, IMMessage message) {
        SDPMessageImpl impl = MessageTransfer.translate(message);
        // Messages that cannot be translated are not checked at all and pass through.
        if (impl == null) {
            return null;
        }
        // Force-offline, call and typing messages skip the check so that control traffic keeps
        // working when sending is disabled.
        if (isForceOfflineMessage(impl) || isTelMessage(impl) || isTypingMessage(impl)) {
            return null;
        }
        // toBlocking holds the calling thread until RBAC answers. A failure is reported and counts
        // as allowed, and an empty stream also defaults to allowed, so only an explicit false
        // blocks the message.
        boolean result = UserPermissionChecker.getInstance().checkForMessagePermission().onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
            @Override
            public Observable<? extends Boolean> call(Throwable throwable) {
                ErrorUtils.uploadError("im-component", 760569999, "check permission error", throwable);
                return Observable.just(true);
            }
        }).toBlocking().firstOrDefault(true);

        if (result) {
            return null;
        } else {
            // The error text is whatever setNotifyMessage last stored, an empty string if it was
            // never set.
            InterceptResult interceptResult = new InterceptResult(InterceptStatus.FORBIDDEN);
            interceptResult.setErrorMsg(UserPermissionChecker.getInstance().getNotifyMessage());
            return interceptResult;
        }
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

    @Override
    public int getPriority() {
        return 1073741824;
    }
}
