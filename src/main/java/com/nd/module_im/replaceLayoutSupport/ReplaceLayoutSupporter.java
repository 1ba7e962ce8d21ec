/*
 * Resolves replacement layouts and edit text styles from implementations of the two support
 * interfaces found through ServiceLoaderUtils, falling back to what the caller passes in. Every
 * public getter first calls init, which loads each interface's implementation list once and keeps
 * only its first entry. The getter then forwards to that entry or, when none was found, returns
 * the defaultRes argument, or null for styles. The lists and chosen entries live in the single
 * enum constant, so all callers share one lookup result.
 */
package com.nd.module_im.replaceLayoutSupport;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;

import java.util.ArrayList;
import java.util.List;

public enum ReplaceLayoutSupporter {

    /**
     * Sole constant, so Instance is the one shared holder of the loaded implementations.
     */
    Instance;


    /**
     * Null until init first runs and non-null after it, possibly empty; that change is what stops
     * init from loading again.
     */
    List<IRecentContactLayoutSupport> iRecentContactLayoutSupports;
    /**
     * First loaded implementation, or null when none was found; every recent contact getter tests
     * it for null.
     */
    IRecentContactLayoutSupport iRecentContactLayoutSupport = null;

    /**
     * Same two roles as the fields above, for chat screen layouts and edit text styles.
     */
    List<IChatFragmentLayoutSupport> iChatFragmentLayoutSupports;
    IChatFragmentLayoutSupport iChatFragmentLayoutSupport=null;

    /**
     * Each half runs only while its list is still null, so repeated calls from the getters are
     * cheap. Entries past index 0 are never used.
     */
    private void init() {
        if (iRecentContactLayoutSupports == null) {
            iRecentContactLayoutSupports = ServiceLoaderUtils.getFromServiceLoader(IRecentContactLayoutSupport.class);
            if (!ListUtils.isEmpty(iRecentContactLayoutSupports)) {
                iRecentContactLayoutSupport = iRecentContactLayoutSupports.get(0);
            }else{
                // Storing an empty list keeps the field non-null, so later init calls do not query
                // the service loader again when no implementation exists; the chosen entry stays
                // null.
                iRecentContactLayoutSupports = new ArrayList<>();
            }
        }
        if (iChatFragmentLayoutSupports == null) {
            iChatFragmentLayoutSupports = ServiceLoaderUtils.getFromServiceLoader(IChatFragmentLayoutSupport.class);
            if (!ListUtils.isEmpty(iChatFragmentLayoutSupports)) {
                iChatFragmentLayoutSupport = iChatFragmentLayoutSupports.get(0);
            }else{
                iChatFragmentLayoutSupports = new ArrayList<>();
            }
        }
    }

    /***********chat fragment layout**********/
    public int getChatFragmentRes(int defaultRes) {
        init();
        // Example: with no chat implementation, getChatFragmentRes(defaultRes) returns defaultRes
        // unchanged; with one, the argument is ignored and the implementation's id is returned,
        // even if it is 0.
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatFragmentRes() : defaultRes;
    }
    public int getChatBottomRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatBottomRes() : defaultRes;
    }
    public int getPsnItemLayoutRes(int defaultRes) {
        init();
        // Recent contact getters read the other interface, so they fall back independently of the
        // chat getters.
        return iRecentContactLayoutSupport != null ? iRecentContactLayoutSupport.getPsnItemLayoutRes() : defaultRes;
    }
    public int getNormalLayoutRes(int defaultRes) {
        init();
        return iRecentContactLayoutSupport != null ? iRecentContactLayoutSupport.getNormalLayoutRes() : defaultRes;
    }
    /*************** chat item ***********************/
    public int getChatItemVideoSendRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemVideoSendRes() : defaultRes;
    }
    public int getChatItemVideoReceiveRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemVideoReceiveRes() : defaultRes;
    }
    public int getChatItemPicSendRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemPicSendRes() : defaultRes;
    }
    public int getChatItemPicReceiveRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemPicReceiveRes() : defaultRes;
    }

    /*************** chatBottomLayout EditTextStyle ***********************/

    public IEditTextStyle getNormalEditTextStyle() {
        init();
        // There is no default parameter: the result is null both when no chat implementation is
        // loaded and when it gives no normal style, so callers must handle null. On the non-null
        // path the implementation's getter runs twice.
        return (iChatFragmentLayoutSupport != null) && (iChatFragmentLayoutSupport.getNormalEditTextStyle() != null) ? iChatFragmentLayoutSupport.getNormalEditTextStyle() : null;
    }

    public IEditTextStyle getBirthdayEditTextStyle() {
        init();
        // Same null rule as the normal style, for the birthday style; the friend and burn getters
        // below follow it too.
        return (iChatFragmentLayoutSupport != null) && (iChatFragmentLayoutSupport.getBirthdayEditTextStyle() != null) ? iChatFragmentLayoutSupport.getBirthdayEditTextStyle() : null;
    }

    public IEditTextStyle getFriendEditTextStyle() {
        init();
        return (iChatFragmentLayoutSupport != null) && (iChatFragmentLayoutSupport.getFriendEditTextStyle() != null) ? iChatFragmentLayoutSupport.getFriendEditTextStyle() : null;
    }

    public IEditTextStyle getBurnEditTextStyle() {
        init();
        return (iChatFragmentLayoutSupport != null) && (iChatFragmentLayoutSupport.getBurnEditTextStyle() != null) ? iChatFragmentLayoutSupport.getBurnEditTextStyle() : null;
    }
    /*************** links ***********************/

    public int getChatItemLinkReceiveRes(int defaultRes) {
        init();
        // Link and solitaire item getters use the same defaultRes fallback as the other chat item
        // getters.
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemLinkReceiveRes() : defaultRes;
    }
    public int getChatItemLinkSendRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemLinkSendRes() : defaultRes;
    }
    /*************** solitaire ***********************/

    public int getChatItemSolitaireReceiveRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemSolitaireReceiveRes() : defaultRes;
    }
    public int getChatItemSolitaireSendRes(int defaultRes) {
        init();
        return iChatFragmentLayoutSupport != null ? iChatFragmentLayoutSupport.getChatItemSolitaireSendRes() : defaultRes;
    }


}
