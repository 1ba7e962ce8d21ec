/*
 * Test content page that simulates an asynchronous refresh and reports the result through
 * TestDataProvider. Once its view exists it registers an observer for the content fragment's
 * adsorb and refresh keys and starts a refresh; onDestroyView removes that observer. Each refresh
 * waits five seconds on the app executor, then on the main thread flips mSuccess, so results
 * alternate success, failure, success, and sends the outcome back under the refresh-callback key.
 * The sticky and content status labels always show the same text, derived from mRefreshStatus.
 */
package com.nd.hy.ele.channel.view.test;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.hy.ele.channel.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

public class TestContentFragment extends Fragment {
    
    private static final String KEY_TYPE = "type";
    
    private static final String TAG = "TestContentFragment";
    
    /**
     * Refresh states; NONE is the initial value and shows no status text.
     */
    private static final int REFRESH_STATUS_NONE = 0;
    private static final int REFRESH_STATUS_ING = 1;
    private static final int REFRESH_STATUS_SUCCESS = 2;
    private static final int REFRESH_STATUS_FAILURE = 3;

    /**
     * Read from the arguments in onCreate; 0 gives a red sticky strip on green, and any other
     * value gives yellow on cyan.
     */
    private int mType;
    /**
     * Flipped on each completed refresh; it starts false, so the first outcome is success.
     */
    private boolean mSuccess;

    private TextView mTvStickyRefreshStatus;
    private TextView mTvContentRefreshStatus;

    /**
     * Guards against overlapping refreshes: while ING, refresh() returns at once.
     */
    private int mRefreshStatus;

    /**
     * 获取实例
     * @param type 0 与其他值使用不同的背景色
     */
    public static TestContentFragment newInstance(final int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        TestContentFragment fragment = new TestContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.el_channel_test_fragment_content, container, false);
        initView(view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<String> list = new ArrayList<>();
        list.add(TestDataProvider.KEY_CONTENT_FRAGMENT + TestDataProvider.EXT_STICKY);
        list.add(TestDataProvider.KEY_CONTENT_FRAGMENT + TestDataProvider.EXT_REFRESH);
        // Only these two keys are observed; TestDataProvider.getObject turns either key into a
        // notification with an empty value.
        getDataProvider().addObserver(list, mDataObserver);
        
        // Runs on every view creation, so a view recreated from the back stack refreshes again.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onViewCreated, so refresh notifications stop reaching this
        // fragment once its view is gone.
        getDataProvider().removeObserver(mDataObserver);
    }

    private final IKvDataObserver mDataObserver = new IKvDataObserver() {
        @Override
        public void onChange(final KvDataProviderBase kvDataProviderBase, final String key, final String value) {
            LogHandler.w(TAG, "mDataObserver, key=" + key + ",value=" + value);

            // Adsorb notifications are only logged; the refresh key starts a refresh, which is
            // ignored if one is already running.
            if (TextUtils.equals(key, TestDataProvider.KEY_CONTENT_FRAGMENT + TestDataProvider.EXT_STICKY)) {
                if (TextUtils.equals(value, TestDataProvider.VALUE_ADSORB)) {
                    LogHandler.w(TAG, "mDataObserver, 吸附");
                } else if (TextUtils.equals(value, TestDataProvider.VALUE_NOT_ADSORB)) {
                    LogHandler.w(TAG, "mDataObserver, 未吸附");
                }
            } else if (TextUtils.equals(key, TestDataProvider.KEY_CONTENT_FRAGMENT + TestDataProvider.EXT_REFRESH)) {
                LogHandler.w(TAG, "mDataObserver, 刷新");
                refresh();
            }
        }
    };

    /**
     * Fetched from the data center by provider name on each call; the cast requires the registered
     * provider to extend KvDataProviderBase.
     */
    private KvDataProviderBase getDataProvider() {
        return (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider(TestDataProvider.PROVIDER_NAME);
    }

    /**
     * For NONE the text stays null, which leaves both labels empty.
     */
    private void setRefreshText() {
        String text = null;
        if (mRefreshStatus == REFRESH_STATUS_ING) {
            text = "刷新状态：进行中";
        } else if (mRefreshStatus == REFRESH_STATUS_SUCCESS) {
            text = "刷新状态：成功";
        } else if (mRefreshStatus == REFRESH_STATUS_FAILURE) {
            text = "刷新状态：失败";
        }
        mTvStickyRefreshStatus.setText(text);
        mTvContentRefreshStatus.setText(text);
    }
    
    private void initView(@NonNull final View view) {
        view.findViewById(R.id.v_sticky).setBackgroundColor(mType == 0 ? Color.RED : Color.YELLOW);
        view.setBackgroundColor(mType == 0 ? Color.GREEN : Color.CYAN);

        mTvStickyRefreshStatus = view.findViewById(R.id.tv_sticky_refresh_status);
        mTvContentRefreshStatus = view.findViewById(R.id.tv_content_refresh_status);
    }

    private void refresh() {
        // A second call while a refresh runs is dropped, not queued.
        if (mRefreshStatus == REFRESH_STATUS_ING) {
            return;
        }
        mRefreshStatus = REFRESH_STATUS_ING;
        setRefreshText();

        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 5秒后, 回调
                    Thread.sleep(5000);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Status fields and labels are touched only on the main thread, so the result is
                // posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mSuccess = !mSuccess;
                            if (mSuccess) {
                                mRefreshStatus = REFRESH_STATUS_SUCCESS;
                                setRefreshText();
                                // getObject works as a send here: the provider turns the
                                // refresh-callback key into a notification carrying the success
                                // code.
                                getDataProvider().getObject(TestDataProvider.KEY_CONTENT_FRAGMENT + TestDataProvider.EXT_REFRESH_CALLBACK, TestDataProvider.CODE_SUCCESS);
                            } else {
                                mRefreshStatus = REFRESH_STATUS_FAILURE;
                                setRefreshText();
                                // Same path as above, carrying the error code instead.
                                getDataProvider().getObject(TestDataProvider.KEY_CONTENT_FRAGMENT + TestDataProvider.EXT_REFRESH_CALLBACK, TestDataProvider.CODE_ERR);
                            }
                        } catch (Throwable e) {
                            // Any Throwable from the callback is printed and logged, so it never
                            // propagates out of the posted Runnable.
                            e.printStackTrace();
                            LogHandler.w(TAG, "mDataObserver, 刷新发生错误，" + e);
                        }
                    }
                });
            }
        });
    }
}
