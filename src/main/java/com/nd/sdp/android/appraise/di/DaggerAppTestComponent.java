/*
 * Wires the appraise module's activities, fragments, dialogs and services to presenters and to two
 * repositories that NetMockModule builds from a /json/ classpath folder. A Builder supplies the
 * module, and the private constructor runs initialize once. initialize creates the two repository
 * providers first, then a members injector and a factory for each presenter, and last the injector
 * for each view, which pulls its presenter from those factories. Each inject method hands its
 * argument to the matching stored injector. Both repositories are cached per component, while
 * presenters are built afresh on every request, so views share repositories but never a presenter.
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

/**
 * Every field below is private and assigned exactly once, in initialize, so the object graph is
 * fixed by the time the constructor returns and cannot change during the component's life.
 */
public final class DaggerAppTestComponent implements AppTestComponent {
  /**
   * The fields are of three kinds. MembersInjector fields fill a target's injected members. The
   * ...PresenterProvider fields return a new presenter on each get(). The two
   * provide...RepositoryProvider fields return one cached repository.
   */
  private MembersInjector<AddAppraisalDialog> addAppraisalDialogMembersInjector;
  private MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector;
  private Provider<AddAppraisalPresenter> addAppraisalPresenterProvider;
  private MembersInjector<AddCommentDialog> addCommentDialogMembersInjector;
  private MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector;
  private Provider<AddCommentPresenter> addCommentPresenterProvider;
  private MembersInjector<AppraisalContainerFragment> appraisalContainerFragmentMembersInjector;
  private MembersInjector<AppraisalContainerPresenter>
      appraisalContainerPresenterMembersInjector;
  private Provider<AppraisalContainerPresenter> appraisalContainerPresenterProvider;
  private MembersInjector<AppraisalContainerTabFragment>
      appraisalContainerTabFragmentMembersInjector;
  private MembersInjector<AppraisalDetailContainerActivity>
      appraisalDetailContainerActivityMembersInjector;
  private MembersInjector<AppraisalDetailContainerPresenter>
      appraisalDetailContainerPresenterMembersInjector;
  private Provider<AppraisalDetailContainerPresenter> appraisalDetailContainerPresenterProvider;
  private MembersInjector<AppraisalDetailDialog> appraisalDetailDialogMembersInjector;
  private MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector;
  private Provider<AppraisalDetailPresenter> appraisalDetailPresenterProvider;
  private MembersInjector<AppraisalListFragment> appraisalListFragmentMembersInjector;
  private MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector;
  private Provider<AppraisalListPresenter> appraisalListPresenterProvider;
  private MembersInjector<AppraisalTabListFragment> appraisalTabListFragmentMembersInjector;
  private MembersInjector<AppraisalTabListPresenter> appraisalTabListPresenterMembersInjector;
  private Provider<AppraisalTabListPresenter> appraisalTabListPresenterProvider;
  private MembersInjector<CheckMineActivity> checkMineActivityMembersInjector;
  /**
   * Shared by four view injectors; each get() constructs a new EmptyPresenter, and its no-op
   * injector leaves it as constructed.
   */
  private Provider<EmptyPresenter> emptyPresenterProvider;
  private MembersInjector<EventHandler> eventHandlerMembersInjector;
  private MembersInjector<MineAppraisalOperateDialog> mineAppraisalOperateDialogMembersInjector;
  private MembersInjector<MineAppraisalOperatePresenter>
      mineAppraisalOperatePresenterMembersInjector;
  private Provider<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterProvider;
  private MembersInjector<OthersAppraisalOperateDialog>
      othersAppraisalOperateDialogMembersInjector;
  private MembersInjector<PraiseListActivity> praiseListActivityMembersInjector;
  private MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector;
  private Provider<PraiseListPresenter> praiseListPresenterProvider;
  /**
   * Scoped: the first get() runs NetMockModule.provideAppraiseApiRepository, and every later get()
   * on this component returns that same object.
   */
  private Provider<AppraiseApiRepository> provideAppraiseApiRepositoryProvider;
  /**
   * Scoped like the api provider but independent of it, so it runs its own /json/ lookup on its
   * own first get().
   */
  private Provider<AppraiseGatewayRepository> provideAppraiseGatewayRepositoryProvider;
  private MembersInjector<ServerTimeService> serverTimeServiceMembersInjector;
  private MembersInjector<StarFragment> starFragmentMembersInjector;
  private MembersInjector<StarPresenter> starPresenterMembersInjector;
  private Provider<StarPresenter> starPresenterProvider;
  private MembersInjector<TestActivity> testActivityMembersInjector;
  private MembersInjector<ToCAppraisalContainerFragment>
      toCAppraisalContainerFragmentMembersInjector;
  private MembersInjector<ToCAppraisalContainerPresenter>
      toCAppraisalContainerPresenterMembersInjector;
  private Provider<ToCAppraisalContainerPresenter> toCAppraisalContainerPresenterProvider;
  private MembersInjector<ToCAppraisalListFragment> toCAppraisalListFragmentMembersInjector;
  private MembersInjector<ToCAppraisalListPresenter> toCAppraisalListPresenterMembersInjector;
  private Provider<ToCAppraisalListPresenter> toCAppraisalListPresenterProvider;
  private MembersInjector<ViableAppraiseActivity> viableAppraiseActivityMembersInjector;
  private MembersInjector<WriteAppraisalActivity> writeAppraisalActivityMembersInjector;
  private MembersInjector<WriteAppraisalEntryFragment> writeAppraisalEntryFragmentMembersInjector;
  private MembersInjector<WriteAppraisalEntryPresenter>
      writeAppraisalEntryPresenterMembersInjector;
  private Provider<WriteAppraisalEntryPresenter> writeAppraisalEntryPresenterProvider;
  private MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector;
  private Provider<WriteAppraisePresenter> writeAppraisePresenterProvider;

  /**
   * Private, so the only ways to obtain a component are builder() and create(); all wiring
   * finishes here before the instance is handed out.
   */
  private DaggerAppTestComponent(DaggerAppTestComponent.Builder builder) {
    initialize(builder);
  }

  /**
   * Use this path to supply a specific NetMockModule; calling build() without setting one gives
   * the same result as create().
   */
  public static DaggerAppTestComponent.Builder builder() {
    return new DaggerAppTestComponent.Builder();
  }

  /**
   * Shorthand for a builder with nothing set, whose build() then creates a fresh NetMockModule.
   */
  public static AppTestComponent create() {
    return new DaggerAppTestComponent.Builder().build();
  }

  /**
   * Assigns fields in an order where every provider exists before any injector or factory that
   * takes it. Each create call receives the field's value at that moment, so moving a line above
   * the assignment it reads would pass null. No get() is called here, so neither repository is
   * built while wiring.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppTestComponent.Builder builder) {

    // The no-op injector means the factory only constructs; each get() still returns a distinct
    // EmptyPresenter.
    this.emptyPresenterProvider = EmptyPresenter_Factory.create(MembersInjectors.noOp());

    // This injector and those for TestActivity, CheckMineActivity and OthersAppraisalOperateDialog
    // take emptyPresenterProvider alone. Their chains hold no reference to either repository
    // provider, so injecting them never triggers NetMockModule's /json/ lookup.
    this.viableAppraiseActivityMembersInjector =
        ViableAppraiseActivity_MembersInjector.create(emptyPresenterProvider);

    this.testActivityMembersInjector = TestActivity_MembersInjector.create(emptyPresenterProvider);

    // ScopedProvider makes the gateway repository a singleton per component instance, and a second
    // DaggerAppTestComponent gets its own. An IllegalStateException from a failed /json/ lookup
    // surfaces on the first get(), during some inject call, not here.
    this.provideAppraiseGatewayRepositoryProvider =
        ScopedProvider.create(
            NetMockModule_ProvideAppraiseGatewayRepositoryFactory.create(builder.netMockModule));

    // Same per-component caching for the api repository. It must be assigned before any presenter
    // injector below, since nine of them take both providers.
    this.provideAppraiseApiRepositoryProvider =
        ScopedProvider.create(
            NetMockModule_ProvideAppraiseApiRepositoryFactory.create(builder.netMockModule));

    // Presenter injectors receive repository providers, not repositories, so the repositories are
    // fetched only when a presenter is actually injected.
    this.writeAppraisePresenterMembersInjector =
        WriteAppraisePresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    // Unscoped: each get() constructs a new WriteAppraisePresenter and runs the injector above on
    // it, which asks both repository providers for their cached objects.
    this.writeAppraisePresenterProvider =
        WriteAppraisePresenter_Factory.create(writeAppraisePresenterMembersInjector);

    // For example, injecting activity A and then activity B yields presenter 1 and presenter 2.
    // The gateway provider's first get() builds the repository, and its second returns the same
    // one.
    this.writeAppraisalActivityMembersInjector =
        WriteAppraisalActivity_MembersInjector.create(writeAppraisePresenterProvider);

    // Detail dialog chain: both repository providers feed AppraisalDetailPresenter, whose factory
    // in turn feeds AppraisalDetailDialog.
    this.appraisalDetailPresenterMembersInjector =
        AppraisalDetailPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    this.appraisalDetailPresenterProvider =
        AppraisalDetailPresenter_Factory.create(appraisalDetailPresenterMembersInjector);

    this.appraisalDetailDialogMembersInjector =
        AppraisalDetailDialog_MembersInjector.create(appraisalDetailPresenterProvider);

    // AppraisalDetailContainerPresenter has its own injector and factory, so the container
    // activity and the detail dialog never hold the same presenter object.
    this.appraisalDetailContainerPresenterMembersInjector =
        AppraisalDetailContainerPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    this.appraisalDetailContainerPresenterProvider =
        AppraisalDetailContainerPresenter_Factory.create(
            appraisalDetailContainerPresenterMembersInjector);

    this.appraisalDetailContainerActivityMembersInjector =
        AppraisalDetailContainerActivity_MembersInjector.create(
            appraisalDetailContainerPresenterProvider);

    // Reuses emptyPresenterProvider; the activity gets a fresh EmptyPresenter per injection and no
    // repository.
    this.checkMineActivityMembersInjector =
        CheckMineActivity_MembersInjector.create(emptyPresenterProvider);

    // The injector for ServerTimeService takes only the api repository provider, with no presenter
    // in between, so injecting it can trigger only the api repository's first build.
    this.serverTimeServiceMembersInjector =
        ServerTimeService_MembersInjector.create(provideAppraiseApiRepositoryProvider);

    // AppraisalListPresenter and AppraisalTabListPresenter below are wired the same way, but each
    // has its own injector and factory, so they stay separate types with separate instances.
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

    // PraiseListPresenter is given only the gateway provider, so the praise list chain never
    // touches the api repository provider.
    this.praiseListPresenterMembersInjector =
        PraiseListPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);

    this.praiseListPresenterProvider =
        PraiseListPresenter_Factory.create(praiseListPresenterMembersInjector);

    this.praiseListActivityMembersInjector =
        PraiseListActivity_MembersInjector.create(praiseListPresenterProvider);

    // The comment, mine-operate, add-appraisal and star presenters each depend on the api
    // repository provider alone.
    this.addCommentPresenterMembersInjector =
        AddCommentPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);

    this.addCommentPresenterProvider =
        AddCommentPresenter_Factory.create(addCommentPresenterMembersInjector);

    this.addCommentDialogMembersInjector =
        AddCommentDialog_MembersInjector.create(addCommentPresenterProvider);

    // Unlike MineAppraisalOperateDialog below, this dialog is wired to emptyPresenterProvider, so
    // it receives an EmptyPresenter and no repository.
    this.othersAppraisalOperateDialogMembersInjector =
        OthersAppraisalOperateDialog_MembersInjector.create(emptyPresenterProvider);

    this.mineAppraisalOperatePresenterMembersInjector =
        MineAppraisalOperatePresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);

    this.mineAppraisalOperatePresenterProvider =
        MineAppraisalOperatePresenter_Factory.create(mineAppraisalOperatePresenterMembersInjector);

    this.mineAppraisalOperateDialogMembersInjector =
        MineAppraisalOperateDialog_MembersInjector.create(mineAppraisalOperatePresenterProvider);

    this.addAppraisalPresenterMembersInjector =
        AddAppraisalPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);

    this.addAppraisalPresenterProvider =
        AddAppraisalPresenter_Factory.create(addAppraisalPresenterMembersInjector);

    this.addAppraisalDialogMembersInjector =
        AddAppraisalDialog_MembersInjector.create(addAppraisalPresenterProvider);

    // This one factory feeds two view injectors below.
    this.appraisalContainerPresenterMembersInjector =
        AppraisalContainerPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    this.appraisalContainerPresenterProvider =
        AppraisalContainerPresenter_Factory.create(appraisalContainerPresenterMembersInjector);

    // Shares appraisalContainerPresenterProvider with the tab fragment injector.
    this.appraisalContainerFragmentMembersInjector =
        AppraisalContainerFragment_MembersInjector.create(appraisalContainerPresenterProvider);

    // The factory is unscoped, so injecting an AppraisalContainerFragment and then an
    // AppraisalContainerTabFragment creates two distinct AppraisalContainerPresenter objects over
    // the same pair of repositories.
    this.appraisalContainerTabFragmentMembersInjector =
        AppraisalContainerTabFragment_MembersInjector.create(appraisalContainerPresenterProvider);

    this.writeAppraisalEntryPresenterMembersInjector =
        WriteAppraisalEntryPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    this.writeAppraisalEntryPresenterProvider =
        WriteAppraisalEntryPresenter_Factory.create(writeAppraisalEntryPresenterMembersInjector);

    this.writeAppraisalEntryFragmentMembersInjector =
        WriteAppraisalEntryFragment_MembersInjector.create(writeAppraisalEntryPresenterProvider);

    // EventHandler is given the gateway repository provider directly, with no presenter between
    // them.
    this.eventHandlerMembersInjector =
        EventHandler_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);

    this.starPresenterMembersInjector =
        StarPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);

    // Each get() builds a new StarPresenter and injects the api repository into it.
    this.starPresenterProvider = StarPresenter_Factory.create(starPresenterMembersInjector);

    this.starFragmentMembersInjector = StarFragment_MembersInjector.create(starPresenterProvider);

    // The ToC container and list chains mirror the main container and list ones with their own
    // presenter types, and each takes both repository providers.
    this.toCAppraisalContainerPresenterMembersInjector =
        ToCAppraisalContainerPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    this.toCAppraisalContainerPresenterProvider =
        ToCAppraisalContainerPresenter_Factory.create(
            toCAppraisalContainerPresenterMembersInjector);

    this.toCAppraisalContainerFragmentMembersInjector =
        ToCAppraisalContainerFragment_MembersInjector.create(
            toCAppraisalContainerPresenterProvider);

    this.toCAppraisalListPresenterMembersInjector =
        ToCAppraisalListPresenter_MembersInjector.create(
            provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);

    this.toCAppraisalListPresenterProvider =
        ToCAppraisalListPresenter_Factory.create(toCAppraisalListPresenterMembersInjector);

    // Assigned last. No later line reads it, so its only ordering need is to follow
    // toCAppraisalListPresenterProvider.
    this.toCAppraisalListFragmentMembersInjector =
        ToCAppraisalListFragment_MembersInjector.create(toCAppraisalListPresenterProvider);
  }

  /**
   * Each inject method forwards its argument to one injector stored by initialize. The target's
   * members are filled in place and nothing is returned, so the caller keeps using the same
   * object.
   */
  @Override
  public void inject(ViableAppraiseActivity viableAppraiseActivity) {
    viableAppraiseActivityMembersInjector.injectMembers(viableAppraiseActivity);
  }

  @Override
  public void inject(TestActivity testActivity) {
    testActivityMembersInjector.injectMembers(testActivity);
  }

  /**
   * The first call asks the factory for a new WriteAppraisePresenter, whose injection may be the
   * first get() on either repository provider and so where a failed /json/ lookup would show up.
   */
  @Override
  public void inject(WriteAppraisalActivity writeAppraisalActivity) {
    writeAppraisalActivityMembersInjector.injectMembers(writeAppraisalActivity);
  }

  @Override
  public void inject(AppraisalDetailDialog appraisalDetailDialog) {
    appraisalDetailDialogMembersInjector.injectMembers(appraisalDetailDialog);
  }

  @Override
  public void inject(AppraisalDetailContainerActivity appraisalDetailContainerActivity) {
    appraisalDetailContainerActivityMembersInjector.injectMembers(
        appraisalDetailContainerActivity);
  }

  @Override
  public void inject(CheckMineActivity checkMineActivity) {
    checkMineActivityMembersInjector.injectMembers(checkMineActivity);
  }

  @Override
  public void inject(ServerTimeService serverTimeService) {
    // Fills only what ServerTimeService's injector was given, the api repository provider; no
    // presenter is created on this path.
    serverTimeServiceMembersInjector.injectMembers(serverTimeService);
  }

  @Override
  public void inject(AppraisalListFragment appraisalListFragment) {
    appraisalListFragmentMembersInjector.injectMembers(appraisalListFragment);
  }

  @Override
  public void inject(AppraisalTabListFragment appraisalTabListFragment) {
    appraisalTabListFragmentMembersInjector.injectMembers(appraisalTabListFragment);
  }

  @Override
  public void inject(PraiseListActivity praiseListActivity) {
    // Triggers only the gateway side of the graph, via a new PraiseListPresenter.
    praiseListActivityMembersInjector.injectMembers(praiseListActivity);
  }

  @Override
  public void inject(AddCommentDialog addCommentDialog) {
    addCommentDialogMembersInjector.injectMembers(addCommentDialog);
  }

  @Override
  public void inject(OthersAppraisalOperateDialog othersAppraisalOperateDialog) {
    // Gives the dialog a new EmptyPresenter; this call can never fail on a repository lookup.
    othersAppraisalOperateDialogMembersInjector.injectMembers(othersAppraisalOperateDialog);
  }

  @Override
  public void inject(MineAppraisalOperateDialog mineAppraisalOperateDialog) {
    mineAppraisalOperateDialogMembersInjector.injectMembers(mineAppraisalOperateDialog);
  }

  @Override
  public void inject(AddAppraisalDialog addAppraisalDialog) {
    addAppraisalDialogMembersInjector.injectMembers(addAppraisalDialog);
  }

  @Override
  public void inject(AppraisalContainerFragment appraisalContainerFragment) {
    appraisalContainerFragmentMembersInjector.injectMembers(appraisalContainerFragment);
  }

  @Override
  public void inject(AppraisalContainerTabFragment appraisalContainerTabFragment) {
    // Gets its own AppraisalContainerPresenter, separate from the one a plain
    // AppraisalContainerFragment receives.
    appraisalContainerTabFragmentMembersInjector.injectMembers(appraisalContainerTabFragment);
  }

  @Override
  public void inject(WriteAppraisalEntryFragment writeAppraisalEntryFragment) {
    writeAppraisalEntryFragmentMembersInjector.injectMembers(writeAppraisalEntryFragment);
  }

  @Override
  public void inject(EventHandler eventHandler) {
    // Fills EventHandler from the cached gateway repository provider, building the repository on
    // the first such request.
    eventHandlerMembersInjector.injectMembers(eventHandler);
  }

  @Override
  public void inject(StarFragment starFragment) {
    starFragmentMembersInjector.injectMembers(starFragment);
  }

  @Override
  public void inject(ToCAppraisalContainerFragment toCAppraisalContainerFragment) {
    toCAppraisalContainerFragmentMembersInjector.injectMembers(toCAppraisalContainerFragment);
  }

  @Override
  public void inject(ToCAppraisalListFragment toCAppraisalListFragment) {
    // Creates a new ToCAppraisalListPresenter per call; two list fragments injected in turn hold
    // different presenters over one pair of repositories.
    toCAppraisalListFragmentMembersInjector.injectMembers(toCAppraisalListFragment);
  }

  /**
   * Holds the only module whose instance the component uses. build() can run more than once; each
   * call returns a new component with its own cached repositories, all reading the same
   * NetMockModule object.
   */
  public static final class Builder {
    /**
     * Stays null until netMockModule() sets it or build() supplies a default.
     */
    private NetMockModule netMockModule;

    /**
     * Private, so a builder comes only from DaggerAppTestComponent.builder() or, inside create(),
     * directly.
     */
    private Builder() {}

    public AppTestComponent build() {
      // Defaults only when nothing was set, so a module passed earlier through netMockModule() is
      // kept.
      if (netMockModule == null) {
        // Once assigned here, the default also persists in this builder for any later build()
        // call.
        this.netMockModule = new NetMockModule();
      }
      // Passes the whole builder so initialize can read netMockModule; the factories receive a
      // reference to that module object.
      return new DaggerAppTestComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     should not be called.
     */
    @Deprecated
    public DaggerAppTestComponent.Builder appModule(AppModule module) {
      // Rejects null with a NullPointerException, then discards the argument, so any AppModule
      // passed has no effect on the graph.
      Preconditions.checkNotNull(module);
      // Returns the same builder so calls can chain before build().
      return this;
    }

    public DaggerAppTestComponent.Builder netMockModule(NetMockModule netMockModule) {
      // Rejects null with a NullPointerException here, at the call, rather than letting build()
      // fall back to a default.
      this.netMockModule = Preconditions.checkNotNull(netMockModule);
      // Returns this builder for chaining; calling again replaces the module set before.
      return this;
    }
  }
}
