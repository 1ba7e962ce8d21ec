package nd.sdp.android.im.contact.psp.observer;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * 公众号状态变化的观察者，通过OAObserverManager注册
 */
public interface IOAStatusObserver {
    /**
     * 关注了公众号
     */
    void onOfficialAccountSubed(OfficialAccountDetail oaDetail);

    /**
     * 取消关注了公众号
     */
    void onOfficialAccountUnsubed(OfficialAccountDetail oaDetail);

    /**
     * 取消收藏公众号
     */
    void onOfficialAccountUnCollect(OfficialAccountDetail oaDetail);

    /**
     * 公众号信息变化
     */
    void onOfficialAccountChanged(OfficialAccountDetail oaDetail);

    /**
     * 公众号菜单变化
     */
    void onOfficialAccountMenuChanged(OfficialAccountDetail oaDetail);

    /**
     * 公众号头像变化
     */
    void onOfficialAccountLogoChanged(OfficialAccountDetail oaDetail);

    /**
     * 公众号被注销
     */
    void onOfficialAccountCanceled(long oaId);
}
