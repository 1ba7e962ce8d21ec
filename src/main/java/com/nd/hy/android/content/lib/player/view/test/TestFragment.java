/*
 * Manual entry screen with two text fields and two buttons, one launching the player and one
 * launching the live transfer page. The player button starts ContentPlayerActivity only when both
 * the resource id field and the content library id field are non-empty. The live button passes the
 * resource id field's text unchecked as both arguments to LiveTransferActivity, which handles a
 * blank or "0" value itself.
 */
package com.nd.hy.android.content.lib.player.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.hy.android.content.lib.player.R;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.view.ContentPlayerActivity;
import com.nd.hy.android.content.lib.player.view.transfer.LiveTransferActivity;

import org.apache.http.util.TextUtils;

public class TestFragment extends BaseFragment {

    private EditText etResId;
    private EditText etContLibId;

    /**
     * The arguments bundle is left empty; nothing is read from it.
     */
    public static TestFragment newInstance() {
        Bundle args = new Bundle();
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_test_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        etResId = (EditText) findViewCall(R.id.et_resource_id);
        etContLibId = (EditText) findViewCall(R.id.et_library_content_id);

        Button btPlayer = (Button) findViewCall(R.id.bt_player);
        btPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                String resId = etResId.getText().toString();
                String contLibId = etContLibId.getText().toString();
                // TextUtils here comes from org.apache.http.util; if either field is empty, the
                // click does nothing.
                if(!TextUtils.isEmpty(resId) && !TextUtils.isEmpty(contLibId)) {
                    ContentPlayerActivity.startActivity(getActivity(), resId, contLibId);
                }
            }
        });

        Button btLive = (Button) findViewCall(R.id.bt_live_loading);
        btLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                String bid = etResId.getText().toString();
                // The same text is used for both aid and bid.
                LiveTransferActivity.startActivity(getActivity(),bid,bid);
            }
        });
    }
}
