package com.nd.android.common.widget.recorder.library;

/**
 * 每次录音保存到的文件路径
 */
public interface IRecordPathGenerator {
    String generate();
}
