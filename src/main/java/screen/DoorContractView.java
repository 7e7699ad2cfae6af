/*
 * Methods a presenter calls to set up the door-opening screen's action bar and listeners, show or
 * hide two views, and set the title and hint.
 */
package screen;

/**
 * View side of the phone door-opening screen. The colour setters take colour resource ids.
 */
public interface DoorContractView {

    void initActionBar();

    void initListener();

    void flWaterVisible(int visibility);

    void tvRetryVisible(int visibility);

    void tvTitleText(String text);

    void tvTitleColor(int colorRes);

    void tvHintText(String text);

    void tvHintColor(int colorRes);
}
