package com.nd.hy.android.image.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.nd.app.factory.vlabeduyunapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看: 左右滑动查看配置中的图片, 可删除时可以删除当前图片.
 * 以 {@link #REQUEST_CODE} 启动, 返回时结果为 RESULT_OK, 用 {@link #getImageData(Intent)} 取回配置（删除的图片标记为 DELETED）.
 */
public class ImageViewerActivity extends Activity {

    public static final int REQUEST_CODE = 8192;
    private static final String EXTRA_IMAGE_CONFIG = "image_viewer_config";

    private ImageConfig mImageConfig;
    /** 还在显示的图片（未删除的） */
    private final List<ImageConfig.Image> mShownImages = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mTvIndex;

    public static void launch(Activity activity, ImageConfig imageConfig) {
        activity.startActivityForResult(newIntent(activity, imageConfig), REQUEST_CODE);
    }

    public static void launch(Fragment fragment, ImageConfig imageConfig) {
        fragment.startActivityForResult(newIntent(fragment.getContext(), imageConfig), REQUEST_CODE);
    }

    private static Intent newIntent(Context context, ImageConfig imageConfig) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(EXTRA_IMAGE_CONFIG, imageConfig);
        return intent;
    }

    /**
     * 取回查看结束后的配置, 没有时返回 null
     */
    public static ImageConfig getImageData(Intent data) {
        return data == null ? null : (ImageConfig) data.getSerializableExtra(EXTRA_IMAGE_CONFIG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageConfig = (ImageConfig) getIntent().getSerializableExtra(EXTRA_IMAGE_CONFIG);
        if (mImageConfig == null) {
            mImageConfig = new ImageConfig.Builder().build();
        }
        for (ImageConfig.Image image : mImageConfig.getImages()) {
            if (image.getImageState() != ImageConfig.ImageState.DELETED) {
                mShownImages.add(image);
            }
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new ImagePagerAdapter());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvIndex = new TextView(this);
        mTvIndex.setTextColor(Color.WHITE);
        root.addView(mTvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        if (mImageConfig.isDeletable()) {
            Button btnDelete = new Button(this);
            btnDelete.setText(R.string.image_viewer_delete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            root.addView(btnDelete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        int current = Math.max(0, Math.min(mImageConfig.getCurrentIndex() - 1, mShownImages.size() - 1));
        mViewPager.setCurrentItem(current, false);
        showIndex();
    }

    private void showIndex() {
        mTvIndex.setText(mShownImages.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + mShownImages.size());
    }

    /**
     * 删除当前图片, 全部删除后关闭
     */
    void deleteCurrent() {
        if (mShownImages.isEmpty()) {
            return;
        }
        ImageConfig.Image image = mShownImages.remove(mViewPager.getCurrentItem());
        image.setImageState(ImageConfig.ImageState.DELETED);
        mViewPager.getAdapter().notifyDataSetChanged();
        if (mShownImages.isEmpty()) {
            finish();
            return;
        }
        showIndex();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_CONFIG, mImageConfig);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mShownImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageViewerActivity.this).load(mShownImages.get(position).getUrl()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
