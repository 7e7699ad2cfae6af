/*
 * Supplies the registration view it was built with to the injection graph, returning that same
 * instance every time.
 */
package thwy.cust.android.ui.Regist;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule implements RegisterContract.RegisterViewModule {

	private RegisterContract.RegisterView view;

	public RegisterModule(RegisterContract.RegisterView view) {
		this.view = view;
	}

	@Provides
	public RegisterContract.RegisterView provideView() {
		return view;
	}
}
