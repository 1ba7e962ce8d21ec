/*
 * Avatar effect privilege with two flags: whether the effect is enabled, and the grey-out flag.
 * Both start false and are then set by the constructor.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 *头像特效
 *
 */
public class PriviledgeAvatarEffect extends PriviledgeData {
	public static final String TYPE = "AVATAR_EFFECT";
	/**
	 * 是否启用
	 */
	private boolean mEnable = false;
	/**
	 * 置灰标志，默认为false
	 */
	private boolean mNop = false;//置灰标志，默认为false
	/**
	 * GroupLevelInfo copies both flags unchanged from the matching level privilege.
	 */
	public PriviledgeAvatarEffect(boolean enable,boolean nop) {
		super(TYPE);
		setEnable(enable);
		setNop(nop);
	}
	public boolean isEnable() {
		return mEnable;
	}
	public void setEnable(boolean mEnable) {
		this.mEnable = mEnable;
	}
	public boolean isNop() {
		return mNop;
	}
	public void setNop(boolean mNop) {
		this.mNop = mNop;
	}

	

	

}
