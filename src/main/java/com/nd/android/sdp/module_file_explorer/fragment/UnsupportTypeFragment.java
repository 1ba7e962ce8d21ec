/*
 * Fallback screen for a file that cannot be previewed: it shows the file's name and a
 * human-readable size and offers a button that hands the Uri to the system to open. The Uri
 * travels as a Parcelable argument, and missing arguments leave the view unfilled.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;

import java.text.DecimalFormat;

public class UnsupportTypeFragment extends Fragment {
    private static final String KEY_FILE_URI = "fileUri";
    private TextView mTvFileName;
    private TextView mTvFileSize;
    private View mBtnOpenFile;
    private Uri mFileUri;
    /**
     * Two fixed decimals for the KB, MB and GB values.
     */
    private final static DecimalFormat df = new DecimalFormat("0.00");

    public static Fragment newInstance(Uri fileUri) {
        UnsupportTypeFragment fragment = new UnsupportTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FILE_URI, fileUri);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_unsupport_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvFileName = view.findViewById(R.id.tv_file_name);
        mTvFileSize = view.findViewById(R.id.tv_file_size);
        mBtnOpenFile = view.findViewById(R.id.btn_open);

        Bundle bundle = getArguments();
        // Without a Uri the labels keep their layout defaults and the button does nothing.
        if (bundle == null || !bundle.containsKey(KEY_FILE_URI)) {
            return;
        }
        final Context ctx = getContext();

        mFileUri = bundle.getParcelable(KEY_FILE_URI);
        if (mFileUri == null) {
            return;
        }
        mTvFileName.setText(FileUtil.getFileName(ctx, mFileUri));
        mTvFileSize.setText(getFileSizeString(ctx));

        mBtnOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtil.openFileBySystem(ctx, mFileUri);
            }
        });
    }


    private String getFileSizeString(Context ctx) {
        long size = FileUtil.getFileSize(ctx, mFileUri);
        String sizeText;
        // Switching at half of each unit keeps values from 0.50 upward, e.g. 300 gives "300B",
        // 1536 gives "1.50KB", and 700000 gives "0.67MB".
        if (size < 512) {
            sizeText = size + "B";
        } else if (size < 512 * 1024) {
            sizeText = df.format(size * 1.0 / 1024) + "KB";
        } else if (size < 512 * 1024 * 1024) {
            sizeText = df.format(size * 1.0 / 1024 / 1024) + "MB";
        } else {
            sizeText = df.format(size * 1.0 / 1024 / 1024 / 1024) + "GB";
        }
        // The size text is placed into a localized format string instead of being shown alone.
        return ctx.getString(R.string.file_explorer_file_size_format, sizeText);
    }
}
