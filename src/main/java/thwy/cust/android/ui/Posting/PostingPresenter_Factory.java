/*
 * Builds a PostingPresenter on request by taking the view and the user model from its two
 * providers. Each get() creates a new presenter, and nothing is cached between calls.
 */
package thwy.cust.android.ui.Posting;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class PostingPresenter_Factory implements Factory<PostingPresenter> {
	private final Provider<PostingContract.PostingView> viewProvider;

	private final Provider<UserModel> userModelProvider;

	public PostingPresenter_Factory(Provider<PostingContract.PostingView> viewProvider, Provider<UserModel> userModelProvider) {
		this.viewProvider = viewProvider;
		this.userModelProvider = userModelProvider;
	}

	@Override
	public PostingPresenter get() {
		// Both providers are queried on every call, so each presenter receives whatever they hold
		// at that moment.
		return new PostingPresenter(viewProvider.get(), userModelProvider.get());
	}

	public static Factory<PostingPresenter> create(Provider<PostingContract.PostingView> viewProvider, Provider<UserModel> userModelProvider) {
		return new PostingPresenter_Factory(viewProvider, userModelProvider);
	}
}
