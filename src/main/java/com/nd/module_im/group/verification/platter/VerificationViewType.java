/*
 * Lists the two tile kinds on the verification platter, pairing each with a type number, its tile
 * class and its view class. Lookups go either by number or by exact tile class.
 */
package com.nd.module_im.group.verification.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultAddTileView;

/**
 * 贴片类型
 */

public enum VerificationViewType {

	/**
	 * 图片
	 */
	Image(0,VerificationImageTile.class,VerificationImageTileView.class),
	/**
	 * 添加
	 */
	Add(1,BaseAddTile.class, DefaultAddTileView.class);

	private int mValue;
	private Class mTile;
	private Class mView;

	VerificationViewType(int value,Class tile,Class view){
		mValue = value;
		mTile = tile;
		mView = view;
	}

	public Class getTileClass(){
		return mTile;
	}

	public Class getViewClass(){
		return mView;
	}

	public int getValue(){
		return mValue;
	}

	/**
	 * Returns null for a number with no entry; for example, 2 has none.
	 */
	public static VerificationViewType getType(int value){
		for(VerificationViewType type : VerificationViewType.values()){
			if( type.mValue == value )
				return type;
		}
		return null;
	}

	public static VerificationViewType getType(BaseTile tile){
		for(VerificationViewType type : VerificationViewType.values()){
			// The comparison uses exact classes, so a subclass of BaseAddTile does not match Add
			// and falls through to Image.
			if( type.mTile.equals(tile.getClass()))
				return type;
		}
		return Image;
	}
}
