/*
 * Stands in for the live list presenter with fixed sample data and no network access.
 * getBroadcastList pushes four banners and eight broadcasts to the view at once. getMoreBroadcast
 * waits two seconds on a timer and then, on the main thread, either appends another eight
 * broadcasts or reports that nothing more is available. Each item is a private stub entity that
 * carries only a title and an image URL.
 */
package com.nd.sdp.live.impl.list.presenter;

import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MockLiveListPresenterImpl implements ILiveListPresenter {
	/**
	 * View that receives every result; it is set once in the constructor and called without a null
	 * check.
	 */
	private ILiveListPresenter.View mView;

	public MockLiveListPresenterImpl(ILiveListPresenter.View view) {
		this.mView = view;
	}

	@Override
	public void getBroadcastList(long catalog_id, boolean position) {
		// The arguments are ignored: every call builds the same four banners and eight broadcasts
		// and hands them to the view synchronously on the caller's thread, stamped with the
		// current device time.
		List<BannerEntity> mData = new ArrayList<>();
		mData.add(new MockBannerEntity("测试标题1", "https://photo.tuchong.com/409901/f/28922424.jpg"));
		mData.add(new MockBannerEntity("测试标题2", "https://photo.tuchong.com/1071252/f/10908666.jpg"));
		mData.add(new MockBannerEntity("测试标题3", "https://photo.tuchong.com/1052510/f/29316893.jpg"));
		mData.add(new MockBannerEntity("测试标题4", "https://photo.tuchong.com/438396/f/17257615.jpg"));
		List<VideoLiveBroadcast> mImgData = new ArrayList<>();
		mImgData.add(new MockVideoBroadCast("测试标题1", "https://photo.tuchong.com/409901/f/28922424.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题2", "https://photo.tuchong.com/1071252/f/10908666.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题3", "https://photo.tuchong.com/1052510/f/29316893.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题4", "https://photo.tuchong.com/438396/f/17257615.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题5", "https://photo.tuchong.com/253170/f/30701834.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题6", "https://photo.tuchong.com/409901/f/28922304.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题7", "https://photo.tuchong.com/1071252/f/10908643.jpg"));
		mImgData.add(new MockVideoBroadCast("测试标题8", "https://photo.tuchong.com/1205980/f/16548188.jpg"));
		mView.setListData(mData, mImgData, System.currentTimeMillis());
	}

	@Override
	public void getMoreBroadcast(int offset, long catalog_id, boolean position) {
		// Only offset 5 ends paging; any other offset, including a repeated one, appends the same
		// eight items again, so the list keeps growing until a load is requested at offset 5.
		if (offset == 5) {
			// The two-second timer imitates network delay, and observeOn moves the callback to the
			// Android main thread so the view can be updated there; the returned subscription is
			// not stored.
			Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
				@Override
				public void call(Long aLong) {
					mView.setNoMoreData();
				}
			});
		} else {
			Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
				@Override
				public void call(Long aLong) {
					List<VideoLiveBroadcast> mImgData = new ArrayList<>();
					mImgData.add(new MockVideoBroadCast("测试标题1", "https://photo.tuchong.com/409901/f/28922424.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题2", "https://photo.tuchong.com/1071252/f/10908666.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题3", "https://photo.tuchong.com/1052510/f/29316893.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题4", "https://photo.tuchong.com/438396/f/17257615.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题5", "https://photo.tuchong.com/253170/f/30701834.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题6", "https://photo.tuchong.com/409901/f/28922304.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题7", "https://photo.tuchong.com/1071252/f/10908643.jpg"));
					mImgData.add(new MockVideoBroadCast("测试标题8", "https://photo.tuchong.com/1205980/f/16548188.jpg"));
					mView.addListData(mImgData, System.currentTimeMillis());

				}
			});
		}
	}

	/**
	 * Empty, like every appoint, follows and node loader below it, so this stub answers only the
	 * broadcast list calls above.
	 */
	@Override
	public void onDestroy() {

	}

	@Override
	public void getAppointList() {

	}

	@Override
	public void getMoreAppointList(int offset) {

	}

	@Override
	public void getFollowsList() {

	}

	@Override
	public void getMoreFollowsList(int offset) {

	}

	@Override
	public void getNodeBroadcastList(String baseObjectId) {

	}

	@Override
	public void getNodeMoreBroadcast(String baseObjectId, int offset) {

	}

	/**
	 * Banner stub that returns the given title as its name and the given URL as its banner path;
	 * no other BannerEntity state is set.
	 */
	private static class MockBannerEntity extends BannerEntity {

		private String mTitle;
		private String mUrl;

		MockBannerEntity(String title, String url) {
			this.mTitle = title;
			this.mUrl = url;
		}

		@Override
		public String getName() {
			return mTitle;
		}

		@Override
		public String getBannerPath() {
			return mUrl;
		}
	}

	/**
	 * Broadcast stub carrying only a title and an image URL, exposed through getName and
	 * getBannerPath.
	 */
	private static class MockVideoBroadCast extends VideoLiveBroadcast {
		private String mTitle;
		private String mUrl;

		MockVideoBroadCast(String title, String url) {
			this.mTitle = title;
			this.mUrl = url;
		}

		@Override
		public String getName() {
			return mTitle;
		}

		@Override
		public String getBannerPath() {
			return mUrl;
		}
	}
}
