/*
 * Adds a bottom button and message-recall handling to a chat image GalleryPager. The button opens
 * the chat image list at the message on screen, or at position 0 when that page has no local
 * message id, and exits the pager 200 ms later. A recall subscription made at construction exits
 * the pager when the recalled message is the one shown. Otherwise it removes that message from the
 * adapter's data and re-selects the current image at its new index. Both paths find the pager by
 * walking the parent chain and caching it until the view is detached, which also ends the
 * subscription.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.nd.module_im.R;
import com.nd.module_im.im.chatImage.ChatImageListUtil;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.module_im.im.widget.chat_listitem.showImg.PageInfo;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.DecorUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 聊天界面图片Pager的扩展布局
 * <p>
 */
public class ChatImgPagerExtView extends RelativeLayout {

    /**
     * Supplies the data list the bottom button indexes by the pager's current item.
     */
    private PageInfo mPageInfo;
    private GalleryPager mPager;
    private Subscription mSubscription;

    public ChatImgPagerExtView(Context context, final String conversationId, PageInfo pageInfo) {
        super(context);
        // init and initEvent run before mPageInfo is assigned; this works because mPageInfo is
        // only read later inside the click listener.
        init(conversationId);
        initEvent();
        mPageInfo = pageInfo;
    }

    private void init(final String conversationId) {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_item_picture_bottom_btn, this, true);
        View viewBottomMarker = findViewById(R.id.chat_picture_bottom_btn);

        DecorUtils.marginForStatusBar(viewBottomMarker);
        viewBottomMarker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final GalleryPager pager	= getGalleryPager();
                if (pager == null)
                    return;

                String localMsgId = null;
                // Relies on mPageInfo.data being in the same order as the pager's pages.
                final GalleryData data = mPageInfo.data.get(pager.getCurrentItem());
                if (data instanceof IChatGalleryData) {
                    localMsgId = ((IChatGalleryData) data).getLocalMsgId();
                }

                // Without a local message id the list opens from position 0; otherwise it starts
                // at that message.
                if (TextUtils.isEmpty(localMsgId)) {
                    ChatImageListUtil.startChatImageListDefault(view.getContext(), conversationId, 0);
                } else {
                    ChatImageListUtil.startChatImageListDefaultByStartMsgId(view.getContext(), conversationId, localMsgId);
                }

                // The exit runs 200 ms after the list is started, posted on the button's queue;
                // any exception from exit is printed rather than thrown.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pager.exit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);

            }
        });
    }

    private void initEvent() {

        // At construction mSubscription is null, so the recall stream is subscribed once per view.
        if (!RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription = _IMManager.instance.getMsgRecalled()
                .compose(RxJavaUtils.<ISDPMessage>applyDefaultSchedulers())
                .subscribe(new Action1<ISDPMessage>() {
                    @Override
                    public void call(ISDPMessage sdkMessage) {
                        final GalleryPager pager = getGalleryPager();
                        if (pager == null) {
                            return;
                        }

                        RecyclePagerAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }

                        final List<GalleryData> dataList = adapter.getDatas();
                        if (ParamUtils.isListEmpty(dataList)) {

                            return;
                        }

                        final int pos = pager.getCurrentItem();
                        // Positions past the end of the adapter's list are ignored.
                        if (pos < -1 || pos >= dataList.size()) {
                            return;
                        }

                        final GalleryData curData = dataList.get(pos);
                        final String localMsgId = sdkMessage.getLocalMsgID();
                        // 撤回消息为当前显示的消息
                        if (isSameMessageItem(curData, localMsgId)) {
                            // The recalled message is on screen, so the whole gallery closes
                            // instead of editing the list.
                            pager.exit();
                        } else {
                            // 撤回的不是当前显示的消息
                            for (Iterator<GalleryData> iterator = dataList.iterator(); iterator.hasNext(); ) {
                                final GalleryData item = iterator.next();
                                if (isSameMessageItem(item, localMsgId)) {
                                    // 消息已被撤回, 将数据从数据源中移除
                                    iterator.remove();
                                }
                            }

                            // 1. 更新数据源
                            adapter.notifyDataSetChanged();

                            // 2. 更新当前数据项的位置
                            ViewPager viewPager = pager.getViewPager();
                            if (viewPager == null) {
                                return;
                            }

                            // Finds the shown item's new index after removal, e.g. showing index 3
                            // with index 1 recalled gives 2; the jump has no animation so the same
                            // image stays on screen.
                            final int newPosition = dataList.indexOf(curData);
                            if (newPosition < 0 || newPosition >= adapter.getCount()) {
                                return;
                            }
                            viewPager.setCurrentItem(newPosition, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable ex) {
                        ex.printStackTrace();
                    }
                });
        }

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Ends the recall subscription and clears the cached pager; initEvent runs only
                // from the constructor, so the subscription is not made again on reattach.
                if (RxJavaUtils.isSubscribed(mSubscription)) {
                    mSubscription.unsubscribe();
                }
                mPager = null;
            }
        });
    }

    /**
     * Matches on the local message id; entries without such an id, or with a null id, never match.
     */
    private boolean isSameMessageItem(GalleryData item, String localMsgId) {
        if (item instanceof IChatGalleryData) {
            final String itemPath = ((IChatGalleryData) item).getLocalMsgId();
            if (itemPath != null && itemPath.equals(localMsgId)) {
                return true;
            }
        }
        return false;
    }

    private RecyclePagerAdapter getAdapter() {
        final GalleryPager pager = getGalleryPager();
        if (pager == null) {
            return null;
        }
        ViewPager viewPager = pager.getViewPager();
        // The adapter is cast to RecyclePagerAdapter so its data list can be edited directly.
        return (RecyclePagerAdapter) viewPager.getAdapter();
    }

    /**
     * Same parent walk as the button uses: the first GalleryPager ancestor is cached, and null is
     * returned without caching when none is found.
     */
    private GalleryPager getGalleryPager() {
        if (mPager == null) {
            ViewParent parent = null;
            while(mPager == null) {
                if (parent == null) {
                    parent = getParent();
                } else {
                    parent = parent.getParent();
                }

                if (parent == null) {
                    return mPager;
                }

                if (parent instanceof GalleryPager) {
                    mPager = (GalleryPager) parent;
                }
            }
        }
        return mPager;
    }
}
