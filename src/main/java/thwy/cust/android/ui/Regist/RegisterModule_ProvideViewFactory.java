/*
 * Wraps RegisterModule.provideView as a factory, so each get() asks the module for its view. A
 * null view is refused with an exception instead of being returned.
 */
package thwy.cust.android.ui.Regist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideViewFactory implements Factory<RegisterContract.RegisterView> {
	private final RegisterModule module;

	public RegisterModule_ProvideViewFactory(RegisterModule module) {
		this.module = module;
	}

	@Override
	public RegisterContract.RegisterView get() {
		// checkNotNull throws with this message if the module returns null, so callers never
		// receive a null view.
		return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<RegisterContract.RegisterView> create(RegisterModule module) {
		return new RegisterModule_ProvideViewFactory(module);
	}
}
