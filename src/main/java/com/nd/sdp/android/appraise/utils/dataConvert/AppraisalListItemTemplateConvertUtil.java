/*
 * Attaches typed content objects to each appraisal list item, driven by the item's template. For
 * every non-null item, the template is looked up by the item's business template id in the list's
 * template set. Each mode of that template is then matched by its kind to a binder, which finds
 * the item's data for the mode id and stores the parsed object on the item under a fixed bundle
 * key. The RxJava function wraps this fill so it runs when the returned source is subscribed,
 * emitting the same list once and completing.
 */
package com.nd.sdp.android.appraise.utils.dataConvert;

import android.util.Log;

import com.nd.sdp.android.appraise.constant.BundleKey;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentStarVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CommonUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AppraisalListItemTemplateConvertUtil {

    private static final String LOG_TAG = "ListItemTemplateConvertUtil";

    private AppraisalListItemTemplateConvertUtil() {

    }

    /**
     * Each apply call builds a new source bound to the list it received; the fill runs on the
     * thread that subscribes and changes that list in place.
     */
    public static final Function<AppraisalList, ObservableSource<AppraisalList>> fillAppraisalListDataFromTemplate() {
        Function<AppraisalList, ObservableSource<AppraisalList>> function = new Function<AppraisalList, ObservableSource<AppraisalList>>() {
            @Override
            public ObservableSource<AppraisalList> apply(final AppraisalList appraisalList) throws Exception {
                return new ObservableSource<AppraisalList>() {
                    @Override
                    public void subscribe(Observer<? super AppraisalList> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "fillAppraisalListDataFromTemplate");
                        AppraisalList appraisalListRS = internalFillAppraisalListDataFromTemplate(appraisalList);
                        observer.onNext(appraisalListRS);
                        observer.onComplete();
                    }
                };
            }
        };
        return function;
    }

    private static final AppraisalList internalFillAppraisalListDataFromTemplate(AppraisalList appraisalList) {
        Log.i(LOG_TAG, "internalFillAppraisalListDataFromTemplate :: isMainThread-->" + CommonUtils.isMainThread());
        // A null list, missing items or an empty item list skip all work, and the list is returned
        // unchanged.
        if (appraisalList != null && appraisalList.getItems() != null && !appraisalList.getItems().isEmpty()) {
            long now = System.currentTimeMillis();
            // Templates belong to the whole list, not to each item, so many items may resolve to
            // the same template.
            List<AppraisalList.Tmp> templateList = appraisalList.getTmps();
            List<AppraisalList.Item> itemList = appraisalList.getItems();

            for (AppraisalList.Item item : itemList) {
                if (item == null) continue;

                //根据item.bizTemplateId找到相应的tmps系列
                AppraisalList.Tmp template = AppraisalDataUtils.findAppraisalTmp(item.getBizTemplateId(), templateList);
                // Items with no matching template are left unchanged.
                if (template == null) continue;

                //从data中找到相应的数据赋值进Item中
                List<ModeItem> modeItemList = template.getModes();
                if (modeItemList != null) {
                    for (int i = 0; i < modeItemList.size(); i++) {
                        ModeItem modeItem = modeItemList.get(i);
                        if (modeItem != null) {
                            // Kinds outside 1 to 4 are ignored. Each kind maps to one key, so if a
                            // template has two modes of the same kind, both are saved under that
                            // key in mode order.
                            int modeKind = modeItem.getKind();
                            //1星级 2标签 3图标 4图文
                            switch (modeKind) {
                                case 3:
                                    bindAppraisalTmpModeItemIcon(item, modeItem);
                                    break;

                                case 2:
                                    bindAppraisalTmpModeItemLabel(item, modeItem);
                                    break;

                                case 1:
                                    bindAppraisalTmpModeItemStar(item, modeItem);
                                    break;

                                case 4:
                                    bindAppraisalTmpModeTeletext(item, modeItem);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return appraisalList;
    }

    private static void bindAppraisalTmpModeItemStar(AppraisalList.Item item, ModeItem modeItem) {
        // Each binder repeats the null checks so it can be called on its own; the caller already
        // skips null items and modes.
        if (item == null || modeItem == null) {
            return;
        }

        ContentStarVo contentVo = AppraisalDataUtils.findContent(item.getData(), modeItem.getId(), ContentStarVo.class);
        // When no data matches the mode id, nothing is saved, so any value already stored under
        // the key stays.
        if (contentVo != null) {
            item.saveDataVo(BundleKey.CONTENT_STAR_VO, contentVo);
        }
    }

    private static void bindAppraisalTmpModeItemLabel(AppraisalList.Item item, ModeItem modeItem) {
        if (item == null || modeItem == null) {
            return;
        }

        ContentLabelVo contentVo = AppraisalDataUtils.findContent(item.getData(), modeItem.getId(), ContentLabelVo.class);
        if (contentVo != null) {
            item.saveDataVo(BundleKey.CONTENT_LABEL_VO, contentVo);
        }
    }

    private static void bindAppraisalTmpModeItemIcon(AppraisalList.Item item, ModeItem modeItem) {
        if (item == null || modeItem == null) {
            return;
        }

        // Icon content is the only kind read as a list of ContentIconVo; stars, labels and
        // teletext each read one object.
        ArrayList<ContentIconVo> contentVo = AppraisalDataUtils.findContentList(item.getData(), modeItem.getId(), ContentIconVo.class);
        if (contentVo != null) {
            item.saveDataVo(BundleKey.CONTENT_ICON_VO, contentVo);
        }
    }

    private static void bindAppraisalTmpModeTeletext(AppraisalList.Item item, ModeItem modeItem) {
        if (item == null || modeItem == null) {
            return;
        }

        ContentTeletextVo contentVo = AppraisalDataUtils.findContent(item.getData(), modeItem.getId(), ContentTeletextVo.class);
        if (contentVo != null) {
            item.saveDataVo(BundleKey.CONTENT_TELETEXT_VO, contentVo);
        }
    }
}
