/*
 * Activity that hosts the local album multi-select fragment and defines the extra keys it is
 * started with. The static start methods build an intent, either from separate arguments or from
 * an ActivityConfig bundle, and start it for a result from an activity or from either fragment
 * type. onCreate passes the intent extras unchanged to the fragment as its arguments, and key
 * presses go to the fragment before the activity handles them.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nd.android.sdp.im.common.lib.R;

import java.util.ArrayList;

public class LocalAlbumMultiSelect extends AppCompatActivity implements
        LocalAlbumMultiSelectFragment.FragmentInteraction {

    private static final String TAG = LocalAlbumMultiSelect.class.getSimpleName();
    private static final String TAG_MAIN = "main";
    public static final String RESULT_SELECTED_IMG = "RESULT_SELECTED_IMG";

    public static final String KEY_THEME = "theme";
    public static final String KEY_IMAGE_PATH = "imagePaths";
    public static final String KEY_MAX_SELECT_COUNT = "maxSelectCount";
    public static final String KEY_LIMIT_MAX_WIDTH = "limitMaxWidth";
    public static final String KEY_LIMIT_MAX_HEIGHT = "limitMaxHeight";
    public static final String KEY_LIMIT_MIN_WIDTH = "limitMinWidth";
    public static final String KEY_LIMIT_MIN_HEIGHT = "limitMinHeight";
    public static final String KEY_IS_LIMIT_IMAGE_SIZE = "isLimitImageSize";
    public static final String KE_LIMIT_IMAGE_SIZE_HINT_ID = "limitImageSizeHintId";
    public static final String KEY_MAX_IMAGE_SIZE = "maxImageSize";
    public static final String KEY_IS_CAMERA_ENABLE = "isCameraEnable";
    public static final String KEY_CAMERA_UNABLE_HINT_ID = "cameraUnableHintId";
    public static final String KEY_TITLE_BACKGROUND_RESOURCE = "title_color_res";
    public static final String KEY_TITLE_BACKGROUND_COLOR = "title_background_color";
    public static final String KEY_TITLE_TEXT_COLOR = "titleTextColor";

    private LocalAlbumMultiSelectFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base theme is set before super.onCreate so that it is in place before the activity
        // builds its views.
        setTheme(R.style.ImageChooseBaseStyle);
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager has already restored the fragment under TAG_MAIN, so
        // it is looked up rather than added a second time.
        if (savedInstanceState != null) {
            mFragment = (LocalAlbumMultiSelectFragment)
                    getSupportFragmentManager().findFragmentByTag(TAG_MAIN);
        }

        if (mFragment == null) {
            mFragment = new LocalAlbumMultiSelectFragment();

            getSupportFragmentManager().beginTransaction().replace(android.R.id.content
                    , mFragment, TAG_MAIN).commit();

            // All intent extras, including the theme and limits from ActivityConfig.toBundle,
            // become the fragment's arguments; this is null if the intent had none.
            Bundle b = getIntent().getExtras();
            mFragment.setArguments(b);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets each key first; only keys it does not consume reach the default
        // handling.
        if (mFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each extra is added only for a non-empty list, a positive count or a non-zero color; any
     * other value leaves that key absent from the intent.
     */
    public static void startLocalAlbumMultiSelect(Activity act, int requestCode
            , ArrayList<String> imgPathList, int limitCount, int titleColorRes, int titleTextColor) {

        Intent intent = new Intent(act, LocalAlbumMultiSelect.class);

        if (imgPathList != null && !imgPathList.isEmpty()) {
            intent.putStringArrayListExtra(KEY_IMAGE_PATH, imgPathList);
        }

        if (limitCount > 0) {
            intent.putExtra(KEY_MAX_SELECT_COUNT, limitCount);
        }

        if (titleColorRes != 0) {
            intent.putExtra(KEY_TITLE_BACKGROUND_RESOURCE, titleColorRes);
        }

        if (titleTextColor != 0) {
            intent.putExtra(KEY_TITLE_TEXT_COLOR, titleTextColor);
        }

        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses config.requestCode, so the result comes back with the code chosen in the builder.
     */
    public static void startLocalAlbumMultiSelect(Activity act, ActivityConfig config) {
        act.startActivityForResult(_getStartIntent(act, config), config.requestCode);
    }

    private static Intent _getStartIntent(Activity act, ActivityConfig config) {
        Intent intent = new Intent(act, LocalAlbumMultiSelect.class);
        intent.putExtras(config.toBundle());
        return intent;
    }

    /**
     * The androidx fragment starts the activity itself, so the result is delivered to that
     * fragment; the next overload does the same for the platform fragment class.
     */
    public static void startLocalAlbumMultiSelect(Fragment fragment, ActivityConfig config) {
        fragment.startActivityForResult(_getStartIntent(fragment.getActivity(), config),
                config.requestCode);
    }

    public static void startLocalAlbumMultiSelect(android.app.Fragment fragment, ActivityConfig config) {
        fragment.startActivityForResult(_getStartIntent(fragment.getActivity(), config),
                config.requestCode);
    }


    @Override
    public int getBottomVisibility() {
        return View.VISIBLE;
    }
}
