/*
 * Builds PaymentPresenter instances for dependency injection: the constructor stores providers for
 * the view and the user model, and get() pulls from both to construct a presenter.
 */
package thwy.cust.android.ui.Payment;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

@SuppressWarnings("all")
public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final Provider<PaymentContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public PaymentPresenterFactory(
      Provider<PaymentContract.View> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Each call makes a new presenter with the values the providers return at that moment.
    return new PaymentPresenter(viewProvider.get(), userModelProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<PaymentPresenter> create(
      Provider<PaymentContract.View> viewProvider, Provider<UserModel> userModelProvider) {
    return new PaymentPresenterFactory(viewProvider, userModelProvider);
  }
}
