/*
 * Collects a new room's cover image, title, intro and join policy into a CreateRoomEntry tagged
 * with the subject id from the intent, then passes it to CreateRoomMemberActivity. Tapping the
 * avatar starts ChooseACropImageActivity; the cropped path comes back through onActivityResult,
 * which stores it in the entry and refreshes the preview. The done button checks the network and
 * the title before filling in the remaining fields.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.chatRoomEntry.CreateRoomEntry;
import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

@SuppressWarnings("ConstantConditions")
public class CreateRoomDetailActivity extends CreateRoomBaseActivity implements View.OnClickListener {
    /**
     * This intent key is required: initComponent throws when its value is missing or empty, so
     * launch the screen through start.
     */
    public static final String EXTRA_KEY_SUBJECT_ID = "subject_id";
    /**
     * This request code is matched in onActivityResult to recognise the crop result.
     */
    public static final int REQUEST_CODE_CROP_COVER = 111;

    /**
     * A single entry is filled in over the life of the screen; each done click overwrites the
     * name, intro and policy before it is passed on.
     */
    private final CreateRoomEntry mRoomEntry = new CreateRoomEntry();

    private ImageView mIvAvatar;
    private EditText mEdtTitle;
    private EditText mEdtIntro;
    private RadioGroup mRgPermission;
    private Button mBtnDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom_room_activity_create_detail);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        String subjectId = getIntent().getStringExtra(EXTRA_KEY_SUBJECT_ID);
        if (TextUtils.isEmpty(subjectId)) {
            throw new RuntimeException("subjectId is empty");
        }
        mRoomEntry.setTag(subjectId);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mIvAvatar = findViewById(R.id.iv_avatar);
        mEdtTitle = findViewById(R.id.room_create_detail_edit_title);
        mEdtIntro = findViewById(R.id.room_create_detail_edit_intro);
        mRgPermission = findViewById(R.id.permission_radio_group);
        mBtnDone = findViewById(R.id.create_room_done_button);

        // The default cover drawable is wrapped as a drawable URI for the image loader and stays
        // shown until a crop result replaces it.
        displayAvatar(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.chatroom_list_icon_default_cover_small)));

    }

    private void initEvent() {
        mIvAvatar.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);

        // Only the title is capped, at 30 characters; the intro has no length filter here.
        mEdtTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_avatar) {
            ChooseACropImageActivity.start(this, REQUEST_CODE_CROP_COVER);
        } else if (v.getId() == R.id.create_room_done_button) {
            if (!NetworkUtils.isNetworkAvaiable(this)) {
                ToastUtils.display(this, R.string.chatroom_network_invalid);
                return;
            }

            // isEmpty checks only the length, so a title made only of spaces, such as "  ",
            // passes.
            if (TextUtils.isEmpty(mEdtTitle.getText().toString())) {
                Toast.makeText(this, R.string.chatroom_create_room_please_input_title, Toast.LENGTH_SHORT).show();
            } else {
                mRoomEntry.setIntro(mEdtIntro.getText().toString());
                mRoomEntry.setName(mEdtTitle.getText().toString());
                // ACCEPTABLE is chosen only when all_arrowed_radio is checked; any other choice,
                // including no selection (-1), gives DENIED.
                ChatRoomPolicy policy = mRgPermission.getCheckedRadioButtonId() == R.id.all_arrowed_radio ?
                        ChatRoomPolicy.ACCEPTABLE : ChatRoomPolicy.DENIED;
                mRoomEntry.setPolity(policy.getValue());
                CreateRoomMemberActivity.start(this, mRoomEntry);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop or an empty path leaves the entry and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CROP_COVER) {
                String path = data.getStringExtra("crop_image_path");
                if (TextUtils.isEmpty(path)){
                    return;
                }
                mRoomEntry.setCoverPath(path);
                // The local path is wrapped as a file URI so the image loader can show it.
                displayAvatar(ImageDownloader.Scheme.FILE.wrap(path));
            }
        }
    }

    private void displayAvatar(String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ChatImageLoader.getImageLoader().displayImage(url, mIvAvatar, options);
    }

    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, CreateRoomDetailActivity.class);
        intent.putExtra(EXTRA_KEY_SUBJECT_ID, subjectId);
        context.startActivity(intent);
    }

}
