/*
 * Shows a swipeable, full-screen gallery of image URLs passed in the launching intent, and lets
 * the user save the current image to device storage. onCreate reads the start index, an optional
 * storage root and the URL list, builds one PhotoView per URL, and hands both lists to an inner
 * pager adapter. The adapter loads each image with Monet when its page is instantiated. Page
 * changes rewrite the toolbar title as a position counter. The save action downloads the current
 * URL on the AppFactory executor, copies the file into a download folder and shows the saved path
 * in a toast posted to the UI thread.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.smartcan.appfactoryjssdk.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.system.io.FileUtils;
import com.nd.smartcan.webview.CustomViewpager;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerActivity extends CommonBaseCompatActivity implements ViewPager.OnPageChangeListener {
    private CustomViewpager mImageViewer;
    /**
     * Image URLs from the img_list extra; page i shows mImgList.get(i), and both the toolbar
     * counter and the save action index into this list.
     */
    private List<String> mImgList;
    private Toolbar mToolbar;
    /**
     * Optional storage root from the sd_cache_dir extra; when it is null, the cache goes under the
     * app files dir and downloads go under the app's external downloads dir.
     */
    private String mSdCache;
    private String mCacheDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero-based page to open first; it is 0 when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);
        mSdCache = getIntent().getStringExtra("sd_cache_dir");
        // Must run after mSdCache is read, since the cache path is derived from it.
        initCacheDir();
        View rootView = StyleUtils.getThemeInflater(this, R.style.CommonBase_Theme)
                .inflate(R.layout.webview_wrapper_activity_image_viewer, null);
        setContentView(rootView);
        mImageViewer = (CustomViewpager) findViewById(R.id.vp_image_viewer);
        // The img_list extra is required, because the loop below dereferences the list directly.
        mImgList = getIntent().getStringArrayListExtra("img_list");
        List<View> list = new ArrayList<View>();
        // Views are built up front, one per URL, so adapter position i pairs views.get(i) with
        // mImgList.get(i); the images themselves load later in instantiateItem.
        for (String img: mImgList) {
            PhotoView imageView = new PhotoView(this);
            list.add(imageView);
        }
        // Runs after mImgList is set because it calls onPageSelected, which reads the list size.
        initActionBar(index);
        mImageViewer.setAdapter(new AdvAdapter(mImgList, list));
        mImageViewer.setOnPageChangeListener(this);
        mImageViewer.setCurrentItem(index);
    }

    /**
     * Sets mCacheDir to <root>/cache, creates the directory if it is missing, and returns true
     * when the directory exists afterwards.
     */
    private boolean initCacheDir(){
        if(mSdCache != null){
            mCacheDir = mSdCache + "/cache";
        }
        else {
            mCacheDir = getFilesDir() + "/cache";
        }
        File cacheDirFile = new File(mCacheDir);
        return cacheDirFile.exists() || cacheDirFile.mkdirs();
    }

    private void initActionBar(int position) {
        // The toolbar must be assigned before onPageSelected runs, since that method sets its
        // title.
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        onPageSelected(position);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(final int arg0) {
        // Turns the zero-based page into a one-based counter: page 2 of 5 images gives the title
        // 3/5.
        final int position = arg0 + 1;
        String title = position + "/" + mImgList.size();
        mToolbar.setTitle(title);
    }

    /**
     * Pager adapter over two parallel lists of URLs and prebuilt views; the view itself is the
     * page key, so isViewFromObject compares by identity.
     */
    private final class AdvAdapter extends PagerAdapter {
        private List<View> views = null;
        private List<String> imgs = null;
        public AdvAdapter(List<String> strings, List<View> views){
            this.imgs = strings;
            this.views = views;
        }
        /**
         * Detaches the page view but keeps it in the list, so going back to the page reuses the
         * same PhotoView and loads its URL again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(views.get(position), 0);
            // The URL is loaded into the view after the view is attached; Monet gets the
            // application context rather than the activity.
            final String imgUrl = imgs.get(position);
            ImageView image = (ImageView) views.get(position);
            Monet.with(ImageViewerActivity.this.getApplicationContext())
                    .load(imgUrl)
                    .into(image);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_wrapper_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_save_to_device) {
            // The position and URL are read here on the UI thread before the work is handed to the
            // executor.
            final int currentItem = mImageViewer.getCurrentItem();
            final String url = mImgList.get(currentItem);
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Downloads the image as a local file; on success the file is copied to the
                    // download folder, and on failure the error is only logged.
                    Monet.with(getApplicationContext())
                            .load(url)
                            .download()
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    saveCacheImageFileToSDCacheDir(file);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e("ImageViewerActivity", "download image failed", throwable);
                                }
                            });
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the downloaded file into <mSdCache>/download, or into the app's external downloads
     * dir when no root was given. A cached file named abc becomes <dir>/abc.png.
     */
    private void saveCacheImageFileToSDCacheDir(File srcFile) {
        String sdDirectory = null;
        if(mSdCache != null){
            sdDirectory = mSdCache + "/download";
        }
        else {
            sdDirectory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        File destDir = new File(sdDirectory);
        final File destFile = new File(sdDirectory + "/" + srcFile.getName() + ".png");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // Creates an empty target file first; if that throws, nothing is copied and no toast
        // appears.
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        // The replace listener returns true, so an existing target is overwritten, including the
        // empty file just created.
        boolean success = FileUtils.copyFile(srcFile, destFile, new FileUtils.OnReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        });
        // The toast below shows the target path only when the copy succeeded; this log records
        // the result.
        Log.i("ImageViewerActivity", "saveCacheImageFileToSDCacheDir result " + success);
        if (!success) {
            return;
        }
        // This method is called from the download callback and may be off the main thread, so the
        // toast is posted through ApfUiThreadUtil.
        ApfUiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String toastString = getResources().getString(R.string.webview_wrapper_save_to_device_toast)+destFile.toString();
                Toast.makeText(ImageViewerActivity.this, toastString, Toast.LENGTH_LONG).show();
            }
        });
    }
}
