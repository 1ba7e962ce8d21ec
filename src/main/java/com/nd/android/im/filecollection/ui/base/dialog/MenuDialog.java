/*
 * Shows a list dialog that uses the entity's name as its title and the labels of the given menu
 * items as its rows, in list order. Picking a row runs that menu item's action on the entity and
 * then closes the dialog. The title is held to two lines and ends in an ellipsis when longer.
 */
package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItem;

import java.util.LinkedList;
import java.util.List;

/**
 * 文件/文件夹菜单对话框<br>
 *
 */
public class MenuDialog extends BaseDialog {

    private ICSEntity mCSEntity;

    private List<IMenuItem> mMenus;

    /**
     * Only the list reference is stored, and the labels are read on the first show, so the list
     * must be non-null by then.
     */
    public MenuDialog(Context context, ICSEntity ICSEntity, List<IMenuItem> menus) {
        super(context);
        mCSEntity = ICSEntity;
        mMenus = menus;
    }

    @Override
    protected void init() {
        // The labels keep the order of mMenus, so a selected row position maps straight back into
        // it; for example, tapping the third row runs mMenus.get(2).
        List<CharSequence> list = new LinkedList<>();
        for (IMenuItem selectedMenu : mMenus) {
            list.add(selectedMenu.getLabel(mContext));
        }

        mDialog = new MaterialDialog.Builder(mContext)
                .title(mCSEntity.getName())
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The item's action runs before the dialog closes.
                        mMenus.get(position).onClick(mContext, mCSEntity);

                        mDialog.dismiss();
                    }
                })
                .negativeText(R.string.cscollection_cancel)
                .build();
        //限制标题文本内容最大行数为2行，如果超出则以...省略
        ((MaterialDialog) mDialog).getTitleView().setMaxLines(2);
        ((MaterialDialog) mDialog).getTitleView().setEllipsize(TextUtils.TruncateAt.END);
    }

}
