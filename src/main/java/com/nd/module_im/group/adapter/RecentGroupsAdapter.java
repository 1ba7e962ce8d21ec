/*
 * Shows recently used groups in a RecyclerView, each row with an avatar, a name and a level icon,
 * and opens the group's chat when a row is tapped. Each holder builds its name in two stages.
 * First it joins the tagged name with the level icon. Then, through switchMap, it follows a stream
 * that can replace the name with the display name from the group contact cache while keeping the
 * icon. A holder's name subscription is cancelled whenever it is rebound or recycled, so updates
 * for an earlier group never reach the reused row.
 */
package com.nd.module_im.group.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class RecentGroupsAdapter extends RecyclerView.Adapter<RecentGroupsAdapter.RecentGroupHolder> {
    /**
     * Replaced as a whole by updateList; getGroups returns this live reference.
     */
    private List<Group> mGroups = new ArrayList<>();

    @Override
    public RecentGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = StyleUtils
                .getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_groups_list_item, parent, false);
        return new RecentGroupHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecentGroupHolder holder, int position) {
        // There is no range check, so position must be below the list size.
        holder.setData(mGroups.get(position));

    }

    @Override
    public void onViewRecycled(RecentGroupHolder holder) {
        super.onViewRecycled(holder);
        // Stops the name stream so a recycled row is not updated for the group it used to show.
        holder.quit();
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to redraw.
     */
    public void updateList(List<Group> groups) {
        mGroups = groups;
    }

    public List<Group> getGroups() {
        return mGroups;
    }

    public static class RecentGroupHolder extends RecyclerView.ViewHolder {
        private ImageView groupHeadImage;
        private TextView groupName;
        private TextView headerView;
        private FrameLayout headerContainer;
        /**
         * The name stream bound to this holder, or null before the first bind.
         */
        private Subscription mNameSub;

        public RecentGroupHolder(View itemView) {
            super(itemView);
            groupHeadImage = (ImageView) itemView.findViewById(R.id.group_head_image);
            groupName = (TextView) itemView.findViewById(R.id.group_name);
            headerView = (TextView) itemView.findViewById(R.id.header_text);
            headerContainer = (FrameLayout) itemView.findViewById(R.id.fl_pinned_header);
        }

        /**
         * Runs on every bind. It sets the listeners, the name stream, the hidden header and the
         * avatar for the given group.
         */
        public void setData(final Group group) {
            groupHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, String.valueOf(group.getGid()), view.getContext());
                }
            });
            // Drops the previous group's stream before a new one starts for this row.
            if (mNameSub != null) {
                mNameSub.unsubscribe();
            }
            final IContactMemoryCache<Group> contactMemoryCache = ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP);
            // combineLatest pairs the one-shot tagged name with each value from the level-icon
            // source.
            mNameSub = Observable.combineLatest(
                    Observable.create(new Observable.OnSubscribe<CharSequence>() {
                        @Override
                        public void call(Subscriber<? super CharSequence> subscriber) {
                            subscriber.onNext(GroupUtil.getGroupNameWithTag(group));
                            subscriber.onCompleted();
                        }
                    }),
                    GroupUtil.getGroupLevelIconSpannableString(groupName.getContext().getApplicationContext(), String.valueOf(group.getGid()), 20, Math.round(groupName.getTextSize()), false),
                    new Func2<CharSequence, CharSequence, Pair<CharSequence, CharSequence>>() {
                        @Override
                        public Pair<CharSequence, CharSequence> call(CharSequence charSequence, CharSequence charSequence2) {
                            return Pair.create(charSequence,charSequence2);
                        }
                    })
                    .takeUntil(new Func1<Pair<CharSequence, CharSequence>, Boolean>() {
                        @Override
                        public Boolean call(Pair<CharSequence, CharSequence> charSequenceCharSequencePair) {
                            return !TextUtils.isEmpty(charSequenceCharSequencePair.first) && !TextUtils.isEmpty(charSequenceCharSequencePair.second);
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .switchMap(new Func1<Pair<CharSequence, CharSequence>, Observable<CharSequence>>() {
                        @Override
                        public Observable<CharSequence> call(final Pair<CharSequence, CharSequence> charSequenceCharSequencePair) {
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(charSequenceCharSequencePair.first);
                            builder.append(charSequenceCharSequencePair.second);
                            return Observable.merge(Observable.just(builder),
                                    contactMemoryCache.getKeepActionDisplayName(ContactCacheType.GROUP, group.getGid() + "")
                                    .map(new Func1<NameValue, SpannableStringBuilder>() {
                                        @Override
                                        public SpannableStringBuilder call(NameValue nameValue) {
                                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                            stringBuilder.append(nameValue.second);
                                            stringBuilder.append(charSequenceCharSequencePair.second);
                                            return stringBuilder;
                                        }
                                    }));
                        }
                    })
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // On error the row falls back to the plain group name.
                            groupName.setText(group.getGroupName());
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            groupName.setText(charSequence);
                        }
                    });

            // Recent groups have no sections, so the pinned header is always hidden.
            headerContainer.setVisibility(View.GONE);

            AvatarManger.instance.displayAvatar(EntityGroupType.GROUP,
                    String.valueOf(group.getGid()), groupHeadImage, true);
            // Tapping the avatar logs an analytics event and then runs the avatar action for this
            // group.
            groupHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventAspect.triggerEvent("IM_group_home", "群组设置");
                    AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, "" + group.getGid(), view.getContext());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loads the group model on the IO scheduler and enters the chat on the main
                    // thread. A null model is replaced by a NormalGroupModel that wraps the bound
                    // group. Errors are only printed, so the tap then has no visible effect.
                    GroupModelFactory.getInstance().getModelAsync(group.getGid())
                            .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<IGroupModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(IGroupModel iGroupModel) {
                                    if (iGroupModel == null) {
                                        iGroupModel = new NormalGroupModel(group);
                                    }
                                    iGroupModel.enterChatUI(itemView.getContext());
                                }
                            });
                }
            });

        }

        /**
         * Does nothing when no stream was ever started.
         */
        public void quit() {
            if (mNameSub != null) {
                mNameSub.unsubscribe();
            }
        }
    }
}
