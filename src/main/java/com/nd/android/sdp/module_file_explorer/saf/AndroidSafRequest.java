package com.nd.android.sdp.module_file_explorer.saf;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;

import java.util.List;

/**
 * saf请求对象
 */
public class AndroidSafRequest {
    // 是否允许多选
    private boolean allowMultiple;
    // 要添加到Intent的筛选条件集合
    private List<String> category;
    // 媒体类型筛选项
    private FileType type;

    /**
     * Stays 0 if the builder never sets it.
     */
    private int requestCode;

    private AndroidSafRequest(Builder builder) {
        allowMultiple = builder.allowMultiple;
        // The caller's list is kept by reference. Changes made to it before start still take
        // effect.
        category = builder.category;
        type = builder.type;
        requestCode = builder.requestCode;
    }

    /**
     * Creates a new {@link Builder}.
     *
     * @return a new {@link Builder}.
     */
    public static Builder newAndroidSafRequest() {
        return new Builder();
    }

    /**
     * On scoped storage this opens the system document picker. Otherwise it opens the module's own
     * LocalFileExplorerActivity. allowMultiple, category and type only apply to the picker. Both
     * paths pass requestCode, so the result comes back to the activity's onActivityResult with
     * that code.
     */
    public void start(Activity activity) {
        if (AndroidBuild.isScopedStorage(activity.getApplication())) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            if (category != null) {
                for (String c : category) {
                    intent.addCategory(c);
                }
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
            if (type == null) {
                // With no FileType set, the picker offers any MIME type.
                intent.setType("*/*");
            } else {
                intent.setType(type.getType());
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(activity, LocalFileExplorerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The builder object for configuring the saf api.
     */
    public static final class Builder {

        private boolean allowMultiple;
        private List<String> category;
        private FileType type;
        private int requestCode;

        // Private constructor, build new, don't reuse.
        private Builder() {

        }

        /**
         * Creates a new {@link AndroidSafRequest} object as configured by
         * this {@link Builder}.
         *
         * @return returns a new {@link AndroidSafRequest} object
         */
        public AndroidSafRequest build() {
            return new AndroidSafRequest(this);
        }

        /**
         * Sets whether or not multiple items can be selected.
         *
         * @param allowMultiple set to true to allow multiple items can be selected.
         * @return a reference to this Builder
         */
        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder category(List<String> category) {
            this.category = category;
            return this;
        }

        public Builder type(FileType type) {
            this.type = type;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

    }
}
