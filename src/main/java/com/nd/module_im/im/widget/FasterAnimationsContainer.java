package com.nd.module_im.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A class to manipulate as ImageView Drawables as frames of animations. This
 * class is optimized for large Animations (particularly large Animations that
 * may even not fit in memory when uncompressed) and for Animations with many
 * frames.
 */
public final class FasterAnimationsContainer {

	/**
	 * A class to hold the information regarding each frame of the Animation;
	 * The resource Id of the Drawable, and the duration to show this Frame.
	 */
	private class AnimationFrame {
		/**
		 * The id passed by getResourceId() of the loaded Resource Drawable
		 */
		private int mResourceId;

		/**
		 * Milliseconds between this Frame and the next.
		 */
		private int mDuration;

		/**
		 * Create a Wrapper for the Animation
		 * @param resourceId The id passed by getResourceId() of the loaded Resource Drawable
		 * @param duration Milliseconds between this Frame and the next.
		 */
		AnimationFrame(int resourceId, int duration) {
			mResourceId = resourceId;
			mDuration = duration;
		}

		/**
		 * Get the id passed by getResourceId() of the loaded Resource Drawable
		 * @return the Drawable Resource Id of this Frame
		 */
		public int getResourceId() {
			return mResourceId;
		}

		/**
		 * Amount of time (in milliseconds) to display this frame
		 * @return the Duration delay to display this frame
		 */
		public int getDuration() {
			return mDuration;
		}
	}

	/**
	 * The Runnable that alters the ImageView with the new Drawable frames. The
	 * Drawables are loaded on the IO scheduler and set on the main thread.
	 */
	private class FramesSequenceAnimation implements Runnable {

		@Override
		public void run() {
			// Frames keep coming only while mShouldRun is set and an ImageView exists. A run
			// posted after stop() ends here, clears mIsRunning and reports the stop.
			if (mShouldRun && mImageView != null) {
				mIsRunning = true;
				// The index advances on the main thread before the drawable loads, so it moves on
				// even if loading fails. At least one frame must be added before start(), since an
				// empty list makes get(0) throw.
				final AnimationFrame frame = getNext();
				Observable.just(mImageView.getContext())
						.map(new Func1<Context, Drawable>() {
							@Override
							public Drawable call(Context context) {
								SkinContext skinContext = SkinManager.getInstance().getSystemSkinContext();
								// With no system skin context the frame yields null. The
								// subscriber then leaves the current image but still reports the
								// frame change.
								if (skinContext == null) {
									return null;
								}
								String resName = skinContext.getResources().getResourceName(frame.getResourceId());
								// An id with no resource name is loaded directly by id. Otherwise
								// the drawable is fetched by name through the skin context.
								if (TextUtils.isEmpty(resName)) {
									return skinContext.getResources().getDrawable(frame.getResourceId());
								} else {
									return skinContext.getDrawable(resName);
								}
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
						.subscribe(new Action1<Drawable>() {
							@Override
							public void call(Drawable drawable) {
								if (drawable != null) {
									mImageView.setImageDrawable(drawable);
								}
								if (mOnAnimationFrameChangedListener != null) {
									// mIndex is read on delivery. It still matches this frame
									// because the next getNext() only runs after onCompleted posts
									// it.
									mOnAnimationFrameChangedListener.onAnimationFrameChanged(mIndex);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								// An error ends the subscription without onCompleted, so no next
								// frame is posted after a failed load.
								throwable.printStackTrace();
							}
						}, new Action0() {
							@Override
							public void call() {
								// The next frame is scheduled only after this one is shown, so a
								// slow load lengthens the frame beyond its duration. A sequence
								// replaced by a later start() is not posted again.
								if (mCallback == FramesSequenceAnimation.this) {
									mHandler.postDelayed(FramesSequenceAnimation.this, frame.getDuration());
								}
							}
						});
			} else {
				mIsRunning = false;
				if (mOnAnimationStoppedListener != null) {
					mOnAnimationStoppedListener.onAnimationStopped();
				}
			}
		}
	}

	/**
	 * An interface for when the {@link FramesSequenceAnimation} when it has
	 * finished or been stopped.
	 */
	public interface OnAnimationStoppedListener {
		/**
		 * Called when
		 * {@link FasterAnimationsContainer.FramesSequenceAnimation} has been
		 * stopped, e.g. because {@link FasterAnimationsContainer#stop()} has been
		 * called.
		 */
		void onAnimationStopped();
	}

	public interface OnAnimationFrameChangedListener {
		/**
		 * Called when animation has frame changed
		 *
		 * @param index index of the frame now displayed
		 */
		void onAnimationFrameChanged(int index);
	}

	private OnAnimationStoppedListener mOnAnimationStoppedListener;

	private OnAnimationFrameChangedListener mOnAnimationFrameChangedListener;
	/**
	 * The List of AnimationFrames (Drawables) to display in the animation.
	 */
	private ArrayList<AnimationFrame> mAnimationFrames;

	/**
	 * The main, UI Thread's Handler so that the new images can be set on the
	 * ImageView.
	 */
	private Handler mHandler;

	/**
	 * Index of the frame currently displayed; -1 before the first frame.
	 */
	private int mIndex;

	/**
	 * true if the animation should continue running. Used by the stop() to
	 * signal the thread to stop running.
	 */
	private boolean mShouldRun;

	/**
	 * true if the animation is currently running; used by the start method to
	 * determine if a new animation must be maken.
	 */
	private boolean mIsRunning;

	/**
	 * The ImageView that will be the animation's parent. This Container calls
	 * the setImageDrawable method of the ImageView to show the animation.
	 */
	private ImageView mImageView;

	private FramesSequenceAnimation mCallback;

	/**
	 * Create a container that handles an animation of Drawables.
	 * <p/>
	 * You must call {@link #addFrame(int, int)} before calling
	 * {@link #start()}.
	 */
	public FasterAnimationsContainer(ImageView imageView) {
		init(imageView);
	}

	/**
	 * Replaces the frame list, the ImageView and the Handler. The Handler binds to the calling
	 * thread's Looper, so this must run on the UI thread.
	 */
	public void init(ImageView imageView) {

		mAnimationFrames = new ArrayList<AnimationFrame>();

		mImageView = imageView;
		mHandler = new Handler();

		// If its already running then stop the current animation
		if (mIsRunning) {
			stop();
		}

		// Set all variables to default values
		mShouldRun = false;
		mIsRunning = false;
		// Starting at -1 makes the first getNext() return frame 0.
		mIndex = -1;
	}

	/**
	 * Add a single frame to the animation.
	 * <p/>
	 * WARNING: You do not want to call this during the animation as it will
	 * mess things up.
	 *
	 * @param index position at which the frame is inserted
	 * @param resourceId the Android Resource Id of this Frame
	 * @param duration the milliseconds that this frame should be shown
	 */
	public void addFrame(int index, int resourceId, int duration) {
		// index must be between 0 and the frame count, or ArrayList throws
		// IndexOutOfBoundsException.
		mAnimationFrames.add(index, new AnimationFrame(resourceId, duration));
	}

	/**
	 * Add a single frame to the animation.
	 * <p/>
	 * WARNING: You do not want to call this during the animation as it will
	 * mess things up.
	 *
	 * @param resourceId the Android Resource Id of this Frame
	 * @param duration the milliseconds that this frame should be shown
	 */
	public void addFrame(int resourceId, int duration) {
		mAnimationFrames.add(new AnimationFrame(resourceId, duration));
	}

	/**
	 * Add many frames to the animation at once.
	 *
	 * @param resourceIds the Android Resource Id of each Drawable
	 * @param duration the number of milliseconds to wait between showing this
	 * frame and the next one. All frames will use this same duration.
	 */
	public void addAllFrames(int[] resourceIds, int duration) {
		for (int id : resourceIds) {
			mAnimationFrames.add(new AnimationFrame(id, duration));
		}
	}

	/**
	 * Remove the specified frame (Drawable) from the AnimationItem.
	 *
	 * @param index  Index of the frame to remove.
	 */
	public void removeFrame(int index) {
		mAnimationFrames.remove(index);
	}

	/**
	 * Remove all of the frames (Drawables) from the AnimationItem.
	 */
	public void removeAllFrames() {
		mAnimationFrames.clear();
	}

	/**
	 * Replace the specified frame (Drawable) from the AnimationItem.
	 *
	 * @param index  Index of the frame to replace.
	 */
	public void replaceFrame(int index, int resourceId, int duration) {
		mAnimationFrames.set(index, new AnimationFrame(resourceId, duration));
	}

	/**
	 * Gets the next Animation Frame that should be displayed and increments the
	 * mIndex to the one after to keep track. The first call to getNext() will
	 * return the first Drawable in the List of Drawables.
	 */
	private AnimationFrame getNext() {
		mIndex++;
		// Past the last frame the index wraps to 0, so the animation loops until stop(). It also
		// resets if frames were removed below the current index.
		if (mIndex >= mAnimationFrames.size()) {
			mIndex = 0;
		}
		return mAnimationFrames.get(mIndex);
	}

	/**
	 * Sets a listener to for when the Animation Stops or Finishes (is stopped).
	 *
	 * @param listener an object that implements the OnAnimationStoppedListener interface;
	 *                 called after the animation has been stopped.
	 */
	public void setOnAnimationStoppedListener(OnAnimationStoppedListener listener) {
		mOnAnimationStoppedListener = listener;
	}

	public void setOnAnimationFrameChangedListener(
			OnAnimationFrameChangedListener listener) {
		mOnAnimationFrameChangedListener = listener;
	}

	/**
	 * Begin the animation by posting the frame sequence to the handler.
	 */
	public void start() {
		mShouldRun = true;
		// When a sequence is already running, setting mShouldRun again keeps it going without
		// posting a second runnable.
		if (mIsRunning) {
			return;
		}

		mCallback = new FramesSequenceAnimation();
		// The first frame is posted without delay; each later delay comes from the previous
		// frame's duration.
		mHandler.post(mCallback);
	}

	/**
	 * Stop the animation. It can be started again by a call to start().
	 */
	public void stop() {
		mShouldRun = false;
		mIsRunning = false;

		// This only removes a pending delayed post. A load already in flight still posts run()
		// once more unless start() has replaced the sequence; that run exits through its stop branch.
		mHandler.removeCallbacks(mCallback);

		if (mOnAnimationStoppedListener != null) {
			mOnAnimationStoppedListener.onAnimationStopped();
		}
	}

	public boolean isRunning() {
		return mIsRunning;
	}
}
