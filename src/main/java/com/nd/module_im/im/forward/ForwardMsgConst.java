/*
 * Shared string keys and content-type names for forward-message JSON. The top-level object carries
 * content_type, content and an optional header. The content object is read with the type-specific
 * keys grouped below. The TYPE_ values are the keys of ChatForwardMessageFactory's creator table
 * and are compared exactly, so "TEXT" matches but "text" does not. Some values repeat under
 * different names: KEY_VIDEO and KEY_LINK_VIDEO are both "video".
 */
package com.nd.module_im.im.forward;

public class ForwardMsgConst {
	/**
	 * The three top-level keys; content and content_type must be present for the factory to build
	 * anything, header may be absent.
	 */
	public static final String KEY_CONTENT = "content";					//消息参数体
	public static final String KEY_CONTENT_TYPE = "content_type";		//消息类型
	public static final String KEY_HEADER = "header";					//Header

	/**
	 * 支持转发的消息类型
	 */
	public static final String TYPE_TEXT = "TEXT";
	public static final String TYPE_FILE = "FILE";
	public static final String TYPE_IMAGE = "IMAGE";
	public static final String TYPE_AUDIO = "AUDIO";
	public static final String TYPE_VIDEO = "VIDEO";
	public static final String TYPE_LINK = "LINK";
	/**
	 * BOX, EVENT, SMILEY and RICH can be built only through the JSON factory; the map-based
	 * manager dispatches just TEXT, FILE, AUDIO, IMAGE and LINK.
	 */
	public static final String TYPE_BOX = "BOX";
	public static final String TYPE_EVENT = "EVENT";
	public static final String TYPE_SMILEY = "SMILEY";
	public static final String TYPE_RICH = "RICH";

	/**
	 * 支持转发的Key类型
	 */
	public static final String KEY_APPEND_TEXT = "canAppendText";
	public static final String KEY_APPEND_EXTRA = "append_extra";

	//***************************************************Text
	public static final String KEY_TEXT = "text";

	//***************************************************Image
	public static final String KEY_IMG = "img";
	public static final String KEY_IMAGE = "image";

	//***************************************************File
	public static final String KEY_FILE = "file";
	public static final String KEY_MD5 = "md5";
	public static final String KEY_DENTRYID = "dentryId";
	/**
	 * Differs from KEY_DENTRYID only in case, and JSON keys are case-sensitive. It has the same
	 * value as the manager's KEY_DENTRYID2, which its link builder falls back to when img_dentryid
	 * is empty.
	 */
	public static final String KEY_DENTRYID2 = "dentryid";
	public static final String KEY_IMG_DENTRYID = "img_dentryid";
	public static final String KEY_NAME = "name";
	public static final String KEY_FILENAME = "filename";
	public static final String KEY_SIZE = "size";
	public static final String KEY_LOCAL_PATH = "local_path";
	public static final String KEY_IMG_LOCAL_PATH = "img_local_path";

	//***************************************************Audio
	public static final String KEY_AUDIO = "audio";
	public static final String KEY_DURA = "dura";

	//***************************************************Video
	public static final String KEY_VIDEO = "video";

	//***************************************************Link
	public static final String KEY_LINK = "link";
	public static final String KEY_ORIGINAL = "original";
	public static final String KEY_WEB_LINK = "link_web";
	public static final String KEY_TITLE = "title";
	public static final String KEY_IMG_MD5 = "img_md5";
	public static final String KEY_IMG_SIZE = "img_size";
	public static final String KEY_IMG_WIDTH = "img_width";
	/**
	 * The value is the full "img_height" despite the shorter constant name.
	 */
	public static final String KEY_IMG_HEIGH = "img_height";
	public static final String KEY_SUMMARY = "summary";
	public static final String KEY_FROM = "from";
	public static final String KEY_IMG_MIME = "img_mime";
	public static final String KEY_IMG_ALT = "img_alt";

	//***************************************************Smiley
	public static final String KEY_SMILEY = "smiley";
	public static final String KEY_SRC = "src";
	public static final String KEY_ALT = "alt";
	public static final String KEY_SOURCE = "source";
	public static final String KEY_BODY = "body";

	//***************************************************Rich
	public static final String KEY_RICH = "rich";
	public static final String KEY_URL = "url";
	public static final String KEY_WIDTH = "width";
	public static final String KEY_HEIGHT = "height";

	//***************************************************Event
	public static final String KEY_MIME = "mime";
	public static final String KEY_THUMB = "thumb";
	public static final String KEY_FORWARDABLE = "forwardable";
	public static final String KEY_EVENT_DISPATCH = "Event-Dispatch";
	public static final String KEY_LINK_TITLE = "link_title";
	/**
	 * Same value as KEY_VIDEO, so both constants name one JSON key.
	 */
	public static final String KEY_LINK_VIDEO = "video";

	//***************************************************Box
	public static final String KEY_BOX = "box";

	//***************************************************Header
	public static final String KEY_HEADER_RECIVERS = "Content-Receivers";
	public static final String KEY_HEADER_SUPPORT_LAN = "supportLan";
	public static final String KEY_HEADER_LAN_RES = "lanRes";
	public static final String KEY_HEADER_LAN_TEMP = "lanTemp";


}
