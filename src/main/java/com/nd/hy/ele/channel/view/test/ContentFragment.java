/*
 * Shows a text passed through newInstance, and a tap on that text starts TestActivity.
 */
package com.nd.hy.ele.channel.view.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.hy.ele.channel.R;

public class ContentFragment extends Fragment {

    private static final String ARG_TEXT = "text";

    /**
     * Puts the text in the arguments Bundle so it is still there when the system recreates the
     * fragment.
     */
    static ContentFragment newInstance(String text) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.el_channel_fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textView = (TextView) view.findViewById(R.id.content);
        // Relies on the fragment having been made through newInstance; otherwise getArguments
        // returns null and this line throws.
        textView.setText(getArguments().getString(ARG_TEXT));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the fragment's context, which is the host activity while the view exists.
                TestActivity.start(getContext());
            }
        });
    }
}
