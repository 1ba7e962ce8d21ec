/*
 * Plain bean pairing an EffectType with the string and drawable resource ids used to show it in a
 * menu. The no-argument and one-argument constructors leave both ids at 0, and the no-argument one
 * also leaves the type null.
 */
package com.nd.texteffect.bean;

public class Effect {
	private EffectType mType;
	private int stringId;
	private int resId;
	
	public Effect () {
		
	}
	
	public Effect (EffectType mType) {
		this.mType = mType;
	}
	
	public Effect (EffectType mType, int stringId, int resId) {
		this.mType = mType;
		this.stringId = stringId;
		this.resId = resId;		
	}
	
	public EffectType getmType() {
		return mType;
	}
	public void setmType(EffectType mType) {
		this.mType = mType;
	}
	public int getStringId() {
		return stringId;
	}
	public void setStringId(int stringId) {
		this.stringId = stringId;
	}
	public int getResId() {
		return resId;
	}
	public void setResId(int resId) {
		this.resId = resId;
	}
}
