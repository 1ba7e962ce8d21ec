/*
 * Shows one text view inflated from the sub-app layout, filled at view creation from the "message"
 * argument and replaceable later through changeDefaultMessage. The text view reference is set only
 * inside onCreateView, so updates sent before the view exists are refused.
 */
package com.nd.smartcan.subapp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.subapp.R;

public class DefaultFragment extends Fragment {
    private TextView mTvIp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.smartcan_fragment_sub_app, container, false);
        initComponent(view);
        return view;
    }

    private void initComponent(View view) {
        mTvIp = (TextView) view.findViewById(R.id.tv_ip);
        // A missing bundle or an empty "message" leaves the layout's own text in place.
        Bundle bundel = getArguments();
        if (bundel != null) {
            String message = bundel.getString("message");
            if (!TextUtils.isEmpty(message)) {
                mTvIp.setText(message);
            }
        }
    }

    /**
     * Returns false and changes nothing when the view is not created yet or the message is null or
     * empty; true means the text was replaced.
     */
    public boolean changeDefaultMessage(String message) {
        if (mTvIp == null || TextUtils.isEmpty(message)) {
            return false;
        }
        mTvIp.setText(message);
        return true;
    }
}
