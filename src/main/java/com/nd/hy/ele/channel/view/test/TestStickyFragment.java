/*
 * A fragment that shows a refresh status and talks to a data provider looked up by name. When the
 * view is created it registers an observer for two keys and starts a refresh. The observer's
 * refresh key starts another refresh, and the adsorb key is only logged. A refresh waits five
 * seconds on the app executor. It then posts to the main thread, switches between success and
 * failure, updates the text and reports the outcome back through the provider's getObject. The
 * observer is removed when the view is destroyed.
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

import androidx.fragment.app.Fragment;

import com.nd.hy.ele.channel.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

public class TestStickyFragment extends Fragment {

    private static final String TAG = "TestStickyFragment";
    private static final String KEY_TYPE = "type";

    //刷新状态：无
    private static final int REFRESH_STATUS_NONE = 0;
    //刷新状态：进行中
    private static final int REFRESH_STATUS_ING = 1;
    //刷新状态：成功
    private static final int REFRESH_STATUS_SUCCESS = 2;
    //刷新状态：失败
    private static final int REFRESH_STATUS_FAILURE = 3;

    /**
     * Starts at REFRESH_STATUS_NONE, for which setRefreshText shows no text. While it is
     * REFRESH_STATUS_ING, new refreshes are ignored.
     */
    private int mRefreshStatus;
    private int mType;
    /**
     * Starts false and is flipped on every completed refresh, so results alternate: first success,
     * then failure, then success.
     */
    private boolean mSuccess;

    private TextView mTvStickyRefreshStatus;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the type
     * comes back from the arguments.
     */
    public TestStickyFragment() {

    }

    public static TestStickyFragment newInstance(int type) {

        Bundle args = new Bundle();
        // Keeping type in the arguments lets it survive recreation, unlike a field set directly.
        args.putInt(KEY_TYPE, type);

        TestStickyFragment fragment = new TestStickyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments mType stays 0, which gives the red background.
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.el_channel_test_fragment_sticky, container, false);

        // initView runs here so mTvStickyRefreshStatus is set before onViewCreated calls refresh.
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<String> list = new ArrayList<>();
        list.add("getStickyFragment_adsorb");
        list.add("getStickyFragment_refresh");
        // Registered before the first refresh and paired with removal in onDestroyView. Without
        // the removal, later changes would call refresh and touch the text view of a destroyed
        // view.
        getDataProvider().addObserver(list, mDataObserver);

        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getDataProvider().removeObserver(mDataObserver);
    }

    private KvDataProviderBase getDataProvider() {
        // Looked up by name on each call rather than cached. The cast expects whatever is
        // registered under that name to be a KvDataProviderBase.
        return (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.ele-channel.test.DataProvider");
    }


    private final IKvDataObserver mDataObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase provider, String key, String value) {
            LogHandler.w(TAG, "mDataObserver, key=" + key + ",value=" + value);

            // Adsorb changes are only logged. Values other than "adsorb" and "not_adsorb" are
            // ignored.
            if (TextUtils.equals(key, "getStickyFragment_adsorb")) {
                if (TextUtils.equals(value, "adsorb")) {
                    LogHandler.w(TAG, "mDataObserver, 吸附");
                } else if (TextUtils.equals(value, "not_adsorb")) {
                    LogHandler.w(TAG, "mDataObserver, 未吸附");
                }

            } else if (TextUtils.equals(key, "getStickyFragment_refresh")) {
                LogHandler.w(TAG, "mDataObserver, 刷新");

                // A refresh request that arrives while one is running is dropped by the guard in
                // refresh.
                refresh();
            }
        }
    };

    /**
     * Any status without a text, including REFRESH_STATUS_NONE, sets null and so clears the view.
     */
    private void setRefreshText() {
        String refreshText = null;
        if (mRefreshStatus == REFRESH_STATUS_ING) {
            refreshText = "刷新状态：进行中";
        } else if (mRefreshStatus == REFRESH_STATUS_SUCCESS) {
            refreshText = "刷新状态：成功";
        } else if (mRefreshStatus == REFRESH_STATUS_FAILURE) {
            refreshText = "刷新状态：失败";
        }
        mTvStickyRefreshStatus.setText(refreshText);
    }

    private void initView(View view) {
        // Type 0 gives red and any other value gives yellow.
        int color = (mType == 0) ? Color.RED : Color.YELLOW;
        view.setBackgroundColor(color);
        mTvStickyRefreshStatus = (TextView) view.findViewById(R.id.tv_sticky_refresh_status);
    }

    private void refresh() {
        // Only one refresh runs at a time. The status stays ING from here until the posted result
        // runs on the main thread.
        if (mRefreshStatus == REFRESH_STATUS_ING) {
            return;
        }

        mRefreshStatus = REFRESH_STATUS_ING;
        setRefreshText();
        // The five-second wait runs on the executor so the UI thread is not blocked. An
        // interruption is printed and the result is still posted.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                //模拟刷新耗时
                try {
                    Thread.sleep(5000);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Posting to the main looper keeps the status and text view updates on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mSuccess = !mSuccess;
                            if (mSuccess) {
                                //成功
                                mRefreshStatus = REFRESH_STATUS_SUCCESS;
                                setRefreshText();

                                // getObject carries the outcome to the provider under the callback
                                // key; its return value is not used.
                                getDataProvider().getObject("getStickyFragment_refresh_callback", "success");
                            } else {
                                //失败
                                mRefreshStatus = REFRESH_STATUS_FAILURE;
                                setRefreshText();

                                getDataProvider().getObject("getStickyFragment_refresh_callback", "err");
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                            LogHandler.w(TAG, "mDataObserver, 刷新发生错误，" + e);
                        }

                    }
                });
            }
        });
    }
}
