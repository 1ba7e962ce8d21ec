/*
 * Dagger component that performs members injection for the module's activities, dialogs,
 * fragments, a service and an event handler. Its bindings come from AppModule and NetModule. Each
 * inject method fills the @Inject fields of the instance passed in. Instances are created through
 * the factory, which keeps one shared component.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.activity.AppraisalDetailContainerActivity;
import com.nd.sdp.android.appraise.activity.CheckMineActivity;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.activity.debug.TestActivity;
import com.nd.sdp.android.appraise.customize.toc.fragment.ToCAppraisalContainerFragment;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.ToCAppraisalListFragment;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AddCommentDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.fragment.StarFragment;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalContainerTabFragment;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalTabListFragment;
import com.nd.sdp.android.appraise.fragment.exposed.entry.WriteAppraisalEntryFragment;
import com.nd.sdp.android.appraise.service.ServerTimeService;
import com.nd.sdp.android.appraise.utils.EventHandler;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are shared within one component instance, so shared state depends on
 * the factory reusing that instance.
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    // Dagger generates each overload for its declared type, and the static argument type picks the
    // overload. A subclass passed as its base type receives only the base class's fields.
    void inject(CheckMineActivity checkMineActivity);

    void inject(WriteAppraisalActivity writeAppraisalActivity);

    void inject(PraiseListActivity praiseListActivity);

    void inject(AppraisalDetailDialog appraisalDetailDialog);

    void inject(AddCommentDialog addCommentDialog);

    void inject(AppraisalContainerFragment appraisalContainerFragment);

    void inject(AppraisalListFragment appraisalListFragment);

    void inject(MineAppraisalOperateDialog mineAppraisalOperateDialog);

    void inject(OthersAppraisalOperateDialog othersAppraisalOperateDialog);

    void inject(AddAppraisalDialog addAppraisalDialog);

    void inject(AppraisalDetailContainerActivity appraisalDetailActivity);

    // A service also needs an explicit overload here, since it is injected by hand like the
    // screens.
    void inject(ServerTimeService ServerTimeService);

    void inject(ViableAppraiseActivity viableAppraiseActivity);

    void inject(EventHandler eventHandler);

    void inject(AppraisalContainerTabFragment appraisalContainerTabFragment);

    void inject(AppraisalTabListFragment appraisalContainerTabFragment);

    void inject(WriteAppraisalEntryFragment writeAppraisalEntryFragment);

    // The debug test activity is injected by the same component as production screens.
    void inject(TestActivity testActivity);

    // The ToC list and container fragments have their own overloads because injection follows the
    // exact declared type.
    void inject(ToCAppraisalListFragment ToCAppraisalListFragment);

    void inject(ToCAppraisalContainerFragment toCAppraisalContainerFragment);

    void inject(StarFragment starFragment);
}
