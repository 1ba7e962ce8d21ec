/*
 * Holds the cell grid of one function page and supplies the badge logic for each function cell.
 * BudgeLoaderImpl ties a cell view's badge to TabBudgeController: while the view is attached it
 * registers for changes and queries the badge for the Function in the view's tag through BaseCmd.
 * It then shows a dot, a count or nothing, and rewrites the cell's accessibility description to
 * include the badge. Attach and detach events drive registration, and each badge change triggers a
 * fresh load.
 */
package com.nd.pbl.pblcomponent.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.badge.BudgeChangeListener;
import com.nd.pbl.pblcomponent.base.badge.BudgeInfo;
import com.nd.pbl.pblcomponent.base.badge.TabBudgeController;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;
import com.nd.smartcan.appfactory.AppFactory;

public class FunctionViewHolder {


    /**
     * Indexed [row][column]; its dimensions define the grid that the adapter walks when it binds
     * data.
     */
    public FuncHolder[][] funcHolders;
    /**
     * The grid size this holder was built for; the adapter compares these values with its current
     * grid before it reuses a page.
     */
    public int colNum = 4;
    public int rowNum = 2;

    public static class FuncHolder {
        public BudgeLoader budgeLoader;
        public TextView text;
        public ImageView imageSmall;
        public ImageView imageLarge;
    }

    /**
     * Lets a cell ask for a badge refresh without knowing how badges are stored.
     */
    public interface BudgeLoader {
        void loadBudge();

    }

    public static class BudgeLoaderImpl implements View.OnAttachStateChangeListener, FunctionViewHolder.BudgeLoader,
            BudgeChangeListener {

        private View view;
        private View budge;
        private TextView budgeText;
        private TabBudgeController controller;
        /**
         * Guards loadBudge, so queries and registration happen only while the view counts as
         * attached.
         */
        private boolean isAttached;
        /**
         * Wraps each query callback before it is handed to BaseCmd.
         */
        private StarCallBackWeakFactory factory = new StarCallBackWeakFactory();

        /**
         * The view must contain the badge text view under this id, because budgeText is
         * dereferenced straight away.
         */
        public BudgeLoaderImpl(View view) {
            this.view = view;
            this.budge = view.findViewById(R.id.starapp_life_budge);
            this.budgeText = (TextView) view.findViewById(R.id.starapp_life_budgeText);
            // The badge text is kept out of accessibility because doSuccess folds its meaning into
            // the cell's content description.
            budgeText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            this.controller = TabBudgeController.instance();
            this.view.addOnAttachStateChangeListener(this);
            // Runs a first load immediately, treating the view as attached from construction on.
            onViewAttachedToWindow(this.view);
        }

        /**
         * The three show and hide methods keep the dot and the text badge mutually exclusive.
         */
        public void showBudge() {
            if (null != budge) {
                budge.setVisibility(View.VISIBLE);
            }
            if (null != budgeText) {
                budgeText.setVisibility(View.GONE);
            }
        }

        public void showBudgeText() {
            if (null != budge) {
                budge.setVisibility(View.GONE);
            }
            if (null != budgeText) {
                budgeText.setVisibility(View.VISIBLE);
            }
        }

        public void hideBudge() {
            if (null != budge) {
                budge.setVisibility(View.GONE);
            }
            if (null != budgeText) {
                budgeText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            isAttached = true;
            loadBudge();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Unregisters so the controller stops calling back for a view that is off screen; a
            // later attach registers again through loadBudge.
            isAttached = false;
            if (null != controller) {
                controller.unregisterBudgeChangeListener(this);
            }
        }

        @Override
        public void onBudgeChange(final String badgeId) {
            // Any badge change reloads this cell's own badge id, whatever badgeId was passed in.
            loadBudge();
        }

        @Override
        public void loadBudge() {
            if (!isAttached) {
                return;
            }
            if (null == controller) {
                return;
            }
            // The badge id comes from the Function currently in the view's tag, so a reload after
            // the cell is rebound follows the new function's id.
            String budgeId = (view.getTag() == null) ? null : ((FunctionInfo.Function) view.getTag()).getmBadgeId();
            if ((budgeId != null) && (budgeId.trim().length() > 0)) {
                // Registers before querying, so a change that arrives while the query runs still
                // triggers a reload.
                controller.registerBudgeChangeListener(this, budgeId);
                final String requestBadgeId = budgeId;
                BaseCmd.doCommand(new BaseRequest<BudgeInfo>() {
                    @Override
                    public BudgeInfo execute() throws Exception {
                        return controller.queryForId(requestBadgeId);
                    }
                }, factory.weakWrap(new StarCallBack<BudgeInfo>() {
                    @Override
                    public void onSuccess(BudgeInfo result) {
                        doSuccess(result);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // A failed query hides both badge views rather than leaving an old badge
                        // showing.
                        super.onFail(ex);
                        hideBudge();
                    }
                }));
            } else {
                // A blank or missing badge id means the cell has no badge, so it stops listening
                // and hides the badge.
                controller.unregisterBudgeChangeListener(this);
                hideBudge();
            }
        }

        /**
         * Builds the spoken badge phrase from what is visible. The overflow text or a plain dot
         * both read as the generic red-dot tip, a numeric text reads as the count tip with the
         * number filled in, and no visible badge gives an empty string.
         */
        private String getBudgeDescriptionString(Context context) {
            if (context == null) {
                return "";
            }
            if (budgeText != null && budgeText.getVisibility() == View.VISIBLE) {
                final String budgeTxtValue = budgeText.getText().toString().trim();
                if (budgeTxtValue.equals("\u00b7\u00b7\u00b7")) {
                    return context.getResources().getString(R.string.starapp_life_accessibility_reddot_tip);
                } else {
                    return context.getResources().getString(R.string.starapp_life_accessibility_num_reddot_tip,
                            budgeTxtValue);
                }
            } else if (budge != null && budge.getVisibility() == View.VISIBLE) {
                return context.getResources().getString(R.string.starapp_life_accessibility_reddot_tip);
            }

            return "";
        }

        /**
         * Sets a description only when the cell's title text is visible; the result is the title,
         * a button word and the badge phrase joined by spaces.
         */
        private void setFunctionDescription(Context context, FunctionItemView function, String budgeDescription) {
            FunctionViewHolder.FuncHolder holder = function.getFuncHolder();
            if (holder.text != null && holder.text.getVisibility() == View.VISIBLE) {
                String functionTxt = holder.text.getText().toString().trim();
                String description = functionTxt + " "
                        + context.getResources().getString(R.string.starapp_life_accessibility_button) + " "
                        + budgeDescription;
                function.setContentDescription(description);
            }
        }

        /**
         * Badge type 0 shows a plain dot. Any other type shows a count, where values above 99 show
         * the fixed overflow text, e.g. 42 shows "42" and 150 shows the overflow text; a count of
         * 0 or less hides the badge.
         */
        private void doSuccess(BudgeInfo info) {
            if (info != null) {
                if (info.getBadge_type() == 0) {
                    this.showBudge();
                } else {
                    if (info.getBadge_message() > 0) {
                        this.showBudgeText();
                        if (info.getBadge_message() > 99) {
                            budgeText.setText("\u00b7\u00b7\u00b7");
                        } else {
                            budgeText.setText(String.valueOf(info.getBadge_message()));
                        }
                    } else {
                        this.hideBudge();
                    }
                }
            } else {
                this.hideBudge();
            }

            // Uses the application context for resource strings; the cast below requires this
            // loader to have been created for a FunctionItemView.
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            FunctionItemView function = (FunctionItemView) view;
            if (function != null) {
                setFunctionDescription(context, function, getBudgeDescriptionString(context));
            }
        }
    }
}
