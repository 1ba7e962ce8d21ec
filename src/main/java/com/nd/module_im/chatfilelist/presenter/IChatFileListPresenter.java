package com.nd.module_im.chatfilelist.presenter;

import android.content.Context;

import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileSearchResult;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 描述：消息文件显示与管理
 * 负责拉取、搜索消息列表，提供数据与界面的交互，
 * 下载、上传文件的接口，以及文件（下载）操作回调
 * 工作流程：
 * 1.启动聊天文件管理界面
 * 2.初始化界面，拉取文件列表
 */
public interface IChatFileListPresenter
{
	/**
	 * Starts the screen for one contact. The shown implementation registers the refresh receiver
	 * and the upload listener here, and keys its upload manager by conversationId and contactId.
	 * Both values must therefore be final before this call: uploads and listeners are matched by
	 * that key. Call this before any upload, list or select method, because those use the upload
	 * manager created here.
	 */
	public void onActivityCreate(int contactType, long contactId, String conversationId);

	/**
	 * Ends the screen. It undoes what onActivityCreate registered: the upload listener and the
	 * local broadcast receiver. Call it once for each create. A later create registers a new
	 * receiver, and a receiver left registered would keep refreshing a view that is already
	 * finished. Implementations check for null, so this is harmless if create never ran.
	 */
	public void onActivityDestroy();

	/**
	 * Looks up the conversation for the given contact type and contact id. The parameter names are
	 * kept as declared; the first is the contact type, and the second is the contact id passed in
	 * from the caller. Results, where any, reach the view through IView.onGetConversation, which
	 * is also called when the conversation changes on another device.
	 */
	public void getConversationId(int mContactType, long longExtra);

	/**
	 * 描述：获取界面接口 <p>
	 */
	public static interface IView {
		/**
		 * 描述：获取Conversation<p>
		 *
		 * <p>转到界面时或多端发生变化时会获取conversation<p>
		 * @param conversation
         */
		public void onGetConversation(IConversation conversation);

		/**
		 * 描述：显示等待页面
		 */
		public void showPending();


		/**
		 * 描述：显示等待页面,带提示文字
		 *
		 * <p>可以在调用端更改等待显示文字，例如上传、下载文件时等提示<p>
		 * @param resId 文字资源ID
         */
		public void showPending(int resId);


		/**
		 * 描述：移除等待界面
		 */
		public void clearPending();


		/**
		 * 描述：结束界面
		 *
		 * <p>当文件拉取出错时，可在调用端结束掉界面</p>
		 */
		public void finishView();


		/**
		 * 描述：显示空白页面
		 *
		 * <p>当拉到的文件列表为空时，通过此方法显示空白页面</p>
		 */
		public void showEmptyLayout();



		/**
		 * 描述：显示提示消息
		 * @param resId 消息文字资源id
         */
		public void toast(int resId);


		/**
		 * 描述：显示提示消息
		 * @param message
         */
		public void toast(String message);

		/**
		 * 描述：显示/隐藏 搜索页面中右上角等待进度条 <p>
		 * 搜索有“本地搜索”和“云文件搜索”，<p>
		 * 摇一摇出来的是云文件搜索，此类搜索有等待页面提示用户<p>
		 * 本地搜索则不需要此提示<p>
		 *
		 * @param isSearching
         */
		public void showSearchingPb(boolean isSearching);

		/**
		 * 描述：返回查询到的文件列表和搜索类型 <p>
		 *
		 * @param fileSearchResult
         */
		public void onSearchComplete(FileSearchResult fileSearchResult);

		/**
		 * 描述：对文件列表删除操作的回调
		 * <p>对删除操作的回调，显示在界面上且处于成功状态的文件可以进行删除，
		 * 当接收到此回调时说明删除操作已完成，需要更新列表<p/>
		 * @param isSucs 删除操作是否成功
         */
		public void onFileDeleteComplete(boolean isSucs, FileInfo fileInfo);

		/**
		 * 描述：获取文件列表回调
		 *
		 * <p>文件结果列表，包括云端列表，本地列表，混合列表<p>
		 * <p>当接收到此回调时说明文件拉取操作已完成，进入正常使用阶段<p>
		 * @param fileGetResult
         */
		void onGetFileInfoComplete(FileGetResult fileGetResult);

		/**
		 * 描述：上传新文件
		 *
		 * <p>通过调用upload(String url)开始上传子文件，上传完成后会有FileInfo POJO供调用端显示<p>
		 * @param fileInfo 文件类
         */
		void onUploadNewFile(FileInfo fileInfo);

		/**
		 * 描述：文件下载暂停
		 * @param localPath 下载位置
         */
		void onDownloadFileInfoPause(String localPath);


		/**
		 * 描述：文件下载失败
		 * @param localPath 下载位置
         */
		void onDownloadFileInfoFaild(String localPath);



		/**
		 * 描述：文件下载进度变化
		 * @param localPath 下载位置
		 * @param now 现在下载了多少
		 * @param total 需要下载文件总大小
         */
		void onDownloadFileInfoTransmitChage(String localPath, long now, long total);


		/**
		 * 描述：文件下载成功
		 * @param nd_service_path 云文件地址
		 * @param localPath 下载位置
         */
		void onDownloadFileInfoSuccess(String nd_service_path, String localPath);


		/**
		 * 描述：文件上传失败
		 * @param filePath 上传文件路径
		 * @param error 异常信息
         */
		void onUpLoadFileInfoFaild(String filePath, Exception error);

		/**
		 * 描述：文件上传过程中，进度变化监听
		 * @param filePath 上传的文件路径
		 * @param now 已上传大小
		 * @param total 总文件大小
         */
		void onUpLoadFileInfoTransmitChage(String filePath, long now, long total);

		/**
		 * 描述：文件上传成功回调
		 * @param csPath 云文件地址，上传的文件云服务路径
		 * @param title 云文件标题
		 * @param filePath 上传文件路径
		 * @param md5 上传文件的MD5
		 * @param dentryId 上传文件的ID，不可为null或空
		 * @param mime
         */
		void onUpLoadFileInfoSuccess(String csPath, String title, String filePath, String md5, String dentryId, String mime, long nowTime);
	}


	/**
	 * 描述：转发文件
	 *
	 * <p>长按文件会有`转发`选项，点击`转发`后调用`forwardFile`方法。<p>
	 * @param fileInfo
     */
	public void forwardFile(FileInfo fileInfo);

	/**
	 * 描述：保存文件到云盘
	 *
	 * <p>长按文件会有`保存路径`选项，点击后会显示云盘目录选择界面<p>
	 * @param fileInfo
     */
	public void saveToNetDisk(FileInfo fileInfo);

	/**
	 * 描述：是否有上传文件的权限
	 */
	public boolean hasRightToUpload();

	/**
	 * 描述： 暂停下载文件
	 *
	 * 在传输文件列表的could_file状态显示“下载”按钮，点击此按钮后，触发<br/>
	 * 对onDownloadFileInfoPause的回调<br/>
	 * 文件的下载逻辑交给SDK处理，传入文件信息，通过传入fileInfo获取dentryId<br/>
	 * 判断下载状态，若下载已完成则不操作，若为下载中则停止下载方式。
	 * @param fileInfo 文件信息
	 * @return 暂停下载结果，暂停失败时返回false。本地文件暂停失败不处理。
     */
	boolean pause(FileInfo fileInfo);

	/**
	 * 描述：恢复下载文件<p>
	 *
	 * 在传输文件列表的could_file状态显示“恢复下载”按钮，点击此按钮后，触发<br/>
	 * 对onDownloadFileInfoPause的回调<br/>
	 * 文件的恢复下载逻辑交给SDK处理，传入文件信息，通过传入fileInfo获取dentryId<br/>
	 * 判断获取下载额状态，若下载已完成则不操作，若为暂停状态则恢复下载方法。
	 * @param fileInfo 文件信息
	 * @return 恢复下载结果，恢复下载失败时返回false。本地文件暂停失败不处理。
	 */
	boolean resume(FileInfo fileInfo);

	/**
	 * 描述：下载文件
	 *
	 * <p>有`重新下载`选项，点击后调用此方法先删除本地文件及相关信息，再重新发起下载任务<p>
	 * 文件的下载逻辑交给SDK处理，传入文件信息，通过传入fileInfo获取dentryId<br/>
	 * 判断获取下载额状态，若下载已完成则不操作
	 * @param fileInfo 下载文件的文件信息
     */
	boolean downloadFile(FileInfo fileInfo);

	/**
	 * 描述：删除文件回调
	 *
	 * <p>在文件列表长按会有`删除`选项,点击`删除`后调用此方法删除文件<p>
	 * @param fileInfo
     */
	void deleteFile(FileInfo fileInfo);

	/**
	 * 描述：点击文件<p>
	 *
	 * <p>已下载好的文件才能够进行`发送`操作<p>
	 * <p>点击后会跳转到好友/群组选择界面，SDK回调onFileSelected方法<p>
	 * @param context
	 * @param info 选择的文件信息
     */
	public boolean onFileSelected(Context context, FileInfo info);

	/**
	 * 描述：快传<p>
	 *
	 * 上云服务器失败后，尝试“快传”，以期将文件上传到对方云服务器上
	 *
	 * @param fileFullPath 本地文件路径
	 * @param fileName 文件名称，不包含路径
     * @param md5 文件在本地计算得出的md5值
	 */
	public void quickUpload(final String fileFullPath, final String fileName, final String md5);

	/**
	 * 描述：上传文件<p>
	 * 从本地选择文件
	 * 文件的上传逻辑交给SDK处理，传入文件信息，尝试先从云服务器获取其dentryId。
	 * @param filePath 文件信息
	 */
	public void upload(String filePath);

	/**
	 * 描述：上传文件（已有文件信息）
	 * @param fileInfo 待上传文件信息
	 */
	public void upload(FileInfo fileInfo);

	/**
	 * 描述:搜索其他人上传的文件<p>
	 * 摇一摇后直接调用search方法，调用时传入当前contactId。<p>
	 * 若contactId为空则传入当前conversationId<p>
	 * 调用后onSearchComplete回调成功。<p>
	 * 摇一摇的结果点击显示列表，点击“一键保存”依次调用多次saveToNetDisk<p>
	 */
	void search(String dentryId, boolean isUploadFile, long contactId);

	/**
	 * 描述：获取文件信息
	 * <p>
	 * 第一次进入或下拉刷新时调用此方法，SDK会去调用getFileDentryAllListLocal（或getFileDentryAllListNet）方法<br/>
	 * 获取返回文件列表后会通过返回回调中的fileGetResult传递给UI层ui层收到数据后最终通过mView.onGetFileInfoComplete返回<br/>
	 * </p>
	 * @param isPullNew 是否拉取最新
	 * @param maxId 最大id
	 */
	void getFileInfo(boolean isPullNew, long maxId);

}
