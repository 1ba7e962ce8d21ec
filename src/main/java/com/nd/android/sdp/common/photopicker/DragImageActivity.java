/*
 * Shows photos passed in an intent as a three-column grid that the user reorders by dragging, and
 * hands the new order back to the caller. Drags reported by the touch helper reach
 * itemTouchOnMove, which reorders the shared list and notifies the adapter. The adapter's move
 * notification then reaches the data observer, which renumbers the affected items after a short
 * delay. The done menu item returns the reordered photos with RESULT_OK, and every menu item
 * closes the screen. A hint toast about long-press sorting appears only on the first open.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.adapter.DragImageListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.event.CallbackItemTouch;
import com.nd.android.sdp.common.photopicker.event.ItemTouchHelperCallback;
import com.nd.android.sdp.common.photopicker.widget.SpacesItemDecoration;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DragImageActivity extends CommonBaseCompatActivity implements CallbackItemTouch {
	private static final String TAG = "DragImageActivity";

	/**
	 * Intent extra key used both for the photos passed in by start and for the reordered photos
	 * returned in the result.
	 */
	public static final String PARAM_PHOTO_LIST = "photo_list";
	/**
	 * Preferences file and key recording whether the sort hint has been shown; the key reads as
	 * true when it is absent.
	 */
	public static final String SHARED_DRAG_CONFIG = "drag_config";
	public static final String KEY_FIRST_OPEN = "first_open";

	/**
	 * Photos in current grid order, each with its 1-based position; the adapter holds this same
	 * list, so swaps here change what the grid shows.
	 */
	private List<PhotoWithPosition> mPhotoWithPositions;
	private DragImageListAdapter mAdapter;
	private CompositeSubscription mCompositeSubscription;
	/**
	 * Receives the notifyItemMoved calls made in itemTouchOnMove; each one schedules a 100 ms
	 * timer whose subscription is tracked so onDestroy can cancel it.
	 */
	private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			// 修改成顺序
			mCompositeSubscription.add(Observable.timer(100, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							// The timer can fire after the screen is closing; the adapter is left
							// alone then.
							if (isFinishing()) {
								return;
							}
							// Only indices between the two ends changed order, so only they are
							// renumbered; e.g. a move from 4 to 1 sets indices 1 to 4 to positions
							// 2 to 5.
							int start = Math.min(fromPosition, toPosition);
							int end = Math.max(fromPosition, toPosition);
							for (int i = start; i < end + 1; i++) {
								PhotoWithPosition photoWithPosition = mPhotoWithPositions.get(i);
								photoWithPosition.position = i + 1;
								mAdapter.notifyItemChanged(i);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							Log.e(TAG, "AdapterDataObserver: " + throwable.getMessage());
						}
					}));

		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picker_activity_drag_image);
		initComponent();
	}

	private void initComponent() {
		// Created before the empty-list check, so onDestroy always has a subscription to cancel.
		mCompositeSubscription = new CompositeSubscription();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		Intent intent = getIntent();
		ArrayList<Photo> photoList = intent.getParcelableArrayListExtra(PARAM_PHOTO_LIST);
		// With no photos the activity closes before mAdapter is set, which is why onDestroy checks
		// it for null.
		if (photoList == null || photoList.isEmpty()) {
			finish();
			return;
		}
		mPhotoWithPositions = initPhotoWithPositions(photoList);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		int spacing = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);
		recyclerView.setLayoutManager(gridLayoutManager);
		// 防止移动后闪动
		recyclerView.setItemAnimator(null);
		recyclerView.addItemDecoration(new SpacesItemDecoration(spacing));
		mAdapter = new DragImageListAdapter(this, mPhotoWithPositions);
		recyclerView.setAdapter(mAdapter);
		mAdapter.registerAdapterDataObserver(mObserver);
		// The callback reports drags back to this activity through itemTouchOnMove.
		ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(this);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		setToastIfFirst();
	}

	/**
	 * Positions start at 1, e.g. three photos get positions 1, 2 and 3.
	 */
	private List<PhotoWithPosition> initPhotoWithPositions(ArrayList<Photo> photoList) {
		List<PhotoWithPosition> photoWithPositions = new ArrayList<>();
		for (int i = 0; i < photoList.size(); i++) {
			photoWithPositions.add(new PhotoWithPosition(photoList.get(i), i + 1));
		}
		return photoWithPositions;
	}

	/**
	 * The flag is cleared with apply before the toast is built, so the hint shows at most once per
	 * install of these preferences.
	 */
	private void setToastIfFirst() {
		SharedPreferences sharedPreferences = getSharedPreferences(SHARED_DRAG_CONFIG, MODE_PRIVATE);
		boolean firstOpen = sharedPreferences.getBoolean(KEY_FIRST_OPEN, true);
		if (firstOpen) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(KEY_FIRST_OPEN, false);
			editor.apply();
			Toast toast = new Toast(this);
			View view = getLayoutInflater().inflate(R.layout.picker_view_toast, null);
			TextView textView = (TextView) view.findViewById(R.id.toast_text);
			textView.setText(R.string.picker_long_click_to_sort);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAdapter != null) {
			mAdapter.unregisterAdapterDataObserver(mObserver);
		}
		// Cancels any pending renumber timers so they cannot run after destruction.
		mCompositeSubscription.unsubscribe();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.picker_menu_drag_done, menu);
		MenuItem menuItem = menu.findItem(R.id.done);
		menuItem.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_confirm));
		return super.onCreateOptionsMenu(menu);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only done sets a result; for any other item, such as the up button, the activity
		// finishes without one and the caller gets RESULT_CANCELED.
		if (item.getItemId() == R.id.done) {
			finishResult();
		}
		finish();
		return true;
	}

	private void finishResult() {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra(PARAM_PHOTO_LIST, getPhotos());
		setResult(RESULT_OK, intent);
	}

	/**
	 * Drops the positions and returns photos in their current dragged order.
	 */
	private ArrayList<Photo> getPhotos() {
		ArrayList<Photo> arrayList = new ArrayList<>();
		for (int i = 0; i < mPhotoWithPositions.size(); i++) {
			arrayList.add(mPhotoWithPositions.get(i).photo);
		}
		return arrayList;
	}

	@Override
	public void itemTouchOnMove(int oldPosition, int newPosition) {
		// Moves the dragged item one step at a time so the items in between shift by one, instead
		// of exchanging the two ends; e.g. old 1, new 3 swaps (1,2) then (2,3).
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(mPhotoWithPositions, i, i + 1);
			}
		} else {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(mPhotoWithPositions, i, i - 1);
			}
		}
		// This notification reaches mObserver, which renumbers the affected range.
		mAdapter.notifyItemMoved(oldPosition, newPosition);
	}

	/**
	 * Starts for result; the caller reads the reordered list from PARAM_PHOTO_LIST in its result
	 * intent.
	 */
	public static void start(Activity activity, int requestCode, ArrayList<Photo> photoList) {
		Intent intent = new Intent(activity, DragImageActivity.class);
		intent.putParcelableArrayListExtra(DragImageActivity.PARAM_PHOTO_LIST, photoList);
		activity.startActivityForResult(intent, requestCode);
	}
}
