/*
 * Splits house binding: the presenter holds the room ids and the owner choice and does the checks,
 * while the view draws, runs bindHouse and exits with or without a bound result.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the house binding screen and its presenter.
 */
public interface UserProvingContract {

    interface View extends BaseView {
        void initTitleBar();

        void initListener();

        void setHouseName(String name);

        void setOwner(boolean owner);

        void bindHouse(String communityId, String roomId, String userId, String identity, String name);

        void exit(boolean bound);
    }

    interface Presenter {
        void init(Intent intent);

        void setOwner(boolean owner);

        void submit(String name);

        void onHouseBound(String message);
    }
}
