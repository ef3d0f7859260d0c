/*
 * Builds the object graph behind HomeComponent. It combines a repository provider backed by the
 * supplied NotesDSComponent and a view provider from HomePresenterModule into one HomePresenter
 * provider. The member injectors of all five screen types then share that provider. initialize
 * wires everything once in the constructor, and each inject call only delegates to its matching
 * injector. The Builder must get both the presenter module and the repository component before
 * build, or build throws IllegalStateException.
 */
package com.torridex.projectx.vp.main.home;

import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSRepository;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity_MembersInjector;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity_MembersInjector;
import com.torridex.projectx.vp.main.focus.FocusFragment;
import com.torridex.projectx.vp.main.focus.FocusFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<NotesDSRepository> notesDSRepositoryProvider;
  private Provider<HomeContract.View> homeViewProvider;
  private MembersInjector<HomePresenter> homePresenterMembersInjector;
  private Provider<HomePresenter> homePresenterProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<CommentActivity> commentActivityMembersInjector;
  private MembersInjector<FocusFragment> focusFragmentMembersInjector;
  private MembersInjector<MyNotesActivity> myNotesActivityMembersInjector;
  private MembersInjector<NoteDetailActivity> noteDetailActivityMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is created before the ones that take it as an argument.
   */
  private void initialize(final Builder builder) {
    this.homePresenterMembersInjector =
        HomePresenter_MembersInjector.create();
    this.notesDSRepositoryProvider =
        new Factory<NotesDSRepository>() {
          // The component is captured once. get() asks it again on each call and rejects a null
          // repository with a NullPointerException.
          private final NotesDSComponent notesDSComponent = builder.notesDSComponent;

          @Override
          public NotesDSRepository get() {
            return Preconditions.checkNotNull(
                notesDSComponent.getNotesDSRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.homeViewProvider =
        HomePresenterModule_ProvideTasksContractViewFactory.create(builder.presenterModule);
    // The presenter provider combines the members injector with the repository and view providers.
    // The view comes from the module given to the builder.
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            homePresenterMembersInjector, notesDSRepositoryProvider, homeViewProvider);
    // All five injectors below draw from the single presenter provider built above.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
    this.commentActivityMembersInjector =
        CommentActivity_MembersInjector.create(homePresenterProvider);
    this.focusFragmentMembersInjector = FocusFragment_MembersInjector.create(homePresenterProvider);
    this.myNotesActivityMembersInjector =
        MyNotesActivity_MembersInjector.create(homePresenterProvider);
    this.noteDetailActivityMembersInjector =
        NoteDetailActivity_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommentActivity activity) {
    commentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FocusFragment fragment) {
    focusFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyNotesActivity activity) {
    myNotesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NoteDetailActivity activity) {
    noteDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HomePresenterModule presenterModule;
    NotesDSComponent notesDSComponent;

    private Builder() {}

    public HomeComponent build() {
      // The setters already reject null, so these checks catch a setter that was never called.
      if (presenterModule == null) {
        throw new IllegalStateException(
            HomePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (notesDSComponent == null) {
        throw new IllegalStateException(NotesDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder presenterModule(HomePresenterModule presenterModule) {
      // checkNotNull throws NullPointerException at once for a null module.
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder notesDSComponent(NotesDSComponent notesDSComponent) {
      this.notesDSComponent = Preconditions.checkNotNull(notesDSComponent);
      return this;
    }
  }
}
