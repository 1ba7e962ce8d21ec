/*
 * Hosts the package's own DanmakuView and a LiveDanmakuPresenter. Text enters through addDanmaku,
 * goes to presenter.rcvDanmaku, and comes back as IDanmakuItem objects through addDanmakuIntoView.
 * The presenter can also read the view width. The view is shown in onResume and hidden in onPause;
 * onDestroyView clears it and destroys the presenter.
 */
package com.torsavio.chatroom.impl.danmaku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.danmaku.presenter.LiveDanmakuContract;
import com.torsavio.chatroom.core.danmaku.presenter.LiveDanmakuPresenter;
import com.torsavio.chatroom.impl.danmaku.view.DanmakuView;
import com.torsavio.chatroom.impl.danmaku.view.IDanmakuItem;

public class SmartLiveDanmakuFragment extends BaseFragment implements LiveDanmakuContract.View {
    private LiveDanmakuPresenter presenter;

    private DanmakuView mDanmakuView;

    /**
     * Both parameters are ignored and the arguments bundle stays empty.
     */
    public static SmartLiveDanmakuFragment newInstance(String param1, String param2) {
        SmartLiveDanmakuFragment fragment = new SmartLiveDanmakuFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_danmaku, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDanmakuView = (DanmakuView)view.findViewById(R.id.view_danmaku);
        // The view is looked up before the presenter is created, so the presenter's first
        // callbacks already find mDanmakuView set.
        presenter = new LiveDanmakuPresenter(this);
    }

    private void testDanmaku() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 1000000; i++) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    presenter.rcvDanmaku("日日日日日日日日", System.currentTimeMillis() % 7 == 0);
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDanmakuView != null) {
            // Visibility follows the fragment: shown while resumed, hidden in onPause.
            mDanmakuView.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDanmakuView != null) {
            // Nulling the field turns later addDanmakuIntoView calls into no-ops.
            mDanmakuView.clear();
            mDanmakuView = null;
        }

        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void addDanmakuIntoView(IDanmakuItem item) {
        if (mDanmakuView != null) {
            mDanmakuView.addItem(item);
        }
    }

    public void addDanmaku(CharSequence text, boolean isSelf) {
        if (presenter != null) {
            // isSelf is passed through to the presenter unchanged.
            presenter.rcvDanmaku(text, isSelf);
        }
    }

    @Override
    public int getDanmakuWidth() {
        // Valid only while the view exists: mDanmakuView is not null-checked here, unlike
        // addDanmakuIntoView.
        return mDanmakuView.getWidth();
    }

    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

}
