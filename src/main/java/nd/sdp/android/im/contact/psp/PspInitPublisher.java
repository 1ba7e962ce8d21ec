/*
 * Enum singleton that broadcasts the official-account list through an RxJava PublishSubject once
 * PSP data initialization completes.
 */
package nd.sdp.android.im.contact.psp;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 *  psp 数据初始化事件
 */

public enum PspInitPublisher {
    INTSANCE;

    /**
     * A PublishSubject delivers only to current subscribers. A subscriber that joins after
     * notifyInitComplete misses that list.
     */
    PublishSubject<List<OfficialAccountDetail>> mPublishSubject = PublishSubject.create();

    public void notifyInitComplete(List<OfficialAccountDetail> list){
        mPublishSubject.onNext(list);
    }


    public Observable<List<OfficialAccountDetail>> getInitPublisher(){
        // asObservable hides the subject, so subscribers cannot emit into it.
        return  mPublishSubject.asObservable();
    }
}
