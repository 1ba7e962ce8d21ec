package nd.sdp.android.im.sdk.group.roles;

/**
 * What a member's role in a group allows.
 */
public interface IRolePermission {
    boolean isAllowInvite();

    boolean isAllowAuditRequest();

    boolean isAllowEditInvitation();

    boolean isAllowEditInfo();

    boolean isAllowSetRequestPolicy();

    boolean isAllowRemoveMember();

    boolean isAllowGrantRole();

    boolean isAllowOperateGroupAD();

    boolean isAllowDeleteGroupAD();

    boolean isAllowDeleteGroupFile();

    boolean isAllowUploadGroupFile();

    boolean isAllowRecallOtherMessage();

    boolean isAllowBannedSpeak();
}
