/*
 * Builds a GoodDetailPresenter for Dagger. get takes the repository and both views from their
 * providers and passes them to the constructor. It then hands the new object to the members
 * injector, which calls attachViews, before returning it. Each get asks every provider again and
 * returns a new presenter; the static create only wraps the four arguments.
 */
package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.repository.mall.MallDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodDetailPresenter_Factory implements Factory<GoodDetailPresenter> {
  /**
   * Runs after construction; for this presenter it calls attachViews (see
   * GoodDetailPresenter_MembersInjector).
   */
  private final MembersInjector<GoodDetailPresenter> goodDetailPresenterMembersInjector;

  private final Provider<MallDSRepository> mallDSRepositoryProvider;

  private final Provider<GoodDetailContract.FirstView> firstViewProvider;

  private final Provider<GoodDetailContract.SecondView> secondViewProvider;

  public GoodDetailPresenter_Factory(
      MembersInjector<GoodDetailPresenter> goodDetailPresenterMembersInjector,
      Provider<MallDSRepository> mallDSRepositoryProvider,
      Provider<GoodDetailContract.FirstView> firstViewProvider,
      Provider<GoodDetailContract.SecondView> secondViewProvider) {  
    // assert only checks when assertions are enabled, so otherwise a null provider first shows up
    // as an exception inside get.
    assert goodDetailPresenterMembersInjector != null;
    this.goodDetailPresenterMembersInjector = goodDetailPresenterMembersInjector;
    assert mallDSRepositoryProvider != null;
    this.mallDSRepositoryProvider = mallDSRepositoryProvider;
    assert firstViewProvider != null;
    this.firstViewProvider = firstViewProvider;
    assert secondViewProvider != null;
    this.secondViewProvider = secondViewProvider;
  }

  @Override
  public GoodDetailPresenter get() {  
    // Construction comes first and member injection second, so attachViews runs only after the
    // constructor has received the repository and both views.
    return MembersInjectors.injectMembers(
        goodDetailPresenterMembersInjector,
        new GoodDetailPresenter(
            mallDSRepositoryProvider.get(), firstViewProvider.get(), secondViewProvider.get()));
  }

  public static Factory<GoodDetailPresenter> create(
      MembersInjector<GoodDetailPresenter> goodDetailPresenterMembersInjector,
      Provider<MallDSRepository> mallDSRepositoryProvider,
      Provider<GoodDetailContract.FirstView> firstViewProvider,
      Provider<GoodDetailContract.SecondView> secondViewProvider) {  
    return new GoodDetailPresenter_Factory(
        goodDetailPresenterMembersInjector,
        mallDSRepositoryProvider,
        firstViewProvider,
        secondViewProvider);
  }
}
