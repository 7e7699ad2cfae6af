/*
 * Splits the posting screen into a view that draws and runs the requests and a presenter that
 * keeps the images and the post's fields. Requests flow one way: the presenter calls view methods
 * such as getTypes, uploadImage and submitMarket. The view reports the outcomes back through
 * onCircleTypesLoaded, onImagesUploaded and onUploadError instead of returning values.
 */
package thwy.cust.android.ui.Posting;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the new-post screen and its presenter: the view makes the requests and draws,
 * the presenter keeps the images and the post's fields.
 */
public interface PostingContract {

    /**
     * getTypes, getDetailsInfo, uploadImage and submitMarket start network work, and their results
     * arrive later through presenter callbacks.
     */
    interface PostingView extends BaseView {
        void initListener();

        void initRecyclerView();

        void setCommunityName(String name);

        void showImageSelectMethodView();

        void setImageList(List<String> imagePaths);

        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void getTypes(String corpId);

        void getDetailsInfo(String infoId, String userId);

        void setCircleType(List<NeighbourBean> list);

        void uploadImage(String uploadToken, List<String> paths);

        /**
         * Every market field travels as a String. The post id is not among the parameters, so the
         * view has to supply it itself.
         */
        void submitMarket(String communityId, String title, String content, String imgUrls, String userId,
                          String contactName, String address, String contactPhone, String category, String price);

        void exit();
    }

    interface PostingPresenterContract {
        void start();

        void showImageSelector();

        void removeImage(String imagePath);

        void openCamera(int requestCode);

        void openImageSelector(int requestCode);

        void addImage(String imagePath);

        void addImages(List<String> imageList);

        void loadTypes();

        void loadDetails(String infoId);

        void onCircleTypesLoaded(List<NeighbourBean> list);

        /**
         * The view calls publishSimple for ordinary circles and publishFull for the market type,
         * choosing by its current type.
         */
        void publishSimple(String typeId, String content);

        void publishFull(String typeId, String content, String category, String address, String contactName,
                         String phone, String price);

        void onUploadError(String error);

        void onImagesUploaded(String results);
    }
}
