/*
 * Shows a lecturer's photos in a ViewPager with a row of dot indicators and advances the page
 * every 3 seconds. bindData stores the LecturerBean and initData rebuilds everything from its
 * photo ids: the dots, the pages, the list of full-size image infos for the photo viewer, and the
 * auto-advance timer. Page positions, dot tags and infos entries all use the same index into
 * mDataDentryIds, which lets a dot tap or a photo tap map straight to a page or viewer position.
 * The timer subscription is replaced on each rebuild and cancelled when the view leaves the
 * window.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.util.ScreenUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BannerView extends FrameLayout implements View.OnClickListener {
    private final static String TAG = "BannerView";
    /**
     * Photo ids in display order; this list is the shared index for pages, dots and infos.
     */
    private List<String> mDataDentryIds = new ArrayList<>();
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private PageAdapter mPageAdapter;
    private LecturerBean mLecturerBean;
    /**
     * One viewer entry per photo id, built from a 960-size display URI, handed to
     * PhotoViewPagerManager when a photo is tapped.
     */
    private ArrayList<Info> infos = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lecture_view_banner, this);
        mViewPager = findViewById(R.id.lecture_head_viewpager);
        mIndicatorLayout = findViewById(R.id.lecture_head_viewpager_indicator);
        mPageAdapter = new PageAdapter();
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only ImageView children count, and child i is the dot for page i, so the dot
                // whose index equals the selected page gets the active drawable.
                if (mIndicatorLayout != null) {
                    int count = mIndicatorLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = mIndicatorLayout.getChildAt(i);
                        if (view instanceof ImageView) {
                            ImageView imgView = (ImageView) view;
                            if (position == i) {
                                imgView.setBackgroundResource(R.drawable.lecture_point_icon);
                            } else {
                                imgView.setBackgroundResource(R.drawable.lecture_point_icon_normal);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public void bindData(LecturerBean lecturerBean) {
        this.mLecturerBean = lecturerBean;
        initData();

    }


    public void initData() {
        // The list is cleared even when the bean or its photo ids are null, leaving zero photos
        // and the single placeholder page.
        mDataDentryIds.clear();
        if (mLecturerBean != null) {
            if (mLecturerBean.getPhoto_ids() != null) {
                mDataDentryIds.addAll(mLecturerBean.getPhoto_ids());
            }
        }
        initIndicator();
        // Works together with getItemPosition returning POSITION_NONE, so every existing page is
        // destroyed and recreated with the new ids.
        mPageAdapter.notifyDataSetChanged();
        infos.clear();
        for (String id : mDataDentryIds) {
            infos.add(PicInfo.newBuilder().url(GlidePhotoUtil.getDisplayUri(id, CsManager.CS_FILE_SIZE.SIZE_960)).build());
        }
        // Starts or restarts auto-advance after the adapter count reflects the new data.
        runLoop();

    }

    private void runLoop() {
        // count is fixed when the timer starts, so a later data change needs runLoop to be called
        // again, as initData does.
        final int count = mViewPager.getAdapter().getCount();
        if (count <= 1) {
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Ticks fire on the io scheduler every 3 s after a 3 s delay and are moved to the main
        // thread before touching the pager. Example with 3 pages: current page 2 gives (2 + 1) % 3
        // = 0, so it wraps to the first page.
        subscription = Observable.interval(3, 3, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int currentPosition = mViewPager.getCurrentItem();
                        int position = (currentPosition + 1) % count;
                        mViewPager.setCurrentItem(position);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and only when they carry a non-empty message.
                        if(throwable != null){
                            if(!TextUtils.isEmpty(throwable.getMessage()))
                                Log.e(TAG,throwable.getMessage());
                        }
                    }
                });
    }

    private Subscription subscription;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer drives the pager after detach.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    //添加指示器
    private void initIndicator() {
        // Each dot is 8 dp square with 8 dp margins on both sides. The tag holds its page index
        // for onClick, and dot 0 starts as active to match the first page.
        mIndicatorLayout.removeAllViews();
        int size = (int) ScreenUtil.dp2px(getContext(), 8);
        for (int i = 0; i < mDataDentryIds.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.lecture_point_icon);
            } else {
                imageView.setBackgroundResource(R.drawable.lecture_point_icon_normal);
            }
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size, 0, size, 0);
            imageView.setLayoutParams(params);

            // With exactly one photo no dot is shown; with none the loop does not run.
            if (mDataDentryIds.size() == 1) {
                continue;
            }
            mIndicatorLayout.addView(imageView);

        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer page index set in initIndicator.
        int position = (Integer) v.getTag();
        mViewPager.setCurrentItem(position);
    }


    class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With no photos the pager still shows one page, the placeholder image.
            return mDataDentryIds.size() == 0 ? 1 : mDataDentryIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand, as PagerAdapter
            // requires before returning the view as the page key.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.lecture_activity_detail_banner, null);
            ImageView photoView = view.findViewById(R.id.lecture_photo_iv);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder case is the only page when there are no ids, so get(position) is
            // used only when ids exist.
            if (mDataDentryIds.size() != 0) {
                GlidePhotoUtil.showCircle(container.getContext().getApplicationContext(),
                        photoView,
                        mDataDentryIds.get(position),
                        R.drawable.lecture_header_small);
            } else {
                photoView.setImageResource(R.drawable.lecture_header_small);
            }
            // The tag gives mImgClickListener the viewer start index.
            photoView.setTag(position);
            photoView.setOnClickListener(mImgClickListener);
                
            TextView mVipTextView = view.findViewById(R.id.tv_level_name);

            mVipTextView.setVisibility(VISIBLE);
            // Level names are matched by page index; a page past the end of the list shows the
            // first name, and a null or empty list hides the label.
            List<String> levelNames = mLecturerBean == null ? null : mLecturerBean.getLevel_names();
                
            if (levelNames == null || levelNames.size() <= 0) {
                mVipTextView.setVisibility(GONE);
            } else {
                if (levelNames.size() > position) {
                    mVipTextView.setText(levelNames.get(position));
                } else {
                    mVipTextView.setText(levelNames.get(0));
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private View.OnClickListener mImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The placeholder page has no viewer entry, so taps on it are ignored.
            if (mDataDentryIds.size() == 0) {
                return;
            }
            int posi = (int) v.getTag();
            // The context must be a FragmentActivity for this cast; infos is indexed the same way
            // as the pages, so posi opens the tapped photo.
            PhotoViewPagerManager.startView(((FragmentActivity) getContext()), (ImageView) v, infos, posi, null);
        }
    };

}
