/*
 * A door screen presenter is started with init. It then calls showVerifying while the phone is
 * being checked, or showFailed when the opening fails.
 */
package contract;

/**
 * Presenter side of the phone door-opening screen (OpenDoorActivity, DoorAccessPresenter).
 */
public interface DoorContractPresenter {

    void init();

    /** The screen is verifying the phone with the door: the waiting animation, no retry. */
    void showVerifying();

    /** The opening failed: no animation, a retry. */
    void showFailed();
}
