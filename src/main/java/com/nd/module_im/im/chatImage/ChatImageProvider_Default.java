/*
 * Feeds the chat image grid from the local picture-key table for one conversation and keeps it in
 * step with live message events. onCreate resolves the conversation from the Bundle id and
 * registers as its observer; getDatas pages rows from the table; the bind step fills square
 * thumbnails and wires taps to the full-screen viewer. Send, receive, delete and recall events for
 * non-smiley picture or video messages become addData or removeData calls on the grid operator,
 * run on the main thread. A tap builds a window of up to 50 items on either side from the grid's
 * loaded data.
 */
package com.nd.module_im.im.chatImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.im.chatImage.grid.IDataProvider;
import com.nd.module_im.im.chatImage.grid.IViewDataOperator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.module_im.im.widget.chat_listitem.showImg.AbstractShowImgCallback;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

@SuppressWarnings("unchecked")
public class ChatImageProvider_Default implements IDataProvider<PictureKeyMessage>, IConversationObserver{

    public static final String KEY_CONVID = "convId";

    /**
     * Grid-side operator set in onCreate and used to add rows, remove rows and close the grid.
     */
    protected IViewDataOperator<PictureKeyMessage> mOperator;

    /**
     * Cell edge in pixels, a quarter of the screen width so four cells fill a row; a screen 1080
     * px wide gives 270.
     */
    protected int mImageSize;

    /**
     * Stays null when onCreate finds no conversation id or no matching conversation.
     */
    protected IConversation mConversation;

    //实际上是作为缓存,用于在添加PictureKeyMessage时,如果存在,则不再添加
    protected Set<String> mSendPicMsgSet = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Set by setCallback and read at tap time for the loaded list and whether more items lie
     * before or after it.
     */
    protected IDataCallback mDataCallback;

    /**
     * Shared by every cell: a placeholder while loading or for an empty uri, an error image on
     * failure, RGB_565 to use two bytes per pixel, EXIF orientation applied, and exact scaling to
     * the target.
     */
    protected static final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.general_picture_normal)
            .showImageForEmptyUri(R.drawable.general_picture_normal)
            .showImageOnFail(R.drawable.general_picture_error)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public ChatImageProvider_Default(){
        mImageSize = IMGlobalVariable.getContext().getResources().getDisplayMetrics().widthPixels/4;
    }

    @Override
    public List<PictureKeyMessage> getDatas(int offset, int limit) throws Exception {
        // Needs mConversation, so it relies on onCreate having found the conversation.
        return PictureKeyTableOperator.getPictureKeyList(mConversation.getConversationId(),
                offset, limit);
    }

    @Override
    public int getItemViewType(PictureKeyMessage model) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_item_image_list, parent, false);

        return new ChatImageViewHolder(view);
    }

    @Override
    public void onBindViewHodler(RecyclerView.ViewHolder viewHolder, final PictureKeyMessage data) {
        final ChatImageViewHolder holder = (ChatImageViewHolder)viewHolder;

        // The container is resized on every bind to the square mImageSize edge rather than keeping
        // its inflated size.
        ViewGroup.LayoutParams lp = holder.rlChatImageItem.getLayoutParams();
        lp.width = mImageSize;
        lp.height = mImageSize;

        final String localPath = PictureKeyMessageUtil
                .getThumbPath(holder.itemView.getContext().getApplicationContext(), data).toString();
        boolean isVideo = PictureKeyTableOperator.isVideo(data.getName());

        if (PictureKeyTableOperator.isGif(data.getName())) {
            holder.gifIcon.setVisibility(View.VISIBLE);
        } else {
            holder.gifIcon.setVisibility(View.GONE);
        }

        if (isVideo) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        Object o = holder.show.getTag();

        // The ImageView tag remembers the last requested path, so rebinding the same item does not
        // restart the load; a different path starts a new load and replaces the tag.
        if (o == null || !o.equals(localPath)) {
            ChatImageLoader.getImageLoader().displayImage(localPath, holder.show, mDisplayImageOptions);
            holder.show.setTag(localPath);
        }

        // Stored on the cell so the click handler and ChatImageListTransitionCreator can tell
        // which picture the cell shows.
        holder.itemView.setTag(R.id.chat_id_chat_image_list_data, data);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Read from the view at click time rather than captured from data, so a recycled
                // cell opens the picture it shows now.
                final PictureKeyMessage pictureKeyMessage = (PictureKeyMessage)view.getTag(R.id.chat_id_chat_image_list_data);
                if (pictureKeyMessage == null) {
                    return;
                }

                AbstractShowImgCallback callback = new AbstractShowImgCallback() {
                    @Override
                    public String getLocalMsgId() {
                        return pictureKeyMessage.getPictureId();
                    }

                    @Override
                    public String getConversationId() {
                        return mConversation.getConversationId();
                    }

                    @Override
                    public View getImageView() {
                        return view;
                    }
                };

                // Null unless the activity implements IChatViewCallActivity and has a grid list;
                // ShowImgManager receives the value as it is.
                TransitionCreator transitionCreator = getTransitionCreator_ChatImageList(StyleUtils.contextWrapperToActivity(view.getContext()));

                IPictureDataSupplier supplier = getPictureDataSupplier(pictureKeyMessage.getPictureId());

                ShowImgManager.onClick(supplier, callback, transitionCreator);
            }
        });
    }

    /**
     * Finds the tapped picture in the loaded list and slices up to 50 items before and 50 after
     * it. For index 10 of 30, start -40 becomes 0 with the earlier flag taken from hasLast, and
     * end 60 becomes 30 with the later flag from hasNext, so all 30 items go. For index 100 of 300
     * the slice is 50..150 and both flags are true. If the id is not found, the full loaded list
     * and the live callback are used.
     */
    private IPictureDataSupplier getPictureDataSupplier(String pictureId){
        //给图片详情提供额外的50*2张图片,如果找不到该图片就返回所有的
        List<PictureKeyMessage> datas = mDataCallback.getData();

        int index = -1;
        for (int i = 0, size = datas.size(); i < size; i ++){
            PictureKeyMessage pictureKeyMessage = datas.get(i);

            if (pictureKeyMessage.getPictureId().equals(pictureId)){
                index = i;
                break;
            }
        }

        if (index == -1){
           return new PictureDataSupplier(mDataCallback, mConversation);
        }

        final int PICTRUE_COUNT = 50;
        int current = index;

        int start = current - PICTRUE_COUNT;
        boolean hasStart = true;
        if (start < 0) {
            hasStart = mDataCallback.hasLast();
            start = 0;
        }

        int end = current + PICTRUE_COUNT;
        boolean hasEnd = true;
        if (end > datas.size()){
            end = datas.size();
            hasEnd = mDataCallback.hasNext();
        }

        // subList returns a view of the grid's list, so it is copied to keep later changes to that
        // list out of the viewer's data.
        ArrayList<PictureKeyMessage> newDatas = new ArrayList<>( datas.subList(start, end));

        return new PictureDataSupplier(new DataCallback(
                hasStart, hasEnd, newDatas), mConversation);
    }

    @Override
    public int compare(PictureKeyMessage left, PictureKeyMessage right) {
        // Grid ordering follows PictureKeyMessage's own compareTo.
        return left.compareTo(right);
    }

    @Override
    public void onViewRecycle(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onCreate(IViewDataOperator<PictureKeyMessage> operator, Bundle args) {
        this.mOperator = operator;

        String convId = args.getString(KEY_CONVID);

        // A missing id or an unknown conversation closes the grid and skips observer registration,
        // leaving mConversation null.
        if (TextUtils.isEmpty(convId)) {
            Log.e("ChatImageProvider", "convId is null");
            mOperator.close();
            return;
        }

        mConversation = _IMManager.instance.getConversation(convId);

        if (mConversation == null){
            Log.e("ChatImageProvider", "conv is null convId " + convId);
            mOperator.close();
            return;
        }

        mConversation.addConversationObserver(this);
    }

    @Override
    public void onDestory() {
        // Checked because onCreate may return before mConversation is set.
        if (mConversation != null) {
            mConversation.removeConversationObserver(this);
        }
    }

    @Override
    public void setCallback(IDataCallback callback) {
        this.mDataCallback = callback;
    }

    private boolean isNeedRefresh(ISDPMessage message){
        // Only picture or video messages that are not smileys change the grid; every other message
        // is ignored.
        if (!(message instanceof IPictureMessage) && !(message instanceof IVideoMessage)){
            return false;
        }

        return !MessageUtils.isSmileyMessage(message);
    }

    @Override
    public void onMessageSend(final ISDPMessage message) {
        if (!isNeedRefresh(message)){
            return;
        }

        // The id is checked and recorded in one step on the calling thread, so a repeated
        // callback is dropped before the main-thread action is scheduled.
        if (!mSendPicMsgSet.add(message.getLocalMsgID())) {
            return;
        }

        // The grid change goes through runOnMainThread, so the operator is touched on the main
        // thread whichever thread delivered the event.
        runOnMainThread(new Action0() {
            @Override
            public void call() {
                mSendPicMsgSet.add(message.getLocalMsgID());
                PictureKeyMessage pictureKeyMessage = PictureKeyTableOperator.getPictureKeyByMessage(message);
                mOperator.addData(pictureKeyMessage);
            }
        });
    }

    @Override
    public void onMessageReceived(final ISDPMessage message) {
        if (!isNeedRefresh(message)){
            return;
        }

        runOnMainThread(new Action0() {
            @Override
            public void call() {
                // Received messages are added directly and are not recorded in mSendPicMsgSet.
                PictureKeyMessage pictureKeyMessage = PictureKeyTableOperator.getPictureKeyByMessage(message);
                mOperator.addData(pictureKeyMessage);
            }
        });
    }

    @Override
    public void onMessageDeleted(final ISDPMessage message, final String conversationId) {
        if (!isNeedRefresh(message)){
            return;
        }

        runOnMainThread(new Action0() {
            @Override
            public void call() {
                // A bare key with only the conversation and picture ids identifies the row to
                // remove; no other fields are set.
                PictureKeyMessage pictureKeyMessage = new PictureKeyMessage();
                pictureKeyMessage.setConversationId(conversationId);
                pictureKeyMessage.setPictureId(message.getLocalMsgID());
                mOperator.removeData(pictureKeyMessage);
            }
        });
    }

    @Override
    public void onMessageRecalled(final ISDPMessage message) {
        if (!isNeedRefresh(message)){
            return;
        }

        runOnMainThread(new Action0() {
            @Override
            public void call() {
                PictureKeyMessage pictureKeyMessage = new PictureKeyMessage();
                // Unlike deletion, the conversation id here comes from the message itself.
                pictureKeyMessage.setConversationId(message.getConversationId());
                pictureKeyMessage.setPictureId(message.getLocalMsgID());
                mOperator.removeData(pictureKeyMessage);
            }
        });

    }

    /**
     * subscribeOn(mainThread) makes the create body, and so the action, run on the main thread; an
     * exception thrown by the action reaches onError and is only printed.
     */
    private void runOnMainThread(final Action0 action) {
        Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        action.call();
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void event) {

                    }
                });
    }

    /**
     * Fixed snapshot for the viewer: the sliced list plus flags for more items before it (hasLast)
     * and after it (hasNext).
     */
    private static class DataCallback implements IDataProvider.IDataCallback{

        private List<PictureKeyMessage> mData;

        private boolean mHasNext;

        private boolean mHasLast;

        public DataCallback(boolean hasLast, boolean hasNext, List<PictureKeyMessage> datas){
            mHasLast = hasLast;
            mHasNext = hasNext;
            mData = datas;
        }

        @Override
        public List getData() {
            return mData;
        }

        @Override
        public boolean hasNext() {
            return mHasNext;
        }

        @Override
        public boolean hasLast() {
            return mHasLast;
        }
    }



    /**
     * Viewer data source: the first frame comes from the callback's list and flags, and further
     * pages come from table queries after or before a local id within the conversation.
     */
    private static class PictureDataSupplier implements IPictureDataSupplier{

        private IDataProvider.IDataCallback mDataCallback;
        private IConversation mConversation;

        public PictureDataSupplier(IDataProvider.IDataCallback callback, IConversation conversation){
            mDataCallback = callback;
            mConversation = conversation;
        }

        @Override
        public boolean isNeedPicListButton() {
            // The viewer is told to show no button for returning to a picture list.
            return false;
        }

        @Override
        public FirstFrameData getFirstFrameMsgPicture() {
            return FirstFrameData.build(mDataCallback.getData(), mDataCallback.hasLast(), mDataCallback.hasNext());
        }

        @Override
        public List<PictureKeyMessage> getNextFrameMsgPicture(long nextLocalId, int limit) {
            return PictureKeyTableOperator.getPictureKeyListAfter(mConversation.getConversationId(), nextLocalId, limit);
        }

        @Override
        public List<PictureKeyMessage> getLastFrameMsgPicture(long lastLocalId, int limit) {
            return PictureKeyTableOperator.getPictureKeyListBefore(mConversation.getConversationId(), lastLocalId, limit);
        }
    }

    /**
     * 获取从显示图片墙的recyclerView中获取图片的属性,从该属性中可以获取到相对应的图片imageView
     * @param activity
     * @return 如果activity是IChatViewCallActivity的子类才有效，否则返回null
     */
    public static TransitionCreator getTransitionCreator_ChatImageList(Activity activity){
        // Returns null for a missing or finishing activity, one that does not implement
        // IChatViewCallActivity, or one with no grid list.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        if (!(activity instanceof IChatViewCallActivity)){
            return null;
        }

        RecyclerView recyclerView = ((IChatViewCallActivity) activity).getRecyclerView();
        if (recyclerView == null) {
            return null;
        }

        return new ChatImageListTransitionCreator(recyclerView);
    }
}
