/*
 * Extends a ViewPager gallery when the user stops on its first or last page. It loads 40 picture
 * messages older than PageInfo.firstMsgTime or newer than lastMsgTime on the IO scheduler. It
 * turns them into GalleryData and merges them into the shared PageInfo.data on the main thread
 * before refreshing the adapter. New items go after the first entry or before the last entry of
 * the list, and that edge entry is removed once its side has no more pages. Only one load runs at
 * a time, and the scroll state is passed as a flag observable to RxUtils.transformPauseControlObs
 * along with the load.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class LoadMorePageChageListener implements ViewPager.OnPageChangeListener {

	/**
	 * Non-null while a load is in flight; onCompleted or onError sets it back to null so the next
	 * idle state can start another load.
	 */
	private Subscription mLoadMoreSub;

	private ViewPager mViewPager;
	private IPictureDataSupplier mPictureDataSupplier;
	private PageInfo mPageInfo;

	/**
	 * Emits true while the pager is dragging or settling and false when it is idle; the load
	 * observables are combined with this stream.
	 */
	private BehaviorSubject<Boolean> mPauseCtrlObs = BehaviorSubject.create();

	public LoadMorePageChageListener(ViewPager viewPager, IPictureDataSupplier pictureDataSupplier, PageInfo pageInfo) {
		mViewPager = viewPager;
		mPictureDataSupplier = pictureDataSupplier;
		mPageInfo = pageInfo;
	}

	private boolean isActivityFinishing() {
		Activity activity = StyleUtils.contextWrapperToActivity(mViewPager.getContext());
		// If no Activity can be found, this counts as finishing, so loaded results are dropped.
		if (activity == null) {
			return true;
		}
		return activity.isFinishing();
	}

	private Activity getActivity() {
		return StyleUtils.contextWrapperToActivity(mViewPager.getContext());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The state is published before the early return so that every change, not only idle,
		// reaches the pause stream.
		mPauseCtrlObs.onNext(state != ViewPager.SCROLL_STATE_IDLE);
		if (state != ViewPager.SCROLL_STATE_IDLE) {
			return;
		}

		// Skips starting a second load while one is still pending, which also stops duplicate
		// inserts.
		if (mLoadMoreSub != null) {
			return;
		}

		// Index 0 is checked first, so a list of one item only ever tries the older side.
		if (mViewPager.getCurrentItem() == 0) {
			if (mPageInfo.hasPrePage) {
				loadMoreBefore();
			}
		} else if (mViewPager.getCurrentItem() == mPageInfo.data.size() - 1) {
			if (mPageInfo.hasNextPage) {
				loadMoreAfter();
			}
		}
	}

	private Observable<Map<String, Object>> loadMoreBeforeObs() {
		Observable<Map<String, Object>> ret;
		ret = Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
			@Override
			public void call(Subscriber<? super Map<String, Object>> subscriber) {
				List<PictureKeyMessage> msgList = null;
				try {
					// A failure in the supplier yields an empty list, which sets hasPrePage to
					// false and removes the first edge entry.
					msgList = mPictureDataSupplier.getLastFrameMsgPicture(mPageInfo.firstMsgTime, 40);
				} catch (Exception e) {
					e.printStackTrace();
					msgList = new ArrayList<>();
				}
				// Fewer than 40 results means there are no older messages; exactly 40 assumes more
				// may exist.
				boolean hasPrePage = msgList.size() >= 40;


				// This becomes the smallest time among messages that convert to GalleryData;
				// skipped messages affect neither this time nor count.
				long firstMsgTime = mPageInfo.firstMsgTime;
				List<GalleryData> galleryDatas = new ArrayList<>();
				for (PictureKeyMessage msg : msgList) {
					GalleryData galleryData = ShowImgManager.makeGalleryData(getActivity(), msg);
					if (galleryData != null) {
						galleryDatas.add(galleryData);
						if (firstMsgTime > msg.getTime()) {
							firstMsgTime = msg.getTime();
						}
					}
				}
				int count = galleryDatas.size();

				Map<String, Object> map = new HashMap<>();
				map.put("hasPrePage", hasPrePage);
				map.put("galleryDatas", galleryDatas);
				map.put("firstMsgTime", firstMsgTime);
				map.put("count", count);

				subscriber.onNext(map);
				subscriber.onCompleted();
			}
		});
		// The query runs off the main thread, while the result is delivered on the main thread
		// because onNext changes the adapter data and the pager.
		ret = ret.subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
		return ret;
	}

	private void loadMoreBefore() {
		Observable<Map<String, Object>> ret;
		ret = RxUtils.transformPauseControlObs(mPauseCtrlObs.distinctUntilChanged(), loadMoreBeforeObs());
		// take(1) keeps only the first result, which ends the subscription and clears
		// mLoadMoreSub.
		mLoadMoreSub = ret.take(1).subscribe(new Subscriber<Map<String, Object>>() {
			@Override
			public void onCompleted() {
				mLoadMoreSub = null;
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				mLoadMoreSub = null;
			}

			@Override
			public void onNext(Map<String, Object> map) {
				// When the activity is finishing the result is ignored, though onCompleted still
				// clears mLoadMoreSub.
				if (isActivityFinishing()) {
					return;
				}
				mPageInfo.hasPrePage = (boolean) map.get("hasPrePage");
				mPageInfo.firstMsgTime = (long) map.get("firstMsgTime");
				mPageInfo.count += (int) map.get("count");

				List<GalleryData> galleryDatas = (List<GalleryData>) map.get("galleryDatas");
				// Inserting at index 1 keeps the first edge entry at index 0.
				mPageInfo.data.addAll(1, galleryDatas);

				// The current item was index 0, so this points at the last inserted item, next to
				// the page that was at index 1. For example, 5 inserted items give 5, or 4 once
				// index 0 is removed.
				int pos = mViewPager.getCurrentItem() + galleryDatas.size();
				if (!mPageInfo.hasPrePage) {
					mPageInfo.data.remove(0);
					pos = pos - 1;
				}
				mViewPager.getAdapter().notifyDataSetChanged();
				mViewPager.setCurrentItem(pos, false);
			}
		});
	}

	private Observable<Map<String, Object>> loadMoreAfterObs() {
		Observable<Map<String, Object>> ret;
		ret = Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
			@Override
			public void call(Subscriber<? super Map<String, Object>> subscriber) {
				List<PictureKeyMessage> msgList = null;
				try {
					// The same page size of 40 as the older side; a failure gives an empty list
					// and hasNextPage false.
					msgList = mPictureDataSupplier.getNextFrameMsgPicture(mPageInfo.lastMsgTime, 40);
				} catch (Exception e) {
					e.printStackTrace();
					msgList = new ArrayList<>();
				}
				boolean hasNextPage = msgList.size() >= 40;

				long lastMsgTime = mPageInfo.lastMsgTime;
				List<GalleryData> galleryDatas = new ArrayList<>();
				for (PictureKeyMessage msg : msgList) {
					GalleryData galleryData = ShowImgManager.makeGalleryData(getActivity(), msg);
					if (galleryData != null) {
						galleryDatas.add(galleryData);
						// This tracks the largest time among converted messages so that the next
						// load continues after it.
						if (lastMsgTime < msg.getTime()) {
							lastMsgTime = msg.getTime();
						}
					}
				}
				int count = galleryDatas.size();

				Map<String, Object> map = new HashMap<>();
				map.put("hasNextPage", hasNextPage);
				map.put("galleryDatas", galleryDatas);
				map.put("lastMsgTime", lastMsgTime);
				map.put("count", count);

				subscriber.onNext(map);
				subscriber.onCompleted();
			}
		});
		ret = ret.subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
		return ret;
	}

	private void loadMoreAfter() {
		Observable<Map<String, Object>> ret;
		ret = RxUtils.transformPauseControlObs(mPauseCtrlObs.distinctUntilChanged(), loadMoreAfterObs());
		mLoadMoreSub = ret.take(1).subscribe(new Subscriber<Map<String, Object>>() {
			@Override
			public void onCompleted() {
				mLoadMoreSub = null;
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				mLoadMoreSub = null;
			}

			@Override
			public void onNext(Map<String, Object> map) {
				if (isActivityFinishing()) {
					return;
				}
				mPageInfo.lastMsgTime = (long) map.get("lastMsgTime");
				mPageInfo.hasNextPage = (boolean) map.get("hasNextPage");
				mPageInfo.count += (int) map.get("count");

				List<GalleryData> galleryDatas = (List<GalleryData>) map.get("galleryDatas");
				// Inserting before the last entry pushes that entry forward. The current index,
				// which was the last one, now shows the first new item, so no setCurrentItem is
				// needed. For example, size 10 at index 9 with 5 new items puts them at 9 to 13
				// and the edge entry at 14.
				mPageInfo.data.addAll(mPageInfo.data.size() - 1, galleryDatas);

				if (!mPageInfo.hasNextPage) {
					mPageInfo.data.remove(mPageInfo.data.size() - 1);
				}

				mViewPager.getAdapter().notifyDataSetChanged();
			}
		});
	}
}
