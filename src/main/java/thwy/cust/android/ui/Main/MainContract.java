/*
 * Declares both sides of the main screen's MVP pair. Presenter holds the calls MainActivity makes
 * on clicks and lifecycle events. View holds the callbacks the presenter uses to draw tabs,
 * navigate, run requests and set up push and door access. MainMarker is an empty marker interface
 * that MainModule implements.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import java.util.Set;

import thwy.cust.android.service.DoorService;
import thwy.cust.android.ui.Base.BaseView;

public interface MainContract {
    interface MainMarker {

    }

    interface Presenter {

        void start();


        void switchTab(int index);

        void refresh();

        void openDoor(Activity activity);

        void onHouseResponse(Object resultBean);

        void checkDoorKey();

        void initPushTags();

    }

    interface View extends BaseView {


        void initViewPager();

        void initListener();

        /**
         * The drawable setters take drawable resource ids; the colour setters below take colour
         * resource ids.
         */
        void setTvIndexDrawable(@DrawableRes int id);

        void setTvCommunityDrawable(@DrawableRes int id);

        void setTvDesignDrawable(@DrawableRes int id);

        void setTvUserDrawable(@DrawableRes int id);

        void setTvIndexColor(int id);

        void setTvCommunityColor(int id);

        void setTvDesignColor(int id);

        void setTvUserColor(int id);

        void toLoginActivity();

        void switchView(int index);

        void checkUpdate();

        /**
         * 开门
         */

        void isOpenBlue();
        void tslOpenDoor();

        /**
         * Returns null when the door service cannot be initialised.
         */
        DoorService initOneKeyControl();

        void toOpenDoorActivity();

        void initHouse(String communityId, String id, String mobile);

        void checkJPush(String mobile);

        void setTags(Set<String> set);

        void getLoadKeyDoor(String communityId, String id);
    }

}
