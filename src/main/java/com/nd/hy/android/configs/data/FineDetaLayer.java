/*
 * Declares a class with no fields or methods of its own.
 */
package com.nd.hy.android.configs.data;

public class FineDetaLayer {
}
