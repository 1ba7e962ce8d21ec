/*
 * Static factory that creates message builders. Each method returns a new builder for one message
 * kind. Text-like kinds get their content filled in, and link, dispatch, event, box and smiley
 * builders get their constructor arguments. Callers chain option setters on the returned builder
 * and then call build.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAssociateMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAudioMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IControlMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IFileMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IVideoMessageBuilder;

public class MessageBuilder {
	
	/**
	 * text, tel, sync, rich and system each pass the string to their builder's content method
	 * before returning it.
	 */
	public static IMessageBuilder text(String text) {
		return new TextMessageBuilder().content(text);
	}
	
	public static IMessageBuilder tel(String text) {
		return new TelMessageBuilder().content(text);
	}
	public static IMessageBuilder sync(String text) {
		return new SyncMessageBuilder().content(text);
	}
	
	public static IMessageBuilder rich(String text) {
		return new RichMessageBuilder().content(text);
	}
	
	/**
	 * image, file, video, audio, associate and control return typed builders with no source set.
	 * The caller supplies the source through the typed builder, as with VideoMessageBuilder.byPath
	 * or byInfo.
	 */
	public static IImageMessageBuilder image() {
		return new ImageMessageBuilder();
	}
	
	public static IFileMessageBuilder file() {
		return new FileMessageBuilder();
	}
	
	public static IVideoMessageBuilder video() {
		return new VideoMessageBuilder();
	}
	
	public static IAudioMessageBuilder audio() {
		return new AudioMessageBuilder();
	}
	
	public static IAssociateMessageBuilder associate() {
		return new AssociateMessageBuilder();
	}
	
	public static IControlMessageBuilder control() {
		return new ControlMessageBuilder();
	}
	
	public static IMessageBuilder box(String groupId) {
		return new BoxMessageBuilder(groupId);
	}
	
	/**
	 * The six-argument form delegates with flag "false", the same default the LinkMessageBuilder
	 * constructor uses.
	 */
	public static IMessageBuilder link(String linkUrl, String title, IMessagePictureInfo pictureInfo, String text, String logoUrl, String sourceName) throws IMCoreException {
		return link(linkUrl, title, pictureInfo, text, logoUrl, sourceName, "false");
	}

	public static IMessageBuilder link(String linkUrl, String title, IMessagePictureInfo pictureInfo, String text, String logoUrl, String sourceName, String flag) throws IMCoreException {
		return new LinkMessageBuilder(linkUrl, title, pictureInfo, text, logoUrl, sourceName, flag);
	}

	public static IMessageBuilder dispatchEvent(String eventName, String data, String header) {
		return new DispatchEventMessageBuilder(eventName, data, header);
	}
	
	/**
	 * Unlike dispatchEvent, this takes no header argument.
	 */
	public static IMessageBuilder pspEvent(String eventName, String data) {
		return new PspEventMessageBuilder(eventName, data);
	}
	
	/**
	 * Arguments pass unchanged to SmileyMessageBuilder, and the method declares IMCoreException.
	 */
	public static IMessageBuilder smiley(String key, String msg, String url, String type, String md5,
					int dpi, int inDb, boolean local) throws IMCoreException {
		return new SmileyMessageBuilder(key, msg, url, type, md5, dpi, inDb, local);
	}
    public static IMessageBuilder system(String text) {
        return new SystemMessageBuilder().content(text);
    }
}
