/*
 * The view only sets up its buttons and four texts; the presenter's single job is to read the
 * launching intent and fill them.
 */
package thwy.cust.android.ui.Invite;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

/**
 * The visitor pass screen: shows the pass RequestCallerActivity got from the server.
 */
public interface InviteContract {

    interface View extends BaseView {
        void initListener();

        void setTvVillageText(String text);

        void setTvVisitorNameText(String text);

        void setTvTimeText(String text);

        void setTvCodeText(String text);
    }

    interface Presenter {
        void handleIntent(Intent intent);
    }
}
