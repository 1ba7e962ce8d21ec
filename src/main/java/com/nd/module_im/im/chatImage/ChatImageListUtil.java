/*
 * Opens the image grid for a conversation, either directly at a known index or by first looking up
 * a picture's index. The direct starters put the conversation id into a Bundle and pass a provider
 * class to GridActivity.start, which selects the default or the group data source. The
 * by-message-id path queries the picture table on the IO scheduler, delivers the index on the main
 * thread and then calls the default starter. While that lookup is pending, a static field blocks
 * repeat requests for the same picture.
 */
package com.nd.module_im.im.chatImage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.im.chatImage.grid.GridActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.lang.ref.WeakReference;

import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ChatImageListUtil {

    /**
     * Picture id of the lookup in flight; it is set before the query and cleared on completion or
     * on error.
     */
    private static String lastPictureId;

    /**
     * 开启查看图片墙,并使用默认请求数据
     * @param context
     * @param index 打开图片墙的序号
     */
    public static void startChatImageListDefault(Context context, String convId, int index) {
        Bundle args = new Bundle();
        args.putString(ChatImageProvider_Default.KEY_CONVID, convId);

        GridActivity.start(context, ChatImageProvider_Default.class, R.string.im_chat_image_list_title, index, args);
    }

    /**
     * 开启查看图片墙，并使用群组请求数据
     * @param context
     * @param convId
     * @param index
     */
    public static void startChatImageListGroup(Context context, String convId, int index) {
        Bundle args = new Bundle();
        // The group starter uses the default provider's key because the group provider inherits
        // onCreate, which reads this key.
        args.putString(ChatImageProvider_Default.KEY_CONVID, convId);

        GridActivity.start(context, ChatImageProvider_Group.class, R.string.im_chat_image_list_title, index, args);
    }

    /**
     * 通过图片的ID打开图片墙,打开后定位到该图片,并使用默认请求数据
     * @param context 创建者的context,如果你调用的时候的contex是activity，最好使用该activity而不是applicationContext
     * @param conversationId 会话id
     * @param startMsgId 图片墙的定位的起始图片的唯一标示
     */
    public static void startChatImageListDefaultByStartMsgId(final Context context, final String conversationId, final String startMsgId) {
        if (TextUtils.isEmpty(startMsgId)) {
            return;
        }

        // A second call with the same id while its lookup runs is dropped, so a double tap on one
        // picture opens the grid once; a different id is not blocked.
        if (startMsgId.equals(lastPictureId)) {
            return;
        }

        lastPictureId = startMsgId;

        //保持context的弱引用
        final WeakReference<Context> cacheContext = new WeakReference<Context>(context);

        //将索引查找放在子线程
        Observable
                .create(new Observable.OnSubscribe<Integer> (){
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        //查询开始图片的索引
                        int startIndex = PictureKeyTableOperator.index(conversationId, startMsgId);

                        subscriber.onNext(startIndex);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // onNext runs before onCompleted, so the grid has already been started
                        // when the guard is cleared here.
                        lastPictureId = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        lastPictureId = null;
                    }

                    @Override
                    public void onNext(Integer index) {
                        Context cache = cacheContext.get();
                        // If the context was collected while the query ran, nothing is opened.
                        if (cache == null) {
                            return;
                        }

                        startChatImageListDefault(cache, conversationId, index);
                    }
                });

    }


}
