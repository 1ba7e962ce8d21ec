/*
 * Shows one of three home-page panels (a task list, a topic card or a statistics list), picked by
 * the type string that CardCmd.loadDynamicData returns for the current user. afterCreate sets
 * isCreateDone and starts the first load, and onRefresh starts later loads unless one is running;
 * every outcome of loadData ends in loadFinish. Each panel setter hides all panels first, then
 * inflates its own ViewStub once and reuses that view and its click listener on later loads. Rows
 * are built by LinearList.init with the nested holders, and the click listeners read the row's
 * holder back from the clicked view's tag.
 */
package com.nd.pbl.pblcomponent.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.base.util.LinearList;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.TaskCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.domain.DynamicInfo;
import com.nd.pbl.pblcomponent.home.domain.DynamicInfo.Statis;
import com.nd.pbl.pblcomponent.home.domain.DynamicInfo.Task;
import com.nd.pbl.pblcomponent.home.domain.DynamicInfo.Topic;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.star.starmodule.util.ImagePreProcessUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页的动态
 */
public class LifeHomeDynamicFragment extends LifeRefreshBaseFragment {
    private final static String TAG = "LifeHomeDynamicFragment";

    /**
     * Each panel view stays null until data of its type first arrives, so hideAllView and the
     * setters must null-check them.
     */
    private View mViewTask;
    private View mViewDyanmicStatics;
    private View mViewTopic;
    /**
     * Each listener is created on first use and then shared by every row of its panel, so it must
     * read the row's data from the tag rather than capture it.
     */
    private View.OnClickListener mStatisClickListener;
    private View.OnClickListener mTaskClickListener;

    /**
     * Binds one task row and keeps the bound task so the fragment's task click listener can
     * recover it from the view tag.
     */
    public static class TaskViewHolder implements LinearList.ViewHolder<Task> {
        private TextView reward;
        private TextView desc;
        private TextView title;
        private DynamicInfo.Task task;
        private ImageView image;
        /**
         * Static, so it is read from resources once and shared by all holders; 0 means not read
         * yet, so a resource value of 0 is re-read on every bind and matches no case below.
         */
        private static int imageType;

        @Override
        public void onCreateView(int position, View viewChild, ViewGroup parent) {
            // The first row hides its divider so the list starts without a leading line.
            if (position == 0) {
                viewChild.findViewById(R.id.line).setVisibility(View.GONE);
            }
            image = (ImageView) viewChild.findViewById(R.id.starapp_life_task_item_image);
            title = (TextView) viewChild.findViewById(R.id.starapp_life_task_item_title);
            desc = (TextView) viewChild.findViewById(R.id.starapp_life_task_item_desc);
            reward = (TextView) viewChild.findViewById(R.id.starapp_life_task_item_reward);
        }

        @Override
        public void onDataChange(int position, View viewChild, ViewGroup parent, Task data) {
            task = data;
            if (imageType == 0) {
                imageType = viewChild.getResources().getInteger(R.integer.starapp_life_home_dynamic_fragment_task_left_img_type);
            }
            switch (imageType) {
                case 1:
                    // Type 1 cycles the four left images by position, for example position 5 gives
                    // 5 % 4 = 1 and uses img_1.
                    switch (position % 4) {
                        case 0:
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_0));
                            break;
                        case 1:
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_1));
                            break;
                        case 2:
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_2));
                            break;
                        case 3:
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_3));
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    // Type 2 picks by place in the list, using the parent's child count at bind
                    // time: a lone row gets img_0; otherwise the first row gets img_1, the last
                    // gets img_3 and the rest get img_2, so with three rows positions 0, 1, 2 use
                    // img_1, img_2, img_3.
                    int size = parent.getChildCount();
                    if (size == 1) {
                        image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_0));
                    } else {
                        if (position == 0) {
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_1));
                        } else if (position < (size - 1)) {
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_2));
                        } else {
                            image.setBackgroundDrawable(DisplayUtil.getDrawable(viewChild.getContext(), R.drawable.starapp_life_home_dynamic_fragment_task_left_img_3));
                        }
                    }
                    break;
                default:
                    break;
            }
            // A null name is shown as empty text instead of passing null to setText.
            if (data.getName() != null) {
                title.setText(data.getName());
            } else {
                title.setText("");
            }
            // The description line is removed from layout when it is null or empty, so the row
            // collapses to title and reward.
            if (data.getDesc() != null && data.getDesc().length() > 0) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(data.getDesc());
            } else {
                desc.setVisibility(View.GONE);
            }

            reward.setText(data.getRewardText());
        }
    }

    private ImageView starapp_life_fragment_dynamic_topic_image;
    private TextView starapp_life_fragment_dynamic_topic_text;

    /**
     * Set only in afterCreate; until then loadData just ends the refresh, because the stubs it
     * would inflate may not exist yet.
     */
    private boolean isCreateDone = false;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_fragment_dynamic;
    }

    @Override
    protected void afterCreate(View rootView, Bundle savedInstanceState) {
        isCreateDone = true;
        loadData();
    }

    @Override
    public void onRefresh() {
        // mIsRefreshing is inherited state; a refresh that arrives while one is running is dropped
        // rather than starting a second request.
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        loadData();
    }

    @Override
    public void loadData() {
        if (!isCreateDone) {
            loadFinish();
            return;
        }
        // The callback is passed through weakWrap from the base class, and the user id from
        // URLParam selects whose dynamic data is fetched.
        CardCmd.loadDynamicData(this.weakWrap(new StarCallBack<DynamicInfo>() {
            @Override
            public void onSuccess(DynamicInfo mdyData) {
                // Missing data or type ends the load without calling any setter, so whatever panel
                // the previous load showed stays visible.
                if (mdyData == null || mdyData.getDynamic() == null || mdyData.getDynamic().getType() == null) {
                    loadFinish();
                    return;
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getView().getLayoutParams();
                    if (layoutParams != null) {
                        // This makes the fragment root fill the width once
                        // data exists. The cast expects a LinearLayout parent.
                        if (layoutParams.width != LinearLayout.LayoutParams.MATCH_PARENT) {
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        }
                    }
                }

                // An unrecognised type also leaves the current panels as they are; only the three
                // known types reset them.
                switch (mdyData.getDynamic().getType()) {
                    case "TASK":
                        setTaskData(mdyData.getDynamic().getTasks());
                        break;
                    case "TOPIC":
                        setTopicData(mdyData.getDynamic().getTopic());
                        break;
                    case "STATICS":
                        setStatisData(mdyData.getDynamic().getStatis());
                        break;
                    default:
                        break;
                }
                loadFinish();
            }

            @Override
            public void onFail(Exception e) {
                loadFinish();
            }
        }), URLParam.getUserId());

    }

    /**
     * Panels that were never inflated are still null and need no hiding.
     */
    private void hideAllView() {
        if (mViewTask != null) {
            mViewTask.setVisibility(View.GONE);
        }
        if (mViewTopic != null) {
            mViewTopic.setVisibility(View.GONE);
        }
        if (mViewDyanmicStatics != null) {
            mViewDyanmicStatics.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null tasks leave every panel hidden and do not inflate the task stub.
     */
    private void setTaskData(Task[] tasks) {
        hideAllView();
        if (tasks == null || tasks.length == 0) {
            return;
        }
        // A ViewStub removes itself from the layout after inflate, so the inflated view is kept
        // and the stub is looked up only this once.
        if (mViewTask == null) {
            mViewTask = ((ViewStub) findView(R.id.view_stub_dynamic_task)).inflate();
        }
        mViewTask.setVisibility(View.VISIBLE);
        // The listener is built once per fragment and reused by every later setTaskData call.
        if (mTaskClickListener == null) {
            mTaskClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a holder in their tag are ignored.
                    TaskViewHolder taskViewHolder = (TaskViewHolder) v.getTag();
                    if (taskViewHolder == null) {
                        return;
                    }
                    DynamicInfo.Task data = taskViewHolder.task;
                    // Type and link are both required, because the branches below switch on and
                    // parse the link.
                    if (data == null || data.getType() == null || data.getLink() == null) {
                        return;
                    }

                    // For "current" tasks the links "sign" and "dailyCompletion" fire events
                    // instead of opening a page; any other link, and every non-current task, is
                    // first offered to the compensation check and only opens its page when that
                    // check declines it.
                    if ("current".equals(data.getType())) {
                        switch (data.getLink()) {
                            case "sign":
                                SettingCmd.pblDoEvent(getContext(), "doSign");
                                break;
                            case "dailyCompletion":
                                SettingCmd.pblDoEvent(getContext(), "addDailyCompletion");
                                break;
                            default:
                                if (!isCompensationTask(data)) {
                                    URLParam.goPage(getContext(), replaceTaskLinkParam(data));
                                }
                                break;
                        }
                    } else {
                        if (!isCompensationTask(data)) {
                            URLParam.goPage(getContext(), replaceTaskLinkParam(data));
                        }
                    }

                    // The analytics event is sent for every click that gets past the null checks,
                    // including event links and compensation requests.
                    new DataAnalytics(getActivity()).sendSimpleEvent("me_app001001007001");
                }
            };
        }

        LinearList.init((ViewGroup) mViewTask.findViewById(R.id.starapp_life_fragment_dynamic_task_ll), tasks, R.layout.starapp_life_fragment_dynamic_task_item, TaskViewHolder.class, mTaskClickListener);

    }

    /**
     * A missing name or code is used as an empty string, because String.replace throws on a null
     * replacement. Every
     * placeholder is replaced, for example "p?n={task_name}" with name "Run" becomes "p?n=Run".
     */
    private String replaceTaskLinkParam(Task task) {
        return task.getLink().replace("{task_name}", task.getName() != null ? task.getName() : "").replace("{task_code}", task.getCode() != null ? task.getCode() : "");
    }

    /**
     * Returns true and starts a compensation request when the link begins with "?bussiness_id=",
     * so the caller skips navigation; the parsed "bussiness_id" value is sent, a successful reply
     * posts an event asking the "me" fragment to reload, and a failure is only logged.
     */
    private boolean isCompensationTask(DynamicInfo.Task data) {
        if (data.getLink().startsWith("?bussiness_id=")) {
            Map<String, String> param = ProtocolUtils.parseParam(data.getLink());
            TaskCmd.taskCompensation(weakWrap(new StarCallBack<HashMap>() {
                @Override
                public void onSuccess(HashMap hashMap) {
                    EventBus.postEvent("event_pblcomponent_me_fragment_on_load_data");
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    Logger.e(TAG, "taskCompensation onFail : " + e);
                }
            }), param.get("bussiness_id"));
            return true;
        }
        return false;
    }

    /**
     * The topic panel is shown when the topic has a picture or some text; when both are empty all
     * panels stay hidden.
     */
    private void setTopicData(Topic topic) {
        hideAllView();
        if (topic == null || (TextUtils.isEmpty(topic.getPic1()) && TextUtils.isEmpty(topic.getText()))) {
            return;
        }
        if (mViewTopic == null) {
            mViewTopic = ((ViewStub) findView(R.id.view_stub_dynamic_topic)).inflate();
        }
        mViewTopic.setVisibility(View.VISIBLE);
        // The two child views are looked up once after inflation and then reused.
        if (starapp_life_fragment_dynamic_topic_image == null) {
            starapp_life_fragment_dynamic_topic_image = (ImageView) mViewTopic.findViewById(R.id.starapp_life_fragment_dynamic_topic_image);
            starapp_life_fragment_dynamic_topic_text = (TextView) mViewTopic.findViewById(R.id.starapp_life_fragment_dynamic_topic_text);
        }

        // A picture made only of whitespace passes the guard above but is hidden here, leaving
        // only the text.
        if (topic.getPic1() != null && topic.getPic1().trim().length() > 0) {
            starapp_life_fragment_dynamic_topic_image.setVisibility(View.VISIBLE);
            // The image is requested at the full screen width in pixels.
            int w = ImagePreProcessUtils.getWidthPixels(getContext());
            GlideImageLoader.with(LifeHomeDynamicFragment.this)
                    .loadImage(topic.getPic1(), w, starapp_life_fragment_dynamic_topic_image, false);
        } else {
            starapp_life_fragment_dynamic_topic_image.setVisibility(View.GONE);
        }

        if (topic.getText() != null && topic.getText().trim().length() > 0) {
            starapp_life_fragment_dynamic_topic_text.setVisibility(View.VISIBLE);
            starapp_life_fragment_dynamic_topic_text.setText(topic.getText());
            // The topic text is also set as the content description of the whole panel, so screen
            // readers announce it; when the text is blank the old description is not cleared.
            mViewTopic.setContentDescription(topic.getText());
        } else {
            starapp_life_fragment_dynamic_topic_text.setVisibility(View.GONE);
        }

    }

    /**
     * Follows the same pattern as setTaskData: hide all, skip empty input, inflate the stub once,
     * reuse one listener.
     */
    private void setStatisData(final Statis[] statiss) {
        hideAllView();
        if (statiss == null || statiss.length == 0) {
            return;
        }
        if (mViewDyanmicStatics == null) {
            mViewDyanmicStatics = ((ViewStub) findView(R.id.view_stub_dynamic_statis)).inflate();
        }
        mViewDyanmicStatics.setVisibility(View.VISIBLE);

        if (mStatisClickListener == null) {
            mStatisClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the row's link directly; unlike tasks there is no placeholder
                    // replacement, compensation or analytics.
                    StatisViewHolder statisViewHolder = (StatisViewHolder) v.getTag();
                    if (statisViewHolder == null || statisViewHolder.data == null) {
                        return;
                    }
                    URLParam.goPage(getContext(), statisViewHolder.data.getLink());
                }
            };
        }

        LinearList.init((ViewGroup) mViewDyanmicStatics.findViewById(R.id.starapp_life_fragment_dynamic_statis_ll), statiss, R.layout.starapp_life_fragment_dynamic_statis_item, StatisViewHolder.class, mStatisClickListener);
    }

    /**
     * Binds one statistics row and keeps its data for the statistics click listener.
     */
    public static class StatisViewHolder implements LinearList.ViewHolder<Statis> {
        private TextView reward;
        private TextView title;
        private Statis data;

        @Override
        public void onCreateView(int position, View viewChild, ViewGroup parent) {
            // As with tasks, the first row hides its divider.
            if (position == 0) {
                viewChild.findViewById(R.id.line).setVisibility(View.GONE);
            }
            title = (TextView) viewChild.findViewById(R.id.item_title);
            reward = (TextView) viewChild.findViewById(R.id.item_reward);
        }

        @Override
        public void onDataChange(int position, View viewChild, ViewGroup parent, Statis data) {
            this.data = data;
            if (data.getTitle() != null) {
                title.setText(data.getTitle());
            } else {
                title.setText("");
            }
            // The stat is followed by its unit when present, for example stat "12" with unit "km"
            // shows "12km" and a null unit shows "12"; an empty stat removes the value view.
            if (!TextUtils.isEmpty(data.getStat())) {
                reward.setVisibility(View.VISIBLE);
                reward.setText(data.getStat() + (data.getUnit() != null ? data.getUnit() : ""));
            } else {
                reward.setVisibility(View.GONE);
            }
            // Rows whose link is null or blank are shown as disabled, so only rows with somewhere
            // to go look clickable.
            viewChild.setEnabled(data.getLink() != null && data.getLink().trim().length() > 0);
        }
    }

}
