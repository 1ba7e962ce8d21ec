/*
 * Connects the appraisal feature's activities, fragments, dialogs, a service and an event-handler
 * class to their presenters and two network repositories through Dagger. The Builder settles which
 * NetModule is used, and the private constructor runs initialize once. initialize first creates
 * the two cached repository providers from that module. It then builds presenter members injectors
 * that take those providers, wraps them in presenter providers, and finally hands those providers
 * to the view injectors. Each public inject method passes its argument to the injector stored for
 * that type, so all fields must be assigned before any inject call, which the private constructor
 * ensures.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.activity.AppraisalDetailContainerActivity;
import com.nd.sdp.android.appraise.activity.AppraisalDetailContainerActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.CheckMineActivity;
import com.nd.sdp.android.appraise.activity.CheckMineActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.activity.PraiseListActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.debug.TestActivity;
import com.nd.sdp.android.appraise.activity.debug.TestActivity_MembersInjector;
import com.nd.sdp.android.appraise.customize.toc.fragment.ToCAppraisalContainerFragment;
import com.nd.sdp.android.appraise.customize.toc.fragment.ToCAppraisalContainerFragment_MembersInjector;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.ToCAppraisalListFragment;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.ToCAppraisalListFragment_MembersInjector;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalContainerPresenter;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalContainerPresenter_Factory;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalContainerPresenter_MembersInjector;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalListPresenter;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalListPresenter_Factory;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalListPresenter_MembersInjector;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.AddCommentDialog;
import com.nd.sdp.android.appraise.dialog.AddCommentDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog_MembersInjector;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment_MembersInjector;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment_MembersInjector;
import com.nd.sdp.android.appraise.fragment.StarFragment;
import com.nd.sdp.android.appraise.fragment.StarFragment_MembersInjector;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalContainerTabFragment;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalContainerTabFragment_MembersInjector;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalTabListFragment;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalTabListFragment_MembersInjector;
import com.nd.sdp.android.appraise.fragment.exposed.entry.WriteAppraisalEntryFragment;
import com.nd.sdp.android.appraise.fragment.exposed.entry.WriteAppraisalEntryFragment_MembersInjector;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailContainerPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailContainerPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailContainerPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalTabListPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalTabListPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalTabListPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter_Factory;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.StarPresenter;
import com.nd.sdp.android.appraise.presenter.StarPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.StarPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.WriteAppraisalEntryPresenter;
import com.nd.sdp.android.appraise.presenter.WriteAppraisalEntryPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.WriteAppraisalEntryPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter_Factory;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter_MembersInjector;
import com.nd.sdp.android.appraise.service.ServerTimeService;
import com.nd.sdp.android.appraise.service.ServerTimeService_MembersInjector;
import com.nd.sdp.android.appraise.utils.EventHandler;
import com.nd.sdp.android.appraise.utils.EventHandler_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in ScopedProvider, so every consumer in this component shares one gateway repository
   * object; a second DaggerAppComponent builds and caches its own.
   */
  private Provider<AppraiseGatewayRepository> provideAppraiseGatewayRepositoryProvider;

  /**
   * Cached the same way as the gateway provider. This API repository is injected into
   * ServerTimeService and into the presenters that take only the API side: AddComment,
   * MineAppraisalOperate, AddAppraisal and Star.
   */
  private Provider<AppraiseApiRepository> provideAppraiseApiRepositoryProvider;

  /**
   * Presenter injectors hold the repository providers; presenter providers like the one below are
   * not wrapped in ScopedProvider, so this component keeps no presenter instance of its own.
   */
  private MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector;

  private Provider<WriteAppraisePresenter> writeAppraisePresenterProvider;

  private MembersInjector<WriteAppraisalActivity> writeAppraisalActivityMembersInjector;

  private MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector;

  private Provider<AppraisalDetailPresenter> appraisalDetailPresenterProvider;

  private MembersInjector<AppraisalDetailDialog> appraisalDetailDialogMembersInjector;

  private MembersInjector<AppraisalDetailContainerPresenter>
      appraisalDetailContainerPresenterMembersInjector;

  private Provider<AppraisalDetailContainerPresenter> appraisalDetailContainerPresenterProvider;

  private MembersInjector<AppraisalDetailContainerActivity>
      appraisalDetailContainerActivityMembersInjector;

  /**
   * Built around a no-op members injector, so the EmptyPresenter it supplies gets no repository
   * members. Four view injectors share it: ViableAppraise, Test, CheckMine and
   * OthersAppraisalOperate.
   */
  private Provider<EmptyPresenter> emptyPresenterProvider;

  private MembersInjector<ViableAppraiseActivity> viableAppraiseActivityMembersInjector;

  private MembersInjector<TestActivity> testActivityMembersInjector;

  private MembersInjector<CheckMineActivity> checkMineActivityMembersInjector;

  private MembersInjector<ServerTimeService> serverTimeServiceMembersInjector;

  private MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector;

  private Provider<AppraisalListPresenter> appraisalListPresenterProvider;

  private MembersInjector<AppraisalListFragment> appraisalListFragmentMembersInjector;

  private MembersInjector<AppraisalTabListPresenter> appraisalTabListPresenterMembersInjector;

  private Provider<AppraisalTabListPresenter> appraisalTabListPresenterProvider;

  private MembersInjector<AppraisalTabListFragment> appraisalTabListFragmentMembersInjector;

  private MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector;

  private Provider<PraiseListPresenter> praiseListPresenterProvider;

  private MembersInjector<PraiseListActivity> praiseListActivityMembersInjector;

  private MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector;

  private Provider<AddCommentPresenter> addCommentPresenterProvider;

  private MembersInjector<AddCommentDialog> addCommentDialogMembersInjector;

  private MembersInjector<OthersAppraisalOperateDialog> othersAppraisalOperateDialogMembersInjector;

  private MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector;

  private Provider<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterProvider;

  private MembersInjector<MineAppraisalOperateDialog> mineAppraisalOperateDialogMembersInjector;

  private MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector;

  private Provider<AddAppraisalPresenter> addAppraisalPresenterProvider;

  private MembersInjector<AddAppraisalDialog> addAppraisalDialogMembersInjector;

  private MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector;

  /**
   * Read by two view injectors, AppraisalContainerFragment and AppraisalContainerTabFragment, so a
   * change to this presenter's dependencies reaches both screens.
   */
  private Provider<AppraisalContainerPresenter> appraisalContainerPresenterProvider;

  private MembersInjector<AppraisalContainerFragment> appraisalContainerFragmentMembersInjector;

  private MembersInjector<AppraisalContainerTabFragment> appraisalContainerTabFragmentMembersInjector;

  private MembersInjector<WriteAppraisalEntryPresenter> writeAppraisalEntryPresenterMembersInjector;

  private Provider<WriteAppraisalEntryPresenter> writeAppraisalEntryPresenterProvider;

  private MembersInjector<WriteAppraisalEntryFragment> writeAppraisalEntryFragmentMembersInjector;

  private MembersInjector<EventHandler> eventHandlerMembersInjector;

  private MembersInjector<StarPresenter> starPresenterMembersInjector;

  private Provider<StarPresenter> starPresenterProvider;

  private MembersInjector<StarFragment> starFragmentMembersInjector;

  private MembersInjector<ToCAppraisalContainerPresenter>
      toCAppraisalContainerPresenterMembersInjector;

  private Provider<ToCAppraisalContainerPresenter> toCAppraisalContainerPresenterProvider;

  private MembersInjector<ToCAppraisalContainerFragment> toCAppraisalContainerFragmentMembersInjector;

  private MembersInjector<ToCAppraisalListPresenter> toCAppraisalListPresenterMembersInjector;

  private Provider<ToCAppraisalListPresenter> toCAppraisalListPresenterProvider;

  private MembersInjector<ToCAppraisalListFragment> toCAppraisalListFragmentMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which makes sure netModule is non-null
   * before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Use this route when a specific NetModule must be supplied; otherwise create() does the same
   * with a default module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with nothing set, so build() substitutes new NetModule().
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Assigns every field exactly once. Each provider or injector is stored before the statement
   * that passes it on, because create() receives the field's current value; moving a consumer
   * above its dependency would hand it null instead of the provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // MembersInjectors.noOp() injects nothing, so presenters from this provider carry no
    // repository fields. It is created first because three of its four view injectors follow
    // directly.
    this.emptyPresenterProvider = EmptyPresenter_Factory.create(MembersInjectors.<EmptyPresenter>noOp());
    this.viableAppraiseActivityMembersInjector =
        ViableAppraiseActivity_MembersInjector.create(emptyPresenterProvider);
    this.testActivityMembersInjector = TestActivity_MembersInjector.create(emptyPresenterProvider);
    // Both repositories come from the builder's NetModule factories. ScopedProvider keeps the
    // first object the factory returns and gives back that same object on every later get().
    this.provideAppraiseGatewayRepositoryProvider =
        ScopedProvider.create(
            NetModule_ProvideAppraiseGatewayRepositoryFactory.create(builder.netModule));
    this.provideAppraiseApiRepositoryProvider =
        ScopedProvider.create(
            NetModule_ProvideAppraiseApiRepositoryFactory.create(builder.netModule));
    // This presenter injector takes both repository providers. The factory on the next statement
    // is given the injector so the presenters it creates have their repository members filled.
    this.writeAppraisePresenterMembersInjector =
        WriteAppraisePresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.writeAppraisePresenterProvider =
        WriteAppraisePresenter_Factory.create(writeAppraisePresenterMembersInjector);
    // Full chain for WriteAppraisalActivity: gateway and API repositories, then the
    // WriteAppraisePresenter injector, then the presenter provider, then this activity injector.
    this.writeAppraisalActivityMembersInjector =
        WriteAppraisalActivity_MembersInjector.create(writeAppraisePresenterProvider);
    this.appraisalDetailPresenterMembersInjector =
        AppraisalDetailPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalDetailPresenterProvider =
        AppraisalDetailPresenter_Factory.create(appraisalDetailPresenterMembersInjector);
    this.appraisalDetailDialogMembersInjector =
        AppraisalDetailDialog_MembersInjector.create(appraisalDetailPresenterProvider);
    // AppraisalDetailContainerPresenter has its own chain, separate from the
    // AppraisalDetailPresenter chain above, although both take the same two repositories.
    this.appraisalDetailContainerPresenterMembersInjector =
        AppraisalDetailContainerPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalDetailContainerPresenterProvider =
        AppraisalDetailContainerPresenter_Factory.create(
            appraisalDetailContainerPresenterMembersInjector);
    this.appraisalDetailContainerActivityMembersInjector =
        AppraisalDetailContainerActivity_MembersInjector.create(
            appraisalDetailContainerPresenterProvider);
    this.checkMineActivityMembersInjector =
        CheckMineActivity_MembersInjector.create(emptyPresenterProvider);
    // ServerTimeService has no presenter; its injector takes the cached API repository provider
    // directly.
    this.serverTimeServiceMembersInjector =
        ServerTimeService_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.appraisalListPresenterMembersInjector =
        AppraisalListPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalListPresenterProvider =
        AppraisalListPresenter_Factory.create(appraisalListPresenterMembersInjector);
    this.appraisalListFragmentMembersInjector =
        AppraisalListFragment_MembersInjector.create(appraisalListPresenterProvider);
    this.appraisalTabListPresenterMembersInjector =
        AppraisalTabListPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalTabListPresenterProvider =
        AppraisalTabListPresenter_Factory.create(appraisalTabListPresenterMembersInjector);
    this.appraisalTabListFragmentMembersInjector =
        AppraisalTabListFragment_MembersInjector.create(appraisalTabListPresenterProvider);
    // PraiseListPresenter takes only the gateway repository, unlike the list presenters above,
    // which take both.
    this.praiseListPresenterMembersInjector =
        PraiseListPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);
    this.praiseListPresenterProvider =
        PraiseListPresenter_Factory.create(praiseListPresenterMembersInjector);
    this.praiseListActivityMembersInjector =
        PraiseListActivity_MembersInjector.create(praiseListPresenterProvider);
    // The add-comment presenter, and below it the mine-operate, add-appraisal and star presenters,
    // take only the API repository provider.
    this.addCommentPresenterMembersInjector =
        AddCommentPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.addCommentPresenterProvider =
        AddCommentPresenter_Factory.create(addCommentPresenterMembersInjector);
    this.addCommentDialogMembersInjector =
        AddCommentDialog_MembersInjector.create(addCommentPresenterProvider);
    // The others-operate dialog reuses the empty presenter provider rather than having a presenter
    // of its own.
    this.othersAppraisalOperateDialogMembersInjector =
        OthersAppraisalOperateDialog_MembersInjector.create(emptyPresenterProvider);
    this.mineAppraisalOperatePresenterMembersInjector =
        MineAppraisalOperatePresenter_MembersInjector.create(
            provideAppraiseApiRepositoryProvider);
    this.mineAppraisalOperatePresenterProvider =
        MineAppraisalOperatePresenter_Factory.create(
            mineAppraisalOperatePresenterMembersInjector);
    this.mineAppraisalOperateDialogMembersInjector =
        MineAppraisalOperateDialog_MembersInjector.create(mineAppraisalOperatePresenterProvider);
    this.addAppraisalPresenterMembersInjector =
        AddAppraisalPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.addAppraisalPresenterProvider =
        AddAppraisalPresenter_Factory.create(addAppraisalPresenterMembersInjector);
    this.addAppraisalDialogMembersInjector =
        AddAppraisalDialog_MembersInjector.create(addAppraisalPresenterProvider);
    this.appraisalContainerPresenterMembersInjector =
        AppraisalContainerPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalContainerPresenterProvider =
        AppraisalContainerPresenter_Factory.create(appraisalContainerPresenterMembersInjector);
    // This statement and the next both read appraisalContainerPresenterProvider, which is why that
    // provider is assigned just above them.
    this.appraisalContainerFragmentMembersInjector =
        AppraisalContainerFragment_MembersInjector.create(appraisalContainerPresenterProvider);
    this.appraisalContainerTabFragmentMembersInjector =
        AppraisalContainerTabFragment_MembersInjector.create(appraisalContainerPresenterProvider);
    this.writeAppraisalEntryPresenterMembersInjector =
        WriteAppraisalEntryPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.writeAppraisalEntryPresenterProvider =
        WriteAppraisalEntryPresenter_Factory.create(writeAppraisalEntryPresenterMembersInjector);
    this.writeAppraisalEntryFragmentMembersInjector =
        WriteAppraisalEntryFragment_MembersInjector.create(writeAppraisalEntryPresenterProvider);
    // EventHandler, like ServerTimeService, is injected straight from a repository provider, here
    // the gateway one.
    this.eventHandlerMembersInjector =
        EventHandler_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);
    this.starPresenterMembersInjector =
        StarPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.starPresenterProvider = StarPresenter_Factory.create(starPresenterMembersInjector);
    this.starFragmentMembersInjector = StarFragment_MembersInjector.create(starPresenterProvider);
    // The ToC container and list presenters follow the two-repository pattern, with providers
    // separate from the non-ToC container and list presenters.
    this.toCAppraisalContainerPresenterMembersInjector =
        ToCAppraisalContainerPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.toCAppraisalContainerPresenterProvider =
        ToCAppraisalContainerPresenter_Factory.create(toCAppraisalContainerPresenterMembersInjector);
    this.toCAppraisalContainerFragmentMembersInjector =
        ToCAppraisalContainerFragment_MembersInjector.create(toCAppraisalContainerPresenterProvider);
    this.toCAppraisalListPresenterMembersInjector =
        ToCAppraisalListPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.toCAppraisalListPresenterProvider =
        ToCAppraisalListPresenter_Factory.create(toCAppraisalListPresenterMembersInjector);
    this.toCAppraisalListFragmentMembersInjector =
        ToCAppraisalListFragment_MembersInjector.create(toCAppraisalListPresenterProvider);
  }

  /**
   * Fills the activity from emptyPresenterProvider. The argument is handed to the injector as is;
   * this method does no null check of its own.
   */
  @Override
  public void inject(ViableAppraiseActivity activity) {
    viableAppraiseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Same empty-presenter injection as ViableAppraiseActivity and CheckMineActivity.
   */
  @Override
  public void inject(TestActivity activity) {
    testActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The activity's presenter comes through writeAppraisePresenterProvider, backed by both cached
   * repositories.
   */
  @Override
  public void inject(WriteAppraisalActivity activity) {
    writeAppraisalActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The dialog's presenter comes from the AppraisalDetailPresenter chain, not from the detail
   * container chain used by AppraisalDetailContainerActivity.
   */
  @Override
  public void inject(AppraisalDetailDialog dialog) {
    appraisalDetailDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Uses appraisalDetailContainerPresenterProvider, whose presenter injector received both
   * repositories.
   */
  @Override
  public void inject(AppraisalDetailContainerActivity activity) {
    appraisalDetailContainerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injected from the shared empty presenter provider, like the other three empty-presenter
   * targets.
   */
  @Override
  public void inject(CheckMineActivity activity) {
    checkMineActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Only the API repository provider is involved. The service gets the same cached repository
   * object as the API-using presenters of this component.
   */
  @Override
  public void inject(ServerTimeService service) {
    serverTimeServiceMembersInjector.injectMembers(service);
  }

  /**
   * The fragment's presenter comes from appraisalListPresenterProvider, which takes both
   * repositories.
   */
  @Override
  public void inject(AppraisalListFragment fragment) {
    appraisalListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the tab-list presenter chain, separate from the plain list chain despite the matching
   * dependencies.
   */
  @Override
  public void inject(AppraisalTabListFragment fragment) {
    appraisalTabListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The activity's presenter is backed only by the gateway repository.
   */
  @Override
  public void inject(PraiseListActivity activity) {
    praiseListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The dialog's presenter is backed only by the API repository.
   */
  @Override
  public void inject(AddCommentDialog dialog) {
    addCommentDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Receives an empty presenter, so nothing reaching this dialog through the component has
   * repository access.
   */
  @Override
  public void inject(OthersAppraisalOperateDialog dialog) {
    othersAppraisalOperateDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * The dialog's presenter comes from mineAppraisalOperatePresenterProvider, which uses the API
   * repository only.
   */
  @Override
  public void inject(MineAppraisalOperateDialog dialog) {
    mineAppraisalOperateDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Same API-only pattern, through the add-appraisal presenter chain.
   */
  @Override
  public void inject(AddAppraisalDialog dialog) {
    addAppraisalDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Shares appraisalContainerPresenterProvider with AppraisalContainerTabFragment.
   */
  @Override
  public void inject(AppraisalContainerFragment fragment) {
    appraisalContainerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the same presenter provider as AppraisalContainerFragment, so both follow one set of
   * presenter dependencies.
   */
  @Override
  public void inject(AppraisalContainerTabFragment fragment) {
    appraisalContainerTabFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The fragment's presenter takes both repositories through writeAppraisalEntryPresenterProvider.
   */
  @Override
  public void inject(WriteAppraisalEntryFragment fragment) {
    writeAppraisalEntryFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills the handler's members straight from the cached gateway repository provider, with no
   * presenter in between.
   */
  @Override
  public void inject(EventHandler handler) {
    eventHandlerMembersInjector.injectMembers(handler);
  }

  /**
   * The fragment's presenter is backed only by the API repository.
   */
  @Override
  public void inject(StarFragment fragment) {
    starFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the ToC container chain, independent of appraisalContainerPresenterProvider.
   */
  @Override
  public void inject(ToCAppraisalContainerFragment fragment) {
    toCAppraisalContainerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the ToC list presenter chain, which takes both repositories.
   */
  @Override
  public void inject(ToCAppraisalListFragment fragment) {
    toCAppraisalListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gathers modules before the component exists. Only netModule is kept, and build() supplies a
   * default when none was set.
   */
  public static final class Builder {
    /**
     * Stays null until netModule(...) is called or build() substitutes a default.
     */
    private NetModule netModule;

    /**
     * Private, so a Builder comes only from DaggerAppComponent.builder() or from inside create().
     */
    private Builder() {}

    /** The module is only null-checked and otherwise not used. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Null still throws NullPointerException here, even though the module is dropped afterwards.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Replaces any module set earlier, so the last call before build() wins.
     */
    public Builder netModule(NetModule netModule) {
      // checkNotNull throws NullPointerException on null, so this setter can never put netModule
      // back to null.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public AppComponent build() {
      // With no module supplied, a fresh default NetModule is created for this component.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      // Each call makes a new component with its own repository caches. Calling build() twice on
      // one Builder gives two components that share the same NetModule object but not the cached
      // repositories.
      return new DaggerAppComponent(this);
    }
  }
}
