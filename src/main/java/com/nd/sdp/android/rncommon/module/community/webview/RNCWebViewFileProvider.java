/*
 * Empty FileProvider subclass; all file-sharing behavior is inherited from FileProvider.
 */
package com.nd.sdp.android.rncommon.module.community.webview;

import androidx.core.content.FileProvider;

public class RNCWebViewFileProvider extends FileProvider {
}
