/*
 * Placeholder fragment that inflates a test layout and shows a label with the current time in
 * milliseconds.
 */
package com.nd.sdp.android.ele.smartlink.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.ele.smartlink.R;

public class TestFragment extends Fragment {

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.test_ele_sl_fragment_test, container, false);

        final TextView tv = (TextView) view.findViewById(R.id.tv);
        // The value is the raw epoch millisecond count, not a formatted time, so each new view
        // shows a different number.
        tv.setText("测试视图\n当前时间：" + System.currentTimeMillis());


        return view;
    }



}
