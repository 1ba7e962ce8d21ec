/*
 * Behaves exactly as ChatFileListAdapter, passing the context and download URL getter straight to
 * its constructor.
 */
package com.nd.module_im.chatfilelist.adapter;

import android.content.Context;

import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;

public class ChatFileListAdapter_CNF extends ChatFileListAdapter {
	public ChatFileListAdapter_CNF(Context context,
                                   IFileDownloadUrlGetter downloadUrlGetter) {
		super(context, downloadUrlGetter);
	}
}
