/*
 * Debug screen that turns typed text into a QR bitmap and decodes the shown image back again, both
 * through synchronous AppFactory events. A text watcher keeps mCodes current. The encode button
 * sends mCodes with size 500 as qrcode_encode and shows the image from the first result. Tapping
 * the image sends its current bitmap as qrcode_decode.
 */
package com.nd.qrcode.debug;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.qrcode.R;
import com.nd.qrcode.utils.CommonUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EncodeDecodeTestActivity extends CommonBaseCompatActivity {
    private EditText mEtInput;
    private ImageView mIvCode;
    private Bitmap mCurrentBimap;
    /**
     * Starts empty, so encoding before any typing sends an empty content string.
     */
    private String mCodes = "";
    private Button mBtnEncode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_test_encode_decode_activity);

        final EncodeDecodeTestActivity context = this;

        mEtInput = (EditText) findViewById(R.id.et_input);
        mIvCode = (ImageView) findViewById(R.id.iv_code);

        mBtnEncode = (Button) findViewById(R.id.btn_encode);
        mBtnEncode.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        MapScriptable inParams = new MapScriptable();
                        inParams.put("content", mCodes);
                        inParams.put("size", 500);

                        MapScriptable[] result = null;

                        // Only the first returned MapScriptable is read; a null or empty result
                        // leaves the current image in place.
                        result = AppFactory.instance().triggerEventSync(context, "qrcode_encode", inParams);

                        if (result != null) {
                            if (result.length > 0) {
                                mCurrentBimap = (Bitmap) result[0].get("image");
                                mIvCode.setImageBitmap(mCurrentBimap);
                            }
                        }
                    }
                }

        );

        mIvCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Converts whatever drawable the view currently shows into a bitmap, so decoding
                // works on the last encoded image.
                mCurrentBimap = CommonUtils.drawableToBitmap(mIvCode.getDrawable());

                MapScriptable inParams = new MapScriptable();
                inParams.put("image", mCurrentBimap);
                inParams.put("shouldHandleResult", true);

                MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "qrcode_decode", inParams);

                if (result != null && result.length > 0) {
                    MapScriptable decodeResult = result[0];
                }
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The only callback that matters: it copies the full text after each edit.
            public void afterTextChanged(Editable s) {
                mCodes = s.toString();
            }
        });

    }

}
