/*
 * FileProvider subclass that adds no behaviour; all file URI sharing comes from the androidx
 * FileProvider.
 */
package com.nd.hy.android.content.lib.player.util;

import androidx.core.content.FileProvider;

public class EduCFileProvider extends FileProvider {
}
