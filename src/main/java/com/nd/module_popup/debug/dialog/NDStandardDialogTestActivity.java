/*
 * A debug screen whose buttons each show one standard dialog variant, either through the builder
 * with a style index or by configuring a dialog subclass directly with setters. Many cases attach
 * buttons from createSimpleBtnConfigRecursion. When such a button is clicked it appends another
 * such button to the same dialog, and the shared mCount counter numbers every button label. A
 * second field, mProgress, drives an animated progress loop for the notify dialog, which a Handler
 * posts and a dismiss listener stops.
 */
package com.nd.module_popup.debug.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.nd.module_popup.R;
import com.nd.module_popup.debug.base.BtnListTestActivity;
import com.nd.module_popup.util.ColorUtil;
import com.nd.module_popup.util.CommonUtils;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.module_popup.widget.dialog.standard.exts.NDLinkDialog;
import com.nd.module_popup.widget.dialog.standard.exts.NDMessageTipDialog;
import com.nd.module_popup.widget.dialog.standard.exts.NDNotifyDialog;
import com.nd.module_popup.widget.dialog.standard.exts.share.NDShareDialog;
import com.nd.module_popup.widget.dialog.standard.exts.share.ShareEntity;
import com.nd.module_popup.widget.dialog.standard.exts.todo.NDTodoDialog;
import com.nd.module_popup.widget.dialog.standard.exts.todo.TodoEntity;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NDStandardDialogTestActivity extends BtnListTestActivity {
    /**
     * Incremented once for every button config created and never reset, so labels keep counting
     * across all dialogs for the activity's lifetime. For example, the first dialog gets 按键1, and
     * the next dialog opened starts at 按键2 or higher.
     */
    private int mCount = 1;
    /**
     * Progress value shared with the notify dialog's runnable. It is reset to 0 on each click so a
     * new dialog starts from the beginning.
     */
    private int mProgress = 0;

    public NDStandardDialogTestActivity() {
        super();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NDStandardDialogTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupViews() {
        final Context context = this;
        // Built with the constructor and addButton rather than the builder, showing that both
        // paths produce a usable standard dialog.
        createButton(this, "NDStandardDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDStandardDialog dialog = new NDStandardDialog(context);
                dialog.addButton(createSimpleBtnConfigRecursion());
                dialog.show();
            }
        });
        createButton(this, "NDStandardDialog - Title").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .title("Title1234")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });
        createButton(this, "NDStandardDialog - Content").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .content("Content_asdfghjkl")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        createButton(this, "NDStandardDialog - Title & Content").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .title("Title1234")
                        .content("Content_asdfghjkl")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        // Style 0 plus headImage; the next two cases swap the head image for a background and then
        // combine both.
        createButton(this, "NDStandardDialog - 带头部").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .style(0)
                        .headImage("dentry://e9d8f538-cf91-47fd-9524-39d2ab1776ca")
                        .title("This is title")
                        .content("This is contenttttttttttttttt")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        createButton(this, "NDStandardDialog - 背景").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .style(0)
                        .background("dentry://e9d8f538-cf91-47fd-9524-39d2ab1776ca")
                        .title("This is title")
                        .content("This is contenttttttttttttttt")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        createButton(this, "NDStandardDialog - 背景+头部").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .style(0)
                        .headImage("dentry://7666e3fe-be3e-4653-8c38-405a301acf51")
                        .background("dentry://e9d8f538-cf91-47fd-9524-39d2ab1776ca")
                        .title("This is title")
                        .content("This is contenttttttttttttttt")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        createButton(this, "NDStandardDialog - 带损坏的头部").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDStandardDialogBuilder(context)
                        .style(0)
                        .headImage("????")
                        .title("This is title")
                        .content("This is contenttttttttttttttt")
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        createButton(this, "NDStandardDialog - 菜单").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pattern uses hh (12-hour clock) with no AM/PM marker, so 15:30:00 is printed
                // as 03:30:00.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd :hh:mm:ss");
                String dateString = formatter.format(new Date());
                // A gray button whose label is the current time, with an empty click handler. It
                // is disabled before being added, so it acts as a non-clickable header row above
                // the three recursive buttons.
                NDDialogButtonConfig btnConfig = new NDDialogButtonConfig(dateString, Color.GRAY) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {

                    }
                };
                btnConfig.setEnable(false);
                // Button height is set in pixels converted from 50dp, so rows keep the same
                // physical size across screen densities.
                new NDStandardDialogBuilder(context).style(0)
                        .buttonHeight(CommonUtils.dip2px(context, 50))
                        .addButton(btnConfig)
                        .addButton(createSimpleBtnConfigRecursion())
                        .addButton(createSimpleBtnConfigRecursion())
                        .addButton(createSimpleBtnConfigRecursion())
                        .show();
            }
        });

        createButton(this, "NDMessageTipDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // build() is cast to NDMessageTipDialog, which relies on style 1 producing that
                // subclass; another style index here would fail with ClassCastException. The icon
                // is set on the built dialog because this builder chain has no icon call, so it
                // must come after build() and before show().
                final NDMessageTipDialog dialog = (NDMessageTipDialog) new NDStandardDialogBuilder(context).style(1)
                        .title("Title1234")
                        .content("Content123456123456123456123456123456123456123456123456123456123456123456")
                        .addButton(new NDDialogButtonConfig("Input") {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                // The instanceof check guards the cast, then toasts whatever text
                                // the user has typed in the dialog.
                                if(dialog instanceof NDMessageTipDialog) {
                                    NDMessageTipDialog tipDialog = (NDMessageTipDialog) dialog;
                                    NDToastManager.showToast(context, tipDialog.getInputed());
                                }
                            }
                        }).build();
                dialog.setIconImage(getResources().getDrawable(R.drawable.ic_launcher));
                dialog.show();
            }
        });

        createButton(this, "NDMessageTipDialog - 简化").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same style and button as above but without title, content or icon, so only the
                // dialog's defaults are shown.
                NDMessageTipDialog dialog = (NDMessageTipDialog) new NDStandardDialogBuilder(context).style(1)
                        .addButton(new NDDialogButtonConfig("Input") {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                if(dialog instanceof NDMessageTipDialog) {
                                    NDMessageTipDialog tipDialog = (NDMessageTipDialog) dialog;
                                    NDToastManager.showToast(context, tipDialog.getInputed());
                                }
                            }
                        }).build();
                dialog.show();
            }
        });

        createButton(this, "NDLinkDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Configured only through setters on the subclass, with no builder involved.
                NDLinkDialog dialog = new NDLinkDialog(context);
                dialog.setTitle("Title123455");
                dialog.setIconImage("dentry://42f68d4f-8bd0-4263-8c31-e2077b28588d");
                dialog.setLink("http://www.baidu.com");
                dialog.setSubContent("这个一个链接分享SubContent123456");
                dialog.setOnLinkClickListener(new NDLinkDialog.OnLinkClickListener() {
                    @Override
                    public void onLinkClicked(String link) {
                        // The empty-link guard skips the toast when the link is null or empty,
                        // which matters for the simplified case below where no link is set.
                        if(!TextUtils.isEmpty(link)) {
                            NDToastManager.showToast(context, link);
                        }
                    }
                });
                dialog.show();
            }
        });

        createButton(this, "NDLinkDialog - 简化").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the listener is set, so title, icon, link and sub-content all stay at their
                // defaults.
                NDLinkDialog dialog = new NDLinkDialog(context);
                dialog.setOnLinkClickListener(new NDLinkDialog.OnLinkClickListener() {
                    @Override
                    public void onLinkClicked(String link) {
                        if(!TextUtils.isEmpty(link)) {
                            NDToastManager.showToast(context, link);
                        }
                    }
                });
                dialog.show();
            }
        });

        createButton(this, "NDLinkDialog - 带图标").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDLinkDialog dialog = new NDLinkDialog(context);
                dialog.setLink("http://www.baidu.com");
                dialog.setIconImage("dentry://42f68d4f-8bd0-4263-8c31-e2077b28588d");
                dialog.setOnLinkClickListener(new NDLinkDialog.OnLinkClickListener() {
                    @Override
                    public void onLinkClicked(String link) {
                        if(!TextUtils.isEmpty(link)) {
                            NDToastManager.showToast(context, link);
                        }
                    }
                });
                dialog.show();
            }
        });
        createButton(this, "NDShareDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDShareDialog dialog = new NDShareDialog(context);
                dialog.setTitle("Title123456");
                dialog.setHeadImage("dentry://e9d8f538-cf91-47fd-9524-39d2ab1776ca");
                dialog.setOnShareItemSelectListener(new NDShareDialog.OnShareItemSelectListener() {
                    @Override
                    public void onShareItemSelected(int[] selectedIndex) {
                        // Builds the toast text as 选中 followed by each index and two spaces; for
                        // example, selection [0, 4] gives "选中0  4  ".
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("选中");
                        for(int i = 0 ; i < selectedIndex.length ; i++) {
                            stringBuilder.append(selectedIndex[i]);
                            stringBuilder.append("  ");
                        }
                        NDToastManager.showToast(context, stringBuilder.toString());
                    }
                });
                List<ShareEntity> dataList = new ArrayList<>();
                // Creates 100 entries. Indexes divisible by 3 get no group, and the rest get group
                // i/5 by integer division: i=1,2,4 go to group[0], i=5,7,8 to group[1], and i=6
                // stays ungrouped.
                for(int i = 0 ; i < 100 ; i++) {
                    ShareEntity entity = new ShareEntity();
                    entity.setText("分享测试");
                    entity.setIconImage("dentry://42f68d4f-8bd0-4263-8c31-e2077b28588d");
                    if(i % 3 != 0) {
                        entity.setGroup("group[" + i / 5 + "]");
                    }
                    dataList.add(entity);
                }
                dialog.setDataList(dataList);
                dialog.show();
            }
        });

        createButton(this, "NDShareDialog - 简化").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDShareDialog dialog = new NDShareDialog(context);
                dialog.show();
            }
        });

        createButton(this, "NDTodoDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDTodoDialog dialog = new NDTodoDialog(context);
                dialog.setTitle("Title123456");
                dialog.setHeadImage("dentry://e9d8f538-cf91-47fd-9524-39d2ab1776ca");
                List<TodoEntity> dataList = new ArrayList<>();
                // The loop runs three times (i = 3, 2, 1), but i is not used, so all three entries
                // are identical.
                for(int i = 3 ; i > 0 ; i--) {
                    TodoEntity entity = new TodoEntity();
                    entity.setText("content");
                    entity.setButtonText("todo");
                    entity.setTitle("title");
                    dataList.add(entity);
                }
                dialog.setDataList(dataList);
                dialog.setOnTodoItemClickListener(new NDTodoDialog.OnTodoItemClickListener() {
                    @Override
                    public void onTodoItemClicked(int position) {
                        NDToastManager.showToast(context, String.valueOf(position));
                    }
                });
                dialog.show();
            }
        });

        createButton(this, "NDTodoDialog - 简化").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDTodoDialog dialog = new NDTodoDialog(context);

                dialog.setOnTodoItemClickListener(new NDTodoDialog.OnTodoItemClickListener() {
                    @Override
                    public void onTodoItemClicked(int position) {
                        NDToastManager.showToast(context, String.valueOf(position));
                    }
                });
                dialog.show();
            }
        });
        createButton(this, "NDNotifyDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Handler is created inside onClick on the main thread, so the runnable runs
                // on the main looper. The runnable pre-increments mProgress (first update is 1)
                // and reposts itself every 300 ms with no upper bound. Only the dismiss listener
                // stops it, by removing the pending callback, so the listener must be registered
                // before the first post. Without that removal the loop would keep updating the
                // dialog after it closes.
                final NDNotifyDialog dialog = new NDNotifyDialog(context);
                final Handler mHandler = new Handler();
                mProgress = 0;
                final Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        dialog.updateProgress(++mProgress);
                        mHandler.postDelayed(this, 300);
                    }
                };
                dialog.setContent("notify");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                });
                dialog.show();
                mHandler.postDelayed(mRunnable, 300);
            }
        });

        createButton(this, "NDNotifyDialog - 带头部").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDNotifyDialog dialog = new NDNotifyDialog(context);
                dialog.setTitle("Title123456");
                dialog.setHeadImage("dentry://e9d8f538-cf91-47fd-9524-39d2ab1776ca");
                dialog.setContent("notify");
                // A fixed progress of 50 is set before show, with no timer loop.
                dialog.updateProgress(50);
                dialog.show();
            }
        });

        createButton(this, "NDNotifyDialog -- 简化").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDNotifyDialog dialog = new NDNotifyDialog(context);
                dialog.show();
            }
        });

        createButton(this, "NDAchievementDialog - 成就类型弹窗").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Style 6 is configured with head image, two colored labels, centered title and
                // content, and a lottie overlay, then built. The buttons are added to the built
                // dialog afterwards instead of through the builder. Colors are parsed from 8-digit
                // hex strings whose first two digits are alpha.
                NDStandardDialog dialog = new NDStandardDialogBuilder(context)
                        .style(6)
                        // 徽章图标
                        .headImage("https://cs.example/v0.1/download?dentryId=dd85cf6e-740b-4aa4-aeeb-cdf51a819b23&serviceName=social_achieve")
                        // 顶部小标题
                        .label1("恭喜获得新成就", ColorUtil.getColorInHex("ff333333"))
                        // 顶部小标题
                        .label2("运动达人", ColorUtil.getColorInHex("ff0090ff"))
                        // 大标题
                        .title("第3名获得该成就！").titleGravity(Gravity.CENTER)
                        .contentGravity(Gravity.CENTER)
                        .contentColor(ColorUtil.getColorInHex("b2333333"))
                        .content("这是我获得的第8枚成就\n累计学习50分钟\n积分\t+10\t\t\t\t经验值\t+100")
                        // 自定义json动画名
                        .overlayLottieAnim("common_popup_achievement_default_lottie.json", false)
                        .build();

                NDDialogButtonConfig config1 = new NDDialogButtonConfig("前往领取奖励") {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {

                    }
                };

                // This uses the resource-id constructor, so the label comes from a string resource
                // rather than a literal.
                NDDialogButtonConfig config2 = new NDDialogButtonConfig(R.string.imcommon_imagechooser_aty_title) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {

                    }
                };
                dialog.addButton(config1);
                dialog.addButton(config2);
                dialog.show();
            }
        });
    }

    /**
     * Delegates with -1 as the color. Every no-argument call, including those made from button
     * clicks, goes through this overload.
     */
    private NDDialogButtonConfig createSimpleBtnConfigRecursion() {
        return createSimpleBtnConfigRecursion(-1);
    }


    /**
     * Each call consumes the next mCount value for its label. A click on the button appends a new
     * button to the same dialog through the no-argument overload, so appended buttons always get
     * -1 as their color, whatever color the clicked one had. Clicking 按键3, for example, adds a
     * button labeled with the then-current count.
     */
    private NDDialogButtonConfig createSimpleBtnConfigRecursion(int color) {
        return new NDDialogButtonConfig("按键" + (mCount++), color) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                if(dialog instanceof NDStandardDialog) {
                    ((NDStandardDialog) dialog).addButton(createSimpleBtnConfigRecursion());
                }
            }
        };
    }
}
