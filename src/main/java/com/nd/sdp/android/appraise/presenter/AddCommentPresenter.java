/*
 * Posts a comment, optionally a reply to another comment, on an appraisal, and hands the created
 * comment, with its user name filled in, to the attached view. send builds a CommentBody, calls
 * the repository, passes each returned item through a step that fills the user name, applies the
 * RxUtil schedulers and subscribes. The subscription is kept for disposal on destroy. On success
 * the view gets the item; on failure it shows a toast with the message from ErrorHandlerUtil. Both
 * paths hide the loading dialog.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Log;

import com.nd.sdp.android.appraise.constract.AddCommentView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.appraisal.CommentBody;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * 评价评论P层
 */
public class AddCommentPresenter extends LemonRxPresenter<AddCommentView> {
    private static final String LOG_TAG = "AddCommentPresenter";

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public AddCommentPresenter() {
    }

    /**
     * 发送评价评论，并返回评论本身
     * @param appraisalId    评价评论者id
     * @param replyCommentId    评论回复的comment对象id
     * @param content    评论内容
     */
    public void send(String appraisalId, String replyCommentId, String content) {
        // Each item maps to a source that emits one item, the result of
        // fillCommentListItemUserName, and then completes, so flatMap yields one filled item per
        // item from the repository.
        Function<CommentList.Item, ObservableSource<CommentList.Item>> fillUserName = new Function<CommentList.Item, ObservableSource<CommentList.Item>>() {
            @Override
            public ObservableSource<CommentList.Item> apply(final CommentList.Item item) throws Exception {

                return new ObservableSource<CommentList.Item>() {
                    @Override
                    public void subscribe(Observer<? super CommentList.Item> observer) {
                        // Logs whether this step runs on the main thread, as a threading
                        // diagnostic.
                        CommonUtils.logIsMainThread(LOG_TAG, "send :: fillCommentListItemUserName");
                        observer.onNext(AppraisalDataConvertUtil.fillCommentListItemUserName(item));
                        observer.onComplete();
                    }
                };
            }
        };

        // Unlike the follow-up presenter, send only hides the loading dialog; showing it is left
        // to the caller.
        addToDestroyDisposables(
                mAppraiseApiRepository.addComment(appraisalId, new CommentBody(content, replyCommentId))
                .flatMap(fillUserName)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<CommentList.Item>() {
                    @Override
                    public void accept(CommentList.Item item) throws Exception {
                        // Logs the sent text next to the returned item's content so the two can be
                        // compared.
                        Log.i(LOG_TAG, "send :: content-->" + content);

                        Log.i(LOG_TAG, "send :: CommentList.Item-->" + item.getContent());

                        // The view gets the server's comment after name filling, not the local
                        // content string.
                        getView().sendSuccess(item);

                        getView().hideLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "send :: error-->", throwable);

                        // Failure reaches the view only as a toast; no failure callback is made.
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));

                        getView().hideLoadingDialog();
                    }
                })
        );
    }
}
