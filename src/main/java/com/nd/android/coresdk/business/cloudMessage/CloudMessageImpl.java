/*
 * Fetches and searches server-side history for one conversation and turns the returned HistoryMsg
 * records into IMessage objects, using the conversation's id and entity-group value.
 * getHistoryMessages sends a query through the query service, then waits on the shared
 * CloudMessagePublishSubject for the first result tagged with this conversation's id. The search
 * methods call their DAOs synchronously and return null for missing arguments or empty results.
 * getAgentHistoryMessages wraps a DAO call in an Observable and summarizes the time range of the
 * returned messages.
 */
package com.nd.android.coresdk.business.cloudMessage;

import android.text.TextUtils;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.search.history.GetAgentHistoryMsgDao;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.android.coresdk.message.search.history.IHistoryMsgResult;
import com.nd.android.coresdk.message.search.history.SearchAgentConversationMessageDao;
import com.nd.android.coresdk.message.search.history.SearchConversationMessageDao;
import com.nd.android.coresdk.message.search.history.SearchHistoryMsgResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CloudMessageImpl extends AbstractConversationBusiness implements CloudMessage {

    /**
     * Read once at construction, then passed to the query service and to message translation.
     */
    private int mEntityGroupValue;
    private CloudMessageImpl(IIMConversation conv) {
        super(conv);

        // The cast throws ClassCastException for any IIMConversation that is not an
        // IMConversationImpl.
        mEntityGroupValue = ((IMConversationImpl) conv).getBean().getEntityGroupValue();
    }

    @Override
    public Observable<QueryHistoryResult> getHistoryMessages(final long offset, final int count) {
        return Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {

                        // With an empty conversation id the stream completes without emitting, so
                        // the subject is never subscribed and the caller receives no result.
                        if (TextUtils.isEmpty(getConversationId())) {
                            subscriber.onCompleted();
                            return;
                        }

                        Logger.d("getHistoryMessages", "getHistoryMessages:" + offset);
                        // This only starts the query; the result arrives later through
                        // CloudMessagePublishSubject.
                        IMCore.instance.getQueryService().getConvHistoryMessage(getConversationId(), offset, count,mEntityGroupValue);

                        // A placeholder null is emitted so that flatMap subscribes to the subject
                        // after the request has been sent. The subject does not replay, so a
                        // result published before that subscription is not seen.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                })
                .flatMap(new Func1<Void, Observable<QueryHistoryResult>>() {
                    @Override
                    public Observable<QueryHistoryResult> call(Void aVoid) {
                        return CloudMessagePublishSubject.INSTANCE.getQueryObservable();
                    }
                })
                .filter(new Func1<QueryHistoryResult, Boolean>() {
                    @Override
                    public Boolean call(QueryHistoryResult result) {
                        // Results for every conversation share one subject, so results for other
                        // ids are dropped. take(1) then ends the stream on the first match, which
                        // also unsubscribes from the subject.
                        if (result == null) {
                            return false;
                        }

                        boolean flag = getConversationId().equals(result.conversationId);
                        if (!flag) {
                            Logger.d("getHistoryMessages", "inValid result:" + result.conversationId + ",current:" + getConversationId());
                        }
                        return flag;
                    }
                })
                .take(1);
    }

    @Override
    public List<IMessage> searchHistoryMessage(String searchKey, long lastMsgTime, int limitCount, String lastId, String lastServerId) throws ProxyException {
        // The conversation id, searchKey, lastId and lastServerId must all be non-empty, otherwise
        // null is returned without a network call.
        if (TextUtils.isEmpty(getConversationId()) || TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(lastId)
                || TextUtils.isEmpty(lastServerId)) {
            return null;
        }

        IHistoryMsgResult searchHistoryMsgResult = new SearchConversationMessageDao(getConversationId(),
                searchKey, lastId, lastServerId, limitCount, lastMsgTime).get();

        if (searchHistoryMsgResult == null) {
            return null;
        }

        return getMessageInterfaces(searchHistoryMsgResult);
    }

    @Override
    public List<IMessage> searchAgentHistoryMessage(String agentName, String searchKey, long lastMsgTime, int limitCount, String lastId, String lastServerId) throws ProxyException{
        // agentName, searchKey, lastId and lastServerId must be non-empty, otherwise null is
        // returned before the DAO is created.
        if (TextUtils.isEmpty(agentName) || TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(searchKey)
                || TextUtils.isEmpty(lastId) || TextUtils.isEmpty(lastServerId)) {
            return null;
        }

        SearchAgentConversationMessageDao searchAgentConversationMessageDao =
                new SearchAgentConversationMessageDao(agentName, searchKey, lastId, lastServerId, limitCount, lastMsgTime);

        SearchHistoryMsgResult searchHistoryMsgResult = searchAgentConversationMessageDao.get();

        return getMessageInterfaces(searchHistoryMsgResult);
    }

    @Override
    public Observable<QueryHistoryResult> getAgentHistoryMessages(final String agentName, final long timeStamp, final int pageSize, final int getDirection) {
        return Observable
                .create(new Observable.OnSubscribe<SearchHistoryMsgResult>() {
                    @Override
                    public void call(Subscriber<? super SearchHistoryMsgResult> subscriber) {
                        // An empty agent name emits null, which map passes through as a null
                        // result rather than an error.
                        if (TextUtils.isEmpty(agentName)) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        }

                        try {
                            GetAgentHistoryMsgDao dao = new GetAgentHistoryMsgDao();

                            subscriber.onNext(dao.get(agentName, timeStamp, pageSize, getDirection));
                        } catch (ProxyException e) {
                            e.printStackTrace();
                            subscriber.onNext(null);
                        }
                        subscriber.onCompleted();
                    }
                })
                .map(new Func1<SearchHistoryMsgResult, QueryHistoryResult>() {
                    @Override
                    public QueryHistoryResult call(SearchHistoryMsgResult result) {
                        if (result == null) {
                            return null;
                        }

                        List<IMessage> messages = getMessageInterfaces(result);
                        // This is null when the server returned no records, and also when every
                        // record failed to translate.
                        if (messages == null || messages.isEmpty()) {
                            return null;
                        }

                        // The extreme starting values let the first message set both bounds. For
                        // example, message times 100, 250 and 180 give min 100 and max 250, which
                        // are stored in minMsgId and maxMsgId.
                        long max = Long.MIN_VALUE;
                        long min = Long.MAX_VALUE;
                        for (IMessage msg : messages) {
                            max = Math.max(max, msg.getTime());
                            min = Math.min(min, msg.getTime());
                        }

                        QueryHistoryResult qmr = new QueryHistoryResult();
                        qmr.maxMsgId = max;
                        qmr.minMsgId = min;
                        // The result is tagged with this conversation's id, not the agent name.
                        qmr.conversationId = getConversationId();
                        qmr.messages = messages;

                        return qmr;
                    }
                });

    }

    /**
     * Returns null when the record list is null or empty, but an empty list when records exist and
     * none of them translate. Records that translate to null are skipped.
     */
    private List<IMessage> getMessageInterfaces(IHistoryMsgResult searchHistoryMsgResult) {
        List<HistoryMsg> historyMsgs = searchHistoryMsgResult.getHistoryMsgs();
        if (historyMsgs == null || historyMsgs.isEmpty()){
            return null;
        }

        List<IMessage> imMessages = new ArrayList<>();
        for (HistoryMsg historyMsg : historyMsgs) {
            IMMessage imMessage = IMSDKMessageUtils.translateHistoryMsg(historyMsg, getConversationId(), mEntityGroupValue);
            if (imMessage != null){
                imMessages.add(imMessage);
            }
        }
        return imMessages;
    }
}
