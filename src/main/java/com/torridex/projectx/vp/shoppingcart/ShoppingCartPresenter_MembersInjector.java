/*
 * Completes a ShoppingCartPresenter after construction by calling bindToView, the only member step
 * it performs.
 */
package com.torridex.projectx.vp.shoppingcart;

import dagger.MembersInjector;

/**
 * 这个是用于注入 成员 的，比如 有的地方用的成员变量是使用@Inject注解 的，这里就会用于注入这个成员
 */
public final class ShoppingCartPresenter_MembersInjector
		implements MembersInjector<ShoppingCartPresenter> {

	public static MembersInjector<ShoppingCartPresenter> create() {
		return new ShoppingCartPresenter_MembersInjector();
	}

	@Override
	public void injectMembers(ShoppingCartPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.bindToView();
	}

	/**
	 * Skips the null check made by injectMembers.
	 */
	public static void inject(ShoppingCartPresenter instance) {
			instance.bindToView();

		}
	}
