/*
 * Sets NoteDetailActivity's presenter to a HomePresenter taken from a provider. injectMembers
 * throws NullPointerException for a null activity before assigning. The static injectHomePresenter
 * assigns without that check. create returns a fresh injector around the given provider.
 */
package com.torridex.projectx.vp.inote.activity;

import com.torridex.projectx.vp.main.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteDetailActivity_MembersInjector implements MembersInjector<NoteDetailActivity> {
  private final Provider<HomePresenter> homePresenterProvider;

  public NoteDetailActivity_MembersInjector(Provider<HomePresenter> homePresenterProvider) {  
    // Runs only with assertions enabled, so a null provider may instead surface at the first get
    // call.
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<NoteDetailActivity> create(Provider<HomePresenter> homePresenterProvider) {  
      return new NoteDetailActivity_MembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(NoteDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the presenter is new or shared is up to the
    // provider.
    instance.presenter = homePresenterProvider.get();
  }

  public static void injectHomePresenter(NoteDetailActivity instance, Provider<HomePresenter> homePresenterProvider) {  
    instance.presenter = homePresenterProvider.get();
  }
}
