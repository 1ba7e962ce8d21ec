/*
 * Profile upgrade condition that carries only its PROFILED type and no amount.
 */
package nd.sdp.android.im.sdk.group.level.data;

/**
 * 资料（条件）
 *
 */
public class UpgradeConditionProfiled extends UpgradeConditionData {
	public static final String TYPE = "PROFILED";

	public UpgradeConditionProfiled(){
		super(TYPE);
	}

}
