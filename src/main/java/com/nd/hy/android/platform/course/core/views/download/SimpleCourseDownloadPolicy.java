/*
 * Builds the rows of a course catalog list used for choosing downloads, picking phone or tablet
 * layouts and holders by CourseDeviceModeUtil.isPad(). Chapter and part rows show only a title,
 * and tablet chapter rows also flip an arrow to match the expanded state. Resource rows show a
 * type icon with a length text, a lock icon, a selection checkbox and download progress read from
 * ResourceStatusProvider. Checkbox state goes through the OnResourceCheckedBridge, which must be
 * set before any resource row is populated, because populating and clicking call it without a null
 * check. Tapping a row whose checkbox is disabled instead pauses or restarts its download task
 * through DownloadManager.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.widget.CircleProgressBar;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

import java.io.Serializable;

public class SimpleCourseDownloadPolicy implements Serializable {



	/**
	 * Transient, so it is not serialized with the policy and stays null after deserialization
	 * until setOnResourceCheckedBridge is called again.
	 */
	transient OnResourceCheckedBridge mOnResourceCheckedBridge;

	public void setOnResourceCheckedBridge(OnResourceCheckedBridge iOnResourceCheckedBridge) {
		this.mOnResourceCheckedBridge = iOnResourceCheckedBridge;
	}

	/**
	 * Returns the row layout for an item type, using the pad variant on tablets; an unhandled type
	 * falls out of the switch and throws IllegalArgumentException.
	 */
	public int getItemLayoutId(ItemType type){
		switch (type) {
			case CHAPTER:
				return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_chapter
						: R.layout.ele_cs_list_item_study_chapter;
			case PART:
				return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_part
						: R.layout.ele_cs_list_item_study_part;
			case RESOURCE:
				return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_dl_res
						: R.layout.ele_cs_list_item_study_dl_res;
		}
		throw new IllegalArgumentException("error type");
	}

	/**
	 * Pairs with getItemLayoutId. Only chapters get a separate tablet holder, so the pad part and
	 * resource layouts must contain the same view ids as the phone ones.
	 */
	public BaseStudyViewHolder getViewHolderFromType(View view,ItemType type){
		switch (type) {
			case CHAPTER:
				if (CourseDeviceModeUtil.isPad()) {
					return new ChapterTabletViewHolder(view);
				}
				return new ChapterPhoneViewHolder(view);
			case PART:
				return new PartViewHolder(view);
			case RESOURCE:
				return new ResourceViewHolder(view);
		}
		throw new IllegalArgumentException("error type");
	}

	/**
	 * Caches the title view in onBindView and fills it in onPopulateView. With null catalog data,
	 * a recycled row keeps whatever title it showed before.
	 */
	public static class ChapterPhoneViewHolder extends
			BaseStudyViewHolder<PlatformCatalog> {

		protected TextView mTvTitle;

		public ChapterPhoneViewHolder(View view) {
			super(view);
		}

		@Override
		public void onBindView(View view) {
			mTvTitle = (TextView) view.findViewById(R.id.tv_catalog_title);
		}

		@Override
		public void onPopulateView(final int position,
                                   final CatalogListItem<PlatformCatalog> item) {
			PlatformCatalog catalog = item.getData();
			if (catalog != null) {
				mTvTitle.setText(catalog.getTitle());
			}
		}

	}

	/**
	 * Reuses the chapter binding unchanged, so the part layout must provide tv_catalog_title.
	 */
	public static class PartViewHolder extends ChapterPhoneViewHolder {
		public PartViewHolder(View view) {
			super(view);
		}
	}

	public static class ChapterTabletViewHolder extends
			BaseStudyViewHolder<PlatformCatalog> {

		protected ImageView mIvArrow;
		protected TextView mTvTitle;

		public ChapterTabletViewHolder(View view) {
			super(view);
		}

		@Override
		public void onBindView(View view) {
			mTvTitle = (TextView) view.findViewById(R.id.tv_catalog_title);
			mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);
		}

		@Override
		public void onPopulateView(final int position,
                                   final CatalogListItem<PlatformCatalog> item) {
			PlatformCatalog catalog = item.getData();
			if (catalog != null) {
				mTvTitle.setText(catalog.getTitle());
				int rotationX;
				if (item.isExpanded()) {
					rotationX = 0;// rotate 0 degree
				} else {
					rotationX = 180;// rotate 180 degree
				}

				// setRotationX turns the arrow about its horizontal axis, so 180 shows a collapsed
				// chapter's arrow upside down relative to the drawable.
				mIvArrow.setRotationX(rotationX);
			}
		}

	}

	/**
	 * Non-static inner class, so each holder reads the enclosing policy's current
	 * mOnResourceCheckedBridge.
	 */
	public class ResourceViewHolder extends BaseStudyViewHolder<PlatformResource>
			implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
		View mRootView;

		CheckBox mCbCheckbox;
		ImageView mIvResLock;
		TextView mTvResTitle;
		TextView mTvResTypeInfo;
		TextView mTvResDlSize;
		CircleProgressBar mCpbProgressBar;
		ImageView mIvStatus;
		ImageView mIvStatusPause;

		public ResourceViewHolder(View view) {
			super(view);
		}

		@Override
		public void onBindView(final View view) {
			mRootView = view;
			mCbCheckbox = (CheckBox) view.findViewById(R.id.cb_checkbox);
			mIvResLock = (ImageView) view.findViewById(R.id.iv_lock);
			mTvResTitle = (TextView) view.findViewById(R.id.tv_res_title);
			mTvResTypeInfo = (TextView) view.findViewById(R.id.tv_res_type_info);
			mTvResDlSize = (TextView) view.findViewById(R.id.tv_res_dl_size);
			mCpbProgressBar = (CircleProgressBar) view.findViewById(R.id.cpb_progressBar);
			mIvStatus = (ImageView) view.findViewById(R.id.iv_status);
			mIvStatusPause = (ImageView) view.findViewById(R.id.iv_status_pause);
		}

		@Override
		public void onPopulateView(final int position,
                                   final CatalogListItem<PlatformResource> item) {
			// The item is stored on the root view first so onClick and onCheckedChanged can
			// recover the row's current item after the view is recycled.
			mRootView.setTag(item);
			mTvResTitle.setText(item.getTitle());
			ResourceType type = item.getData().getType();
			// A resource without a type cannot be checked or show download state, and its type
			// text is cleared further down.
			if (type == null) {
				Log.w("DownloadPolicy", "ResourceType is null");
				mCbCheckbox.setEnabled(false);
				hideDownloadInfo();
			} else {
				ResourceType resourceType = item.getData().getType();
				int Id;
				// The drawable is a level list, and setLevel with the type's resource level picks
				// the icon for that type.
				Id = CourseDeviceModeUtil.isPad() ? R.drawable.ele_cs_pad_ic_res_type_levels
						: R.drawable.ele_cs_ic_res_type_levels;

				// From API 17 the icon goes on the right in right-to-left layouts;
				// getCompoundDrawables returns left, top, right, bottom, so index 2 is the slot
				// just set there and index 0 otherwise. Older versions always use the left slot.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					final Configuration config = AppContextUtil.getContext().getResources().getConfiguration();
					if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
						mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, Id, 0);
						mTvResTypeInfo.getCompoundDrawables()[2].setLevel((item.getData().getType().getResLevel()));
					} else {
						mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(Id, 0, 0, 0);
						mTvResTypeInfo.getCompoundDrawables()[0].setLevel((item.getData().getType().getResLevel()));
					}
				} else {
					mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(Id, 0, 0, 0);
					mTvResTypeInfo.getCompoundDrawables()[0].setLevel((item.getData().getType().getResLevel()));
				}

				// Only these seven types can be downloaded. Any other type gets no lock icon, a
				// disabled checkbox and no download info.
				if (resourceType != ResourceType.DOCUMENT
						&& resourceType != ResourceType.VIDEO
						&& resourceType != ResourceType.VR
						&& resourceType != ResourceType.NDR_DOCUMENT
						&& resourceType != ResourceType.NDR_VIDEO
						&& resourceType != ResourceType.NDR_VR
						&& resourceType != ResourceType.PANORAMA) {
					mIvResLock.setVisibility(View.GONE);
					mCbCheckbox.setEnabled(false);
					hideDownloadInfo();
				} else {
					// 有状态显示
					if (getCheckBoxEnabled(item.getData())) {
						mIvResLock.setVisibility(View.GONE);
						CatalogListItem<PlatformResource> child = (CatalogListItem<PlatformResource>) mRootView.getTag();
						if (child != null) {
							// The listener is detached while the stored state is restored, so
							// setChecked does not report a recycled row's state back to the bridge
							// as a user toggle.
							mCbCheckbox.setOnCheckedChangeListener(null);
							boolean isChecked = mOnResourceCheckedBridge.isResourceChecked(child.getData());
							mCbCheckbox.setChecked(isChecked);
							mCbCheckbox.setOnCheckedChangeListener(this);
							mCbCheckbox.setEnabled(true);
						} else {
							mCbCheckbox.setEnabled(false);
						}
					} else {
						mCbCheckbox.setEnabled(false);
						// The lock icon appears only when the checkbox is disabled and the
						// resource status is LOCK.
						if(item.getData().getStatus() != null && item.getData().getStatus() == ResourceStatus.LOCK) {
							mIvResLock.setVisibility(View.VISIBLE);
						} else {
							mIvResLock.setVisibility(View.GONE);
						}
					}

					// Locked resources skip the status lookup, so they always end up with hidden
					// download info.
					ResDownloadStatus resDownloadStatus = null;
					if(item.getData().getStatus() == null ||
							item.getData().getStatus() != ResourceStatus.LOCK) {
						resDownloadStatus = getResDownloadStatus(item.getData().getType(),
										item.getData().getUuid());
					}
					if (resDownloadStatus == null) {
						hideDownloadInfo();
					} else {
						if (resDownloadStatus.getFileSize() > 0) {
							// The downloaded amount is fileSize × progress / 100. For example,
							// 2,097,152 bytes at progress 25 gives 524,288 bytes, shown as
							// "512.00K / 2.00M".
							mTvResDlSize.setText(formatSize2Str(resDownloadStatus.getFileSize() * resDownloadStatus.getProgress() / 100F)
									+ " / "
									+ formatSize2Str(resDownloadStatus.getFileSize()));
							mTvResDlSize.setVisibility(View.VISIBLE);
						} else {
							mTvResDlSize.setVisibility(View.GONE);
						}

						// When downloading is forbidden, all status icons are hidden, but the size
						// text set above may still show.
						if (!resDownloadStatus.isForbidDownload()) {
							// The waiting-download flag is checked before the task status and
							// shows the waiting icon without a progress ring.
							if (resDownloadStatus.isWaitingDownload()) {
								mCpbProgressBar.setVisibility(View.GONE);
								mIvStatusPause.setVisibility(View.GONE);
								mIvStatus.setVisibility(View.VISIBLE);
								mIvStatus.setBackgroundResource(R.drawable.ele_cs_ic_dl_page_res_waiting);
							} else {
								// Paused, preparing, downloading and completed tasks show the
								// progress ring. The pause overlay appears only for the paused
								// state.
								if (resDownloadStatus.getStatus().isPause()
										|| resDownloadStatus.getStatus().isPreparing()
										|| resDownloadStatus.getStatus().isDownloading()
										|| resDownloadStatus.getStatus().isCompleted()) {
									mCpbProgressBar.setVisibility(View.VISIBLE);
									mIvStatusPause.setVisibility(resDownloadStatus.getStatus().isPause() ? View.VISIBLE
											: View.GONE);
									mIvStatus.setVisibility(View.GONE);
									mCpbProgressBar.setProgress(resDownloadStatus.getProgress());
								} else {
									mCpbProgressBar.setVisibility(View.GONE);
									mIvStatusPause.setVisibility(View.GONE);
									// Other statuses show no ring: waiting shows the waiting icon,
									// error shows the error icon, and anything else shows nothing.
									if (resDownloadStatus.getStatus().isWaiting()) {
										mIvStatus.setVisibility(View.VISIBLE);
										mIvStatus.setBackgroundResource(R.drawable.ele_cs_ic_dl_page_res_waiting);
									} else if (resDownloadStatus.getStatus().isError()) {
										mIvStatus.setVisibility(View.VISIBLE);
										mIvStatus.setBackgroundResource(R.drawable.ele_cs_ic_dl_page_res_wrong);
									} else {
										mIvStatus.setVisibility(View.GONE);
									}
								}
							}
						} else {
							mCpbProgressBar.setVisibility(View.GONE);
							mIvStatusPause.setVisibility(View.GONE);
							mIvStatus.setVisibility(View.GONE);
						}
					}
				}
			}

            // Runs for every row, typed or not, so a recycled row never keeps a stale length text.
            mTvResTypeInfo.setText(type == null ? "" : formatLength(item.getData()));

			mRootView.setOnClickListener(this);
		}

		boolean getCheckBoxEnabled(PlatformResource res) {
			return mOnResourceCheckedBridge.isCheckBoxEnabled(res);
		}
		/**
		 * 隐藏掉下载状态
		 */
		void hideDownloadInfo() {
			mCpbProgressBar.setVisibility(View.GONE);
			mIvStatusPause.setVisibility(View.GONE);
			mIvStatus.setVisibility(View.GONE);
			mTvResDlSize.setVisibility(View.GONE);
		}

		ResDownloadStatus getResDownloadStatus( ResourceType resourceType, String resId) {
			return ResourceStatusProvider.INSTANCE.getDownloadStatus(null, resourceType, resId);
		}

		@Override
		public void onClick(View v) {
			if (v == mRootView) {
				if (mCbCheckbox.isEnabled()) {
					mCbCheckbox.setChecked(!mCbCheckbox.isChecked());
				} else {
					@SuppressWarnings("unchecked") CatalogListItem<PlatformResource> child = (CatalogListItem<PlatformResource>) mRootView.getTag();
					if (child != null
							&& (child.getData().getStatus() == null ||
									child.getData().getStatus() != ResourceStatus.LOCK)) {
						ResDownloadStatus dlStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(null, child.getData().getType(),
								child.getData().getUuid());
						if (dlStatus == null || dlStatus.isForbidDownload()) {
							if (!CourseDeviceModeUtil.isPad()) {
								ToastUtil.showShort(R.string.ele_cs_copyright_restrain);
							}
							return;
						}
						long downloadTaskId = ResourceStatusProvider.INSTANCE.getDownloadTaskId(child.getData().getType(),child.getData().getUuid());
						DownloadStatus status = dlStatus.getStatus();
						if (status.isWaiting() || status.isPreparing() || status.isDownloading()) {
							DownloadManager.getInstance().pause(downloadTaskId);
						} else if (status.isPause() || status.isError()) {
							DownloadManager.getInstance().start(downloadTaskId);
						}
					}
				}
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Forwards the toggle, with the item taken from the root view's tag, so the bridge
			// sees the row's current resource.
			CatalogListItem<PlatformResource> child = (CatalogListItem<PlatformResource>) mRootView.getTag();
			mOnResourceCheckedBridge.onCheckedChanged(child.getData(), isChecked);
		}

		/**
		 * The same duration field feeds every type. For VIDEO it is multiplied by 1000 before
		 * millisToString, so 90 becomes 90,000 and formats as one and a half minutes. For DOCUMENT
		 * and EXERCISE it fills the format string resource. Other types get an empty string.
		 */
		String formatLength(PlatformResource data) {
			switch (data.getType()) {
				case VIDEO:
					return TimeUtils.millisToString(data.getDuration()*1000L, false);
				case DOCUMENT:
					return String.format(AppContextUtil.getString(R.string.ele_cs_doc_page),data.getDuration());
				case EXERCISE:
					return String.format(AppContextUtil.getString(R.string.ele_cs_exercise_question),data.getDuration());
				default:
					return "";
			}

		}

		/**
		 * Uses binary units with two decimals, so 1536 gives "1.50K" and 3×1024³ gives "3.00G".
		 * Any real number meets one of the first four tests; only NaN, which fails every
		 * comparison, reaches the last branch. String.format uses the default locale, so the
		 * decimal separator can vary.
		 */
		public String formatSize2Str(double sizeInBytes) {
			double K = 1024f;
			double M = K * 1024f;
			double G = M * 1024f;
			if (sizeInBytes < K) {
				return String.format("%.2fB", sizeInBytes);
			} else if (sizeInBytes >= K && sizeInBytes < M) {
				return String.format("%.2fK", sizeInBytes / K);
			} else if (sizeInBytes >= M && sizeInBytes < G) {
				return String.format("%.2fM", sizeInBytes / M);
			} else if (sizeInBytes >= G) {
				return String.format("%.2fG", sizeInBytes / G);
			} else {
				return String.format("%.2fbytes", sizeInBytes);
			}
		}

	}

	/**
	 * Implemented by the screen that owns the selection. It answers whether a resource is checked
	 * or checkable and receives each checkbox toggle.
	 */
	public interface OnResourceCheckedBridge {
		boolean isResourceChecked(PlatformResource res);

		boolean isCheckBoxEnabled(PlatformResource res);

		void onCheckedChanged(PlatformResource data, boolean isChecked);
	}
}
