/*
 * Defines the two sides of the repair screen's model-view-presenter pair. The presenter receives
 * user events and loaded data, decides what to show, and drives the view through setup calls, text
 * and color setters, camera or picker navigation with a request code, and the data calls
 * getHouses, uploadImage and reportSubmit. Results come back through onHousesLoaded for house
 * JSON, addImage or addImages for picked images, and submitReport for image URLs. ViewMarker has
 * no members; the view module implements it.
 */
package thwy.cust.android.ui.Repair;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.ui.Base.BaseView;

public interface RepairContract {

    interface ViewMarker {
    }

    interface View extends BaseView {

        void initTitleBar();

        void initImageRecyclerView();

        void initListener();

        void initTvSelectHouseDrawable(@DrawableRes int drawable);

        void initTvSelectTimeDrawable(@DrawableRes int drawable);

        void setTvContentCountText(String count);

        void setTvContentCountTextColor(@ColorRes int color);

        void showImageSelectMethodView();

        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void setImageList(List<String> imageList);

        void setTvMobileText(String mobile);

        void setEtContactsText(String name);

        void tvHouseText(String house);

        void tvSelectTimeText(String time);

        /**
         * Requested by the presenter only after a logged-in user and a selected community are both
         * found.
         */
        void getHouses(String communityId, String userId,String mobile);

        void showDialog(List<HousesBean> houses);

        /**
         * Receives a copy of the pending image paths, so later adds or removals don't change the
         * list being uploaded.
         */
        void uploadImage(String communityId, List<String> imageList);

        /**
         * The argument order matters because the presenter passes its values by position. For
         * example, mobile comes before imageUrls, and time comes before contactName.
         */
        void reportSubmit(String communityID, String custId, String content, String roomId, String mobile, String imageUrls, String time, String contactName);
    }

    interface Presenter {
        void init();

        void onContentChanged(String content);

        void onAddImageClick();

        void onCameraClick(int requestCode);

        void onSelectClick(int requestCode);

        void addImage(String path);

        void removeImage(String path);

        void onHouseClick();

        void onHousesLoaded(String jsonArray);

        void onHouseSelected(HousesBean housesBean); // houses Select

        /**
         * Fields are checked in the order given and the first empty one produces a message.
         * Otherwise the call leads to uploadImage or straight to submitReport.
         */
        void onSubmit(String content, String houseId, String repairDate, String contactName, String contactPhone);

        /**
         * The presenter calls this itself with an empty string when no images were picked.
         */
        void submitReport(String imageUrls);

        void addImages(List<String> imageList);

    }
}
