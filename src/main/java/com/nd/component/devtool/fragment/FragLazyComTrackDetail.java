/*
 * Shows one block of text, passed in through the fragment arguments under KEY_CONTENT, in the
 * content TextView of the inflated layout; the summary list opens it to display a recorded call
 * stack.
 */
package com.nd.component.devtool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.component.R;

public class FragLazyComTrackDetail extends Fragment {

    public static final String TAG = FragLazyComTrackDetail.class.getSimpleName();
    public static final String KEY_CONTENT = "key_content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.maincomponent_devtoolfrag_component_track_detail, container, false);
        TextView contentTv = (TextView)view.findViewById(R.id.content);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key or a null value shows the fallback text, while with no arguments at
            // all the TextView keeps whatever text the layout gives it.
            String content = bundle.getString(KEY_CONTENT, "something error");
            contentTv.setText(content);
        }

        return view;
    }
}
