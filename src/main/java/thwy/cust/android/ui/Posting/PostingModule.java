/*
 * Holds the posting view given at construction and provides it to the component, which rejects a
 * null value when the presenter is created.
 */
package thwy.cust.android.ui.Posting;

import dagger.Module;
import dagger.Provides;

@Module
public class PostingModule {
	private PostingContract.PostingView view;

	public PostingModule(PostingContract.PostingView view) {
		this.view = view;
	}

	@Provides
	public PostingContract.PostingView provideView() {
		return view;
	}
}
