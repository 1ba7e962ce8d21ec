/*
 * Opens a full-screen gallery pager over the pictures and videos of a chat when a chat item is
 * tapped. The onClick overloads find the Activity behind the tapped view and pick a picture data
 * supplier: the Activity itself if it implements IPictureDataSupplier, otherwise a default one for
 * the conversation. A PageInfo is then built on an IO scheduler and handed on the main thread to
 * showGalleryPager. showGalleryPager adds loading-more placeholders at the ends, registers one
 * view binder per gallery data type, attaches a long-click plugin and an optional picture-list
 * view, and adds a paging listener when more frames exist. The one PageInfo is changed along the
 * way: its position shifts when a leading placeholder is added, and its data is swapped for the
 * adapter's own list.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.internal.FromRecyclerViewListener;
import com.alexvasilkov.gestures.transition.tracker.FromTracker;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Picture;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;
import com.nd.module_im.im.widget.chat_listitem.exvideo.IMExoVideoViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.ChatLoadingMoreViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatGalleryImage;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLoadingMore;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLocalGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatOriginalImage;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.view.ChatImgPagerExtView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SystemShareClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.ViewInBrowseClickItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.content.obj.CSClient;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 显示图片大图显示的通用方法
 */
public final class ShowImgManager {
    public static final int PAGE_SIZE = 40;

    /**
     * 打开GalleryPager
     *
     * @param iShowImgCallback 回调，用于显示GalleryPager实现动画，
     *                         以及参数（如会话id，本地消息id）回传，以便SDK加载大图
     */
    public static void onClick(IShowImgCallback iShowImgCallback) {
        // The Activity null and finishing checks happen in the three-argument onClick, which
        // returns quietly in either case, so this entry only guards against a missing image view.
        View imageView = iShowImgCallback.getImageView();
        if (imageView == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(imageView
                .getContext());
        // The supplier is null when the Activity is not a supplier and the conversation id is
        // empty, and the three-argument onClick then returns. A null transition creator only means
        // the pager opens without a tracker.
        onClick(getPictureDataSupplier(activity, iShowImgCallback.getConversationId(),
                iShowImgCallback.getLocalMsgId()), iShowImgCallback, getTransitionCreator(activity));
    }

    /**
     * 打开GalleryPager,自己定义的动画
     *
     * @param iShowImgCallback 回调，用于显示GalleryPager实现动画，
     *                         以及参数（如会话id，本地消息id）回传，以便SDK加载大图
     * @param transitionCreator 定义的动画
     */
    public static void onClick(IShowImgCallback iShowImgCallback, TransitionCreator
            transitionCreator) {
        // The caller's transition replaces the RecyclerView-based default from
        // getTransitionCreator. The supplier is built and the pager requested only while the
        // Activity exists and is not finishing.
        Activity activity = StyleUtils.contextWrapperToActivity(
                iShowImgCallback.getImageView().getContext());
        if (activity != null && !activity.isFinishing()) {
            onClick(getPictureDataSupplier(activity, iShowImgCallback.getConversationId(),
                    iShowImgCallback.getLocalMsgId()), iShowImgCallback, transitionCreator);
        }
    }

    /**
     * Unsubscribes when the Activity reaches DESTROY, so the IO result is dropped instead of
     * opening a pager over a destroyed screen. There are two overloads because each Activity base
     * class exposes its own lifecycle provider.
     */
    private static <T> Observable.Transformer<T, T> bindLifeCycleDestory(final BaseIMCompatActivity activity) {
        return activity.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }

    private static <T> Observable.Transformer<T, T> bindLifeCycleDestory(final BaseChatSkinActivity activity) {
        return activity.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 显示大图界面，将模播插入处理
     *
     * @param pictureDataSupplier 数据提供器
     * @param iShowImgCallback   回调，用于显示GalleryPager实现动画，
     *                           以及参数（如会话id，本地消息id）回传，以便SDK加载大图
     * @param transitionCreator  自定义动画
     */
    public static void onClick(final IPictureDataSupplier pictureDataSupplier, final IShowImgCallback
            iShowImgCallback, final TransitionCreator transitionCreator) {
        // Each guard returns without opening anything and without telling the caller. This covers
        // a missing callback, view, live Activity or supplier.
        if (iShowImgCallback == null) {
            return;
        }
        View imageView = iShowImgCallback.getImageView();
        if (imageView == null) {
            return;
        }
        final Activity activity = StyleUtils.contextWrapperToActivity(imageView
                .getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (pictureDataSupplier == null) {
            return;
        }

        // The body runs on the IO scheduler set below, because the supplier may read picture keys
        // from the message store.
        Observable<PageInfo> observable = Observable.create(new Observable.OnSubscribe<PageInfo>() {
            @Override
            public void call(Subscriber<? super PageInfo> subscriber) {
                PageInfo pageInfo = new PageInfo();
                FirstFrameData firstFrameData = pictureDataSupplier.getFirstFrameMsgPicture();
                if (firstFrameData == null) {
                    // An exception thrown here reaches the subscriber's onError. That only prints
                    // the stack trace, so no pager opens.
                    throw new RuntimeException("no first frame");
                }
                List<PictureKeyMessage> list = firstFrameData.data;
                if (list == null) {
                    throw new RuntimeException("no first frame data");
                }
                // These flags later decide whether loading-more placeholders are added and whether
                // paging is hooked up.
                pageInfo.hasPrePage = firstFrameData.hasLastFrame;
                pageInfo.hasNextPage = firstFrameData.hasNextFrame;
                if (!list.isEmpty()) {
                    // The times of the first and last entries bound the loaded window, and the
                    // next and previous frames are fetched relative to them.
                    pageInfo.firstMsgTime = list.get(0).getTime();
                    pageInfo.lastMsgTime = list.get(list.size() - 1).getTime();
                }
                boolean needPicListButton = pictureDataSupplier.isNeedPicListButton();

                // Stays -1 unless a picture id with gallery data equals the clicked local message
                // id. If several match, the last one wins.
                int workPosition = -1;
                // Messages that are null or for which makeGalleryData returns null are skipped, so
                // gallery indices can drift from list indices. workPosition takes the size before
                // the add, which is the index the item lands at. Example: list [video with no URL,
                // B, clicked C] gives galleryDatas [B, C] and workPosition 1.
                List<GalleryData> galleryDatas = new ArrayList<>();
                if (!ParamUtils.isListEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        PictureKeyMessage msg = list.get(i);
                        if (msg != null) {
                            String localMsgId = iShowImgCallback.getLocalMsgId();
                            String pictureId = msg.getPictureId();
                            GalleryData galleryData = makeGalleryData(activity, msg);
                            if (galleryData != null) {
                                if (pictureId != null && pictureId.equals(localMsgId)) {
                                    workPosition = galleryDatas.size();
                                }
                                galleryDatas.add(galleryData);
                            }
                        }
                    }
                }
                pageInfo.data = galleryDatas;
                // count is read before the fallback below, so it keeps the size of the built list
                // even if the fallback then replaces its contents.
                pageInfo.count = galleryDatas.size();
                // If the clicked message is not in the frame, only the callback's own thumbnail
                // and full data is shown, with paging and the list button turned off. If the
                // callback has none, the stream completes without onNext and nothing opens.
                if (workPosition == -1) {
                    galleryDatas.clear();
                    GalleryData thumbAndFullData = iShowImgCallback.getThumbAndFullData();
                    if (thumbAndFullData == null) {
                        subscriber.onCompleted();
                        return;
                    }
                    galleryDatas.add(thumbAndFullData);
                    workPosition = 0;
                    pageInfo.hasPrePage = false;
                    pageInfo.hasNextPage = false;
                    needPicListButton = false;
                }
                pageInfo.position = workPosition;
                pageInfo.needListBtn = needPicListButton;

                subscriber.onNext(pageInfo);
                subscriber.onCompleted();
            }
        });
        // Only these two base classes get lifecycle binding. For any other Activity, the
        // isFinishing check in onNext is the only guard.
        if (activity instanceof BaseIMCompatActivity) {
            observable = observable.compose(bindLifeCycleDestory((BaseIMCompatActivity) activity));
        } else if (activity instanceof BaseChatSkinActivity) {
            observable = observable.compose(bindLifeCycleDestory((BaseChatSkinActivity) activity));
        }

        // The frame is built off the main thread and the pager is shown on it. Errors are only
        // logged.
        observable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PageInfo pagerInfo) {
                        // The Activity may have started finishing while the IO work ran.
                        if (activity.isFinishing()) {
                            return;
                        }

                        showGalleryPager(activity, pictureDataSupplier, pagerInfo, iShowImgCallback, transitionCreator);
                    }
                });
    }

    /**
     * 获取图片提供者，默认会建立一个
     */
    protected static IPictureDataSupplier getPictureDataSupplier(Activity activity,final String convId, final String localId) {
        // An Activity that supplies pictures takes precedence, and convId and localId are then
        // ignored. An empty convId with no such Activity yields null.
        if (activity instanceof IPictureDataSupplier) {
            return (IPictureDataSupplier) activity;
        } else if (TextUtils.isEmpty(convId)) {
            return null;
        }

        return new DefaultPictureDataSupplier(convId, localId);
    }

    /**
     * Returns null for a null message or context, and for a video with no usable URL. Callers
     * treat null as "skip this message". The type is chosen by content: "video/xml" becomes
     * ExoGalleryData, a GIF name becomes ChatGalleryImage, and anything else becomes
     * ChatOriginalImage.
     */
    public static GalleryData makeGalleryData(Context context, PictureKeyMessage msg) {
        if (msg == null || context == null) {
            return null;
        }

        Uri thumPath = PictureKeyMessageUtil.getThumbPath(context, msg);
        Uri bigPath = PictureKeyMessageUtil.getBigPath(context, msg);

        GalleryData galleryData;
        if ("video/xml".equals(msg.getMsgContentType())) {
            String videoUrl = getVideoUrl(context, msg);
            if (TextUtils.isEmpty(videoUrl)) {
                return null;
            }

            // The picture id is passed as each gallery item's id. The caller matches it against
            // the clicked local message id.
            galleryData = ExoGalleryData.newInstance(thumPath, Uri.parse(videoUrl), msg.getPictureId());
        } else {
            if (PictureKeyTableOperator.isGif(msg.getName())) {
                galleryData = ChatGalleryImage.newChatImage(thumPath, bigPath,
                        msg.getPictureId());
            } else {
                Uri originalPath = null;
                // An original path is offered only when hasOrigin() is exactly 1. It is dropped to
                // null when its string equals the big path, so the same image is not given twice.
                if (msg.hasOrigin() == 1) {
                    originalPath = PictureKeyMessageUtil.getOriginalPath(context, msg);
                    if (originalPath != null) {
                        if (originalPath.toString().equals(bigPath.toString())) {
                            originalPath = null;
                        }
                    }
                }
                galleryData = ChatOriginalImage.newChatOriginal(thumPath, bigPath, originalPath,
                        msg.getPictureId(), msg.getSize());
            }
        }
        return galleryData;
    }

    /**
     * A local file wins over a network address. The online URL uses the download service name for
     * this conversation's video transfers.
     */
    private static String getVideoUrl(Context context, PictureKeyMessage msg) {
        // 如果存在本地文件
        Uri localPathUri = PictureKeyMessageUtil.getLocalPathUri(msg.getPath());
        if (localPathUri != null) {
            return localPathUri.toString();
        }

        // 通过网络地址获取一个在线地址
        String videoUrl = "";
        String key = ConversationServiceNameManager.INSTANCE.getServiceName(msg.getConversationId(), TransmitFileType.VIDEO);
        try {
            // On failure the empty string is returned, so makeGalleryData skips the video.
            videoUrl = CSClient.getDownloadUrlByDentryId(key,msg.getUrl(),0,null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoUrl;
    }

    /**
     * Mutates pagerInfo in place: placeholders are added to data, position is shifted, and data is
     * then replaced by the adapter list. It returns early when the Activity is null or there is no
     * data.
     */
    public static void showGalleryPager(Activity activity, final IPictureDataSupplier pictureDataSupplier, final PageInfo pagerInfo, final IShowImgCallback iShowImgCallback, TransitionCreator transitionCreator) {
        if (activity == null || ParamUtils.isListEmpty(pagerInfo.data)) {
            return;
        }

        SDPLongClickPlugin sdpLongClickPlugin = null;
        // A plugin from the Activity takes precedence. The default one is built per conversation
        // so that saved files can be named after the sender.
        if (activity instanceof IGalleryLongClickProvider) {
            sdpLongClickPlugin = ((IGalleryLongClickProvider) activity).getGalleryLongClickPlugin();
        }
        if (sdpLongClickPlugin == null) {
            IConversation conversation = _IMManager.instance.getConversation(iShowImgCallback
                    .getConversationId());
            sdpLongClickPlugin = getDefaultLongClickPlugin(conversation);
        }

        // A leading placeholder pushes every real item right by one, so position must follow.
        // Example: [A, B, C] at position 1 with both flags set becomes [More, A, B, C, More] at
        // position 2, still on B.
        if (pagerInfo.hasPrePage) {
            pagerInfo.data.add(0, new ChatLoadingMore());
            pagerInfo.position ++;
        }

        if (pagerInfo.hasNextPage) {
            pagerInfo.data.add(new ChatLoadingMore());
        }
        // Every data class that can appear in the list needs a registered binder, including the
        // ChatLoadingMore placeholders. A single tap on a GalleryImage exits the pager.
        Gallery gallery = Gallery
                .with(activity)
                .data(pagerInfo.data)
                .tapExit()
                .position(pagerInfo.position)

                //Optional
                .loader(Loader
                        //Must, Enter the current context, and obtain from Activity, Fragment(method is getActivity())
                        .with(activity)
                        //SDPLongClickPlugin plugin
                        .plugin(sdpLongClickPlugin)
                        //Optional, Add a gesture , return false for in gallery statue,By default, they are consumed inside
                        .gesture(getDefaultImgSingleTapOptions())
                        //Register a viewBinder for each gallery data type
                        .register(ChatGalleryImage.class, new GalleryImageViewBinder<>())
                        .register(ChatOriginalImage.class, new OriginalImageViewBinder<>())
                        .register(ChatLocalGalleryVideo.class, new GalleryVideoViewBinder<>())
                        .register(ExoGalleryData.class, new IMExoVideoViewBinder<>())
                        .register(ChatLoadingMore.class, new ChatLoadingMoreViewBinder())
                );
        // Without a tracker the pager opens with no transition from the chat row.
        if (transitionCreator != null) {
            gallery.tracker(transitionCreator);
        }
        GalleryPager pager = gallery.start();
        String conversationId = iShowImgCallback == null ? null : iShowImgCallback.getConversationId();

        //处理图片列表按钮
        if (pagerInfo.needListBtn && !TextUtils.isEmpty(conversationId)) {
            ChatImgPagerExtView extView = new ChatImgPagerExtView(activity, iShowImgCallback
                    .getConversationId(), pagerInfo);
            // The extension view covers the whole pager.
            pager.addExtView(extView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // When there is nothing before or after, no placeholders were added and no paging listener
        // is needed.
        if (!pagerInfo.hasNextPage && !pagerInfo.hasPrePage) {
            //不需要做分页处理
            return;
        }

        ViewPager viewPager = pager.getViewPager();
        PagerAdapter adapter = viewPager.getAdapter();

        List<GalleryData> mDatas = null;
        // Only a RecyclePagerAdapter exposes its data list. With any other adapter the pager stays
        // unpaged.
        if (adapter instanceof RecyclePagerAdapter) {
            mDatas = ((RecyclePagerAdapter) adapter).getDatas();
        }

        if (mDatas == null) {
            //严重问题，应该是不会出现的
            return;
        }

        // The listener must work on the list the pager actually displays, placeholders included,
        // so the copy built earlier is replaced by the adapter's list.
        pagerInfo.data = mDatas;
        LoadMorePageChageListener morePageChageListener = new
                LoadMorePageChageListener(pager.getPager(), pictureDataSupplier, pagerInfo);
        //处理分页
        pager.getPager().addOnPageChangeListener(morePageChageListener);
    }

    /**
     * Same four actions as the conversation-aware variant, but the save item gets no file-name
     * generator here.
     */
    public static SDPLongClickPlugin getDefaultLongClickPlugin() {
        return new SDPLongClickPlugin.Builder()
                .item(new SystemShareClickItem())
                .item(new QRDetectClickItem())
                .item(new ViewInBrowseClickItem())
                .item(new SaveClickItem())
                .build();
    }

    /**
     * Builds a name of the form date (yyyy.MM.dd), underscore, display name, underscore, current
     * milliseconds. The clock is read twice, so the date and the millisecond suffix come from
     * separate reads. The lookup blocks the calling thread until the contact cache emits. If it
     * throws, the raw username is used instead.
     */
    public static String genFileNamePix(String username) {
        CharSequence userNick = username;

        try {
            userNick = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER,
                    username).toBlocking().first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer uri = new StringBuffer();
        uri.append(TimeUtils.millasToDate(System.currentTimeMillis(), "yyyy.MM.dd"))
                .append("_").append(userNick).append("_").append(System.currentTimeMillis());
        return uri.toString();
    }

    public static SDPLongClickPlugin getDefaultLongClickPlugin(final IConversation conversation) {
        // Names the saved file after the sender of the shown message, found by conversation and
        // local message id. It falls back to the conversation name and returns an empty string if
        // neither is available.
        SaveClickItem.IGenFileName fileName = new SaveClickItem.IGenFileName() {
            @Override
            public String genFileName(GalleryData galleryData) {
                String username = "";
                if (galleryData instanceof IChatGalleryData) {
                    // A null conversation passes a null conversation id into the message lookup.
                    IMMessage msg = MessageDbOperator.getMessageByLocalMsgId(conversation == null
                            ? null : conversation.getConversationId(), ((
                            IChatGalleryData) galleryData)
                            .getLocalMsgId());
                    if (msg != null) {
                        username = genFileNamePix(msg.getSender());
                    }
                }
                if (TextUtils.isEmpty(username) && conversation != null) {
                    username = genFileNamePix(conversation.getName());
                }
                return username;
            }
        };
        return new SDPLongClickPlugin.Builder()
                .item(new SystemShareClickItem())
                .item(new QRDetectClickItem())
                .item(new ViewInBrowseClickItem())
                .item(new SaveClickItem(fileName))
                .build();
    }

    /**
     * A single tap on an image page closes the gallery.
     */
    public static GestureListenerOptions<GalleryImage> getDefaultImgSingleTapOptions() {
        return GestureListenerOptions.singleTap(GalleryImage.class, new OnTapExitListener());
    }

    /**
     * Returns null unless the Activity is live and is an IChatViewCallActivity with a
     * RecyclerView, so only chat screens get the animated transition.
     */
    public static TransitionCreator getTransitionCreator(Activity activity) {
        if (activity == null || activity.isFinishing() || !(activity instanceof IChatViewCallActivity)) {
            return null;
        }
        final RecyclerView recyclerView = ((IChatViewCallActivity) activity).getRecyclerView();
        if (recyclerView == null) {
            return null;
        }

        return new TransitionCreator() {
            @Override
            public GestureTransitions<Integer> getTransitions(final GalleryPager galleryPager) {

                // When the pager leaves the window, the chat list is made visible again if it was
                // left hidden.
                galleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (recyclerView.getVisibility() != View.VISIBLE) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                return GestureTransitions.from(new ChatFromRecyclerViewListener(recyclerView,
                        new SimpleTracker() {
                            @Override
                            protected View getViewAt(int position) {
                                // Maps a pager position to the chat row to animate from. The
                                // position indexes the adapter's list, placeholders included. The
                                // data item's local message id is then matched against the visible
                                // picture and video rows.
                                int childCount = recyclerView.getChildCount();
                                ViewPager viewPager = galleryPager.getViewPager();
                                if (viewPager == null) {
                                    return null;
                                }
                                PagerAdapter adapter = viewPager.getAdapter();
                                List<GalleryData> mDatas = null;
                                if (adapter instanceof RecyclePagerAdapter) {
                                    mDatas = ((RecyclePagerAdapter) adapter).getDatas();
                                }
                                // Out-of-range positions, items that are not IChatGalleryData, and
                                // items without a local id have no source view.
                                if (mDatas == null || position < 0 || position >= mDatas.size()) {
                                    return null;
                                }
                                GalleryData galleryData = mDatas.get(position);
                                String localMsgId = null;
                                if (galleryData instanceof IChatGalleryData) {
                                    localMsgId = ((IChatGalleryData) galleryData).getLocalMsgId();
                                }
                                if (TextUtils.isEmpty(localMsgId)) {
                                    return null;
                                }

                                // Only attached children are scanned, so a row scrolled off screen
                                // gives null. A matching-type row with no data stops the search at
                                // once.
                                for (int i = 0; i < childCount; i++) {
                                    View child = recyclerView.getChildAt(i);
                                    if (child instanceof ChatItemView_Picture || child instanceof
                                            ChatItemView_Video) {
                                        ISDPMessage itemMessage = ((IChatListItem) child)
                                                .getData();
                                        if (itemMessage == null) {
                                            return null;
                                        }

                                        if (localMsgId.equals(itemMessage.getLocalMsgID())) {
                                            return ((IShowImgCallback) child).getImageView();
                                        }
                                    }
                                }
                                return null;

                            }
                        }));
            }
        };
    }

    /**
     * The chat list is never scrolled to bring the source row into view (no auto scroll), so rows
     * off screen produce no view to animate from.
     */
    private static class ChatFromRecyclerViewListener extends FromRecyclerViewListener<Integer> {

        public ChatFromRecyclerViewListener(RecyclerView view, FromTracker<Integer> tracker) {
            super(view, tracker, false);
        }
    }

    /**
     * Fallback supplier for a conversation. Its first frame holds at most the picture key of the
     * clicked message, and later frames are queried by conversation and message time. It never
     * requests the list button.
     */
    private static class DefaultPictureDataSupplier implements IPictureDataSupplier {

        private String mConvId;
        private String mStartLocalMsgId;
        public DefaultPictureDataSupplier(String convId, String startLocalId) {
            mConvId = convId;
            mStartLocalMsgId = startLocalId;
        }

        @Override
        public FirstFrameData getFirstFrameMsgPicture() {
            List<PictureKeyMessage> list = new ArrayList<>();
            PictureKeyMessage keyMessage = PictureKeyTableOperator.getPictureKey(mStartLocalMsgId);
            // If no key exists for the local id, the list is empty, no position matches, and
            // onClick falls back to the callback's thumbnail data.
            if (keyMessage != null) {
                list.add(keyMessage);
            }

            return FirstFrameData.hasLastNext(list);
        }

        @Override
        public List<PictureKeyMessage> getNextFrameMsgPicture(long mLastMsgTime, int frameCount) {
            // Fetches up to frameCount picture keys after the given time in this conversation.
            // getLastFrameMsgPicture does the same for keys before the given time.
            return PictureKeyTableOperator.getPictureKeyListAfter(mConvId, mLastMsgTime, frameCount);

        }

        @Override
        public List<PictureKeyMessage> getLastFrameMsgPicture(long mFirstMsgTime, int i) {
            return PictureKeyTableOperator.getPictureKeyListBefore(mConvId, mFirstMsgTime, i);
        }

        @Override
        public boolean isNeedPicListButton() {
            return false;
        }
    }
}
