package com.nd.sdp.android.coursev5.data.model;

public class DocConfig {
    public int progress_mode;/* progress mode：文档学习模式 0：整篇文档0%~100%（默认模式）1：每页 0 , 100 */

    public int skippable;/* int (enum: 0, 1)：是否可拖动*/

    /**
     * True only when skippable is exactly 1; every other value gives false.
     */
    public boolean isDrawable() {
        return 1 == skippable;
    }
}
