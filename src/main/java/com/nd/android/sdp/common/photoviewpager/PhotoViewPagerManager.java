package com.nd.android.sdp.common.photoviewpager;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.sdp.common.photoviewpager.activity.ContainerActivity;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.sdp.android.common.res.StyleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开大图浏览：把浏览 Fragment 加到当前 Activity 上；拿不到 Activity 时先打开一个透明的容器
 * Activity 再加上去。
 */
public enum PhotoViewPagerManager {
    INSTANCE;

    /**
     * 图片、视频在本地的缓存位置
     */
    public interface Configuration {
        File getPicDiskCache(String url);
    }

    private Configuration mConfiguration;

    public Configuration getConfiguration() {
        return mConfiguration;
    }

    public void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
    }

    public static PhotoViewPagerFragment startView(Context context, ImageView startView, List<? extends Info> infos,
                                                   int defaultPosition, Callback callback) {
        PhotoViewOptions options = new PhotoViewOptions.Builder()
                .defaultPosition(defaultPosition)
                .callback(callback)
                .build();
        return startView(context, startView, infos, options);
    }

    public static PhotoViewPagerFragment startView(Context context, List<? extends Info> infos, PhotoViewOptions options) {
        return startView(context, null, infos, options);
    }

    public static PhotoViewPagerFragment startView(Context context, ImageView startView, List<? extends Info> infos,
                                                   PhotoViewOptions options) {
        final PhotoViewPagerFragment fragment = PhotoViewPagerFragment.newInstance(startView,
                new ArrayList<Info>(infos), options == null ? new PhotoViewOptions.Builder().build() : options);
        android.app.Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity instanceof FragmentActivity) {
            attach((FragmentActivity) activity, fragment);
        } else {
            final Application application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(new ContainerActivity.LifeCycleCallback(
                    new ContainerActivity.onContainerCreated() {
                        @Override
                        public void onCreated(ContainerActivity container) {
                            attach(container, fragment);
                        }
                    }));
            ContainerActivity.start(context);
        }
        return fragment;
    }

    private static void attach(FragmentActivity activity, PhotoViewPagerFragment fragment) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, PhotoViewPagerFragment.TAG_PHOTO)
                .commitAllowingStateLoss();
    }
}
