/*
 * Per-activity component for the posting screen; it depends on AppComponent, uses the activity and
 * posting modules, and exposes the presenter that PostingActivity fetches after build.
 */
package thwy.cust.android.ui.Posting;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {ActivityModule.class, PostingModule.class})
public interface PostingComponent extends ActivityComponent {
	PostingPresenter presenter();
}
