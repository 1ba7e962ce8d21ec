/*
 * Turns an associate message's forward list into an RxJava stream of forwarded messages. The
 * locally emitted list is the fallback, and the implementation's resource query takes over when it
 * can run.
 */
package nd.sdp.android.im.sdk.im.message;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * {@link IAssociateMessage}结果访问类
 */
public class AssociateMessageViewer {
    public static Observable<List<ForwardMessage>> getFrowardMessageObservable(final IAssociateMessage associateMessage){
        return associateMessage.getMessageListObservable().flatMap(new Func1<ForwardMessageList, Observable<List<ForwardMessage>>>() {
            @Override
            public Observable<List<ForwardMessage>> call(ForwardMessageList forwardMessageList) {
                // The fallback stream emits the local list, or an empty list when the upstream
                // emission is null.
                Observable<List<ForwardMessage>> observable= Observable.just(forwardMessageList==null?new ArrayList<ForwardMessage>():forwardMessageList.messages);
                // The fallback is chosen when the message has no rid or the device reports no
                // network. The casts here require the argument to be an AssociateMessageImpl.
                if(TextUtils.isEmpty(((AssociateMessageImpl)associateMessage).getRid()) || !NetworkUtils.isNetworkAvaiable(AppFactory.instance().getApplicationContext())){
                    return observable;
                }
                // The query runs synchronously on whatever thread subscribes, emitting one list
                // and then completing. A ProxyException is passed to onError, and in that case the
                // local list is not emitted in its place.
                return Observable.create(new Observable.OnSubscribe<List<ForwardMessage>>() {
                    @Override
                    public void call(Subscriber<? super List<ForwardMessage>> subscriber) {
                        try{
                            subscriber.onNext(((AssociateMessageImpl)associateMessage).queryMultiForwardMessageResource());
                            subscriber.onCompleted();
                        }catch (ProxyException e){
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }
}
