package com.nd.android.common.widget.recorder.library;

import java.io.File;
import java.util.UUID;

/**
 * 录音文件放在给定目录下，以UUID命名（.amr）
 */
public class UUIDFileNameGenerator implements IRecordPathGenerator {

    private static final String SUFFIX = ".amr";

    private final String mParentPath;

    public UUIDFileNameGenerator(String parentPath) {
        mParentPath = parentPath;
    }

    @Override
    public String generate() {
        File parent = new File(mParentPath);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, UUID.randomUUID().toString() + SUFFIX).getAbsolutePath();
    }
}
