/*
 * Extends the AndroidX FileProvider unchanged, giving this module its own provider class.
 */
package com.nd.ele.android.exp.core.utils;

public class FileProvider extends androidx.core.content.FileProvider {
}
