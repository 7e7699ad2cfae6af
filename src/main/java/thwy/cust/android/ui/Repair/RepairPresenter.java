/*
 * Holds the state of a repair-report form and turns user events into view calls. init sets up the
 * view, proposes a visit time 30 minutes ahead, and fills the phone from the stored user and the
 * contact name and house from the stored house. Picked image paths are kept in two lists, one for
 * display and one for upload. onSubmit validates the input and saves it to fields, then either
 * asks the view to upload images or calls submitReport directly. submitReport reads those saved
 * fields, so onSubmit must run first.
 */
package thwy.cust.android.ui.Repair;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.StringUtils;

public class RepairPresenter implements RepairContract.Presenter {

    private RepairContract.View view;
    private UserModel userModel;
    /**
     * Created on the first addImage and null until then. removeImage checks for that null.
     */
    private List<String> imageList;
    private String description = "";
    private CommunityBean community;
    /**
     * Receives the same paths as imageList. onSubmit uploads from a copy of this list.
     */
    private List<String> uploadImages = new ArrayList<>();
    private String content;
    private String repairTime;
    private String contactName;
    private String contactPhone;
    private HousesBean selectedHouse;
    private String remark;

    @Inject
    public RepairPresenter(RepairContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initImageRecyclerView();
        view.initListener();
        view.initTvSelectHouseDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectTimeDrawable(R.mipmap.repair_drop_down_arrow);

        // 30 * 1000 * 60 = 1,800,000 ms, which is 30 minutes; the product fits in an int before it
        // is widened to long.
        long time = System.currentTimeMillis() + 30 * 1000 * 60;
        view.tvSelectTimeText(DateUtils.format(time, "yyyy-MM-dd HH:mm:ss"));
        UserBean bean = userModel.loadUserBean();
        selectedHouse = userModel.loadHousesBean();
        if (bean != null) {
            view.setTvMobileText(bean.getMobile());
        }
        if (selectedHouse != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric flag. The first
            // positive flag wins: household member, then tenant, then customer. For example, flags
            // "0", "1", "1" give the tenant name.
            if (Integer.valueOf(selectedHouse.getIsHousehold()) > 0) {
                view.setEtContactsText(selectedHouse.getMemberName());
            } else if (Integer.valueOf(selectedHouse.getIsTenant()) > 0) {
                view.setEtContactsText(selectedHouse.getTenantName());
            } else if (Integer.valueOf(selectedHouse.getIsCust()) > 0) {
                view.setEtContactsText(selectedHouse.getCustName());
            }
            // This also reassigns selectedHouse to the same bean and shows its name and room sign.
            onHouseSelected(selectedHouse);
        }
    }

    @Override
    public void onContentChanged(String content) {
        if (null == content) {
            content = "";
        }
        // The 500 limit is only displayed, not enforced. For example, 501 characters turn the
        // counter red and read "501/500".
        int contentLength = content.length();
        if (contentLength > 500) {
            view.setTvContentCountTextColor(R.color.red_e42e32);
        } else {
            view.setTvContentCountTextColor(R.color.gray_9b);
        }
        view.setTvContentCountText(contentLength + "/500");
    }

    @Override
    public void onAddImageClick() {
        view.showImageSelectMethodView();

    }

    @Override
    public void onCameraClick(int code) {
        view.toCameraView(code);
    }

    @Override
    public void onSelectClick(int code) {
        view.toSelectView(code);
    }

    @Override
    public void addImage(String filePath) {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        Log.e("新增的图片", filePath);
        // Duplicates are allowed. List.remove(Object) in removeImage drops only the first match
        // from each list.
        uploadImages.add(filePath);
        imageList.add(filePath);
        view.setImageList(imageList);
    }

    @Override
    public void removeImage(String path) {
        // If nothing was ever added, uploadImages just returns false and the view is not
        // refreshed.
        uploadImages.remove(path);
        if (null != imageList) {
            imageList.remove(path);
            view.setImageList(imageList);
        }
    }

    @Override
    public void onHouseClick() {
        UserBean bean = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // Login is checked before community, so with neither present only the login message shows.
        if (bean == null) {
            view.showMsg("登录失效请重新登录");
            return;
        } else if (community == null) {
            view.showMsg("请选择小区");
            return;
        }
        view.getHouses(community.getId(), bean.getId(), bean.getMobile());
    }

    @Override
    public void onHousesLoaded(String jsonArray) {
        List<HousesBean> housesBeen = new Gson().fromJson(jsonArray, new TypeToken<List<HousesBean>>() {
        }.getType());
        // A null parse result becomes an empty list, so the dialog still gets the default entry.
        if (housesBeen == null) {
            housesBeen = new ArrayList<>();
        }

        HousesBean defaultBean = new HousesBean();
        defaultBean.setCustID("");
        defaultBean.setRoomID("");
        defaultBean.setCommName("公区报事");
        defaultBean.setRoomSign("");
        // A pseudo-house with empty customer and room ids always sits first in the dialog. If it
        // is chosen, submitReport sends its empty room id as "0".
        housesBeen.add(0, defaultBean);
        view.showDialog(housesBeen);
    }

    @Override
    public void onHouseSelected(HousesBean house) {
        if (house != null) {
            selectedHouse = house;
            view.tvHouseText(house.getCommName() + " " + house.getRoomSign());
            // The contact field is changed only when the name differs from this label and the
            // customer id is exactly "1".
            if (!"公共区域".equals(house.getCommName())) {
                if ("1".equals(house.getCustID())) {
                    view.setEtContactsText(house.getCommName());
                }
            }
        }
    }

    @Override
    public void onSubmit(String content, String houseId, String repairTime, String contactName, String contactPhone) {
        // These are saved before validation, so a rejected submit still overwrites them.
        // submitReport later reads these fields.
        this.content = content;
        this.repairTime = repairTime;
        this.contactName = contactName;
        this.contactPhone = contactPhone;

        // Only the first failing check is reported. For example, if both content and house are
        // empty, only the content message appears.
        if (StringUtils.isEmpty(content)) {
           view.showMsg("请输入报事内容");
        } else if (StringUtils.isEmpty(houseId)) {
            view.showMsg("请选择房屋");
        } else if (StringUtils.isEmpty(repairTime)) {
            view.showMsg("请选择上门时间");
        } else if (StringUtils.isEmpty(contactName)) {
            view.showMsg("请输入联系人");
        } else if (StringUtils.isEmpty(contactPhone)) {
            view.showMsg("请输入联系电话");
        } else {
            // Saved to a field because submitReport returns early while it is null.
            community = userModel.loadCommunity();
            List<String> paths = new ArrayList<>(uploadImages);
            if (community != null) {
                if (paths != null && paths.size() > 0) {
                    view.uploadImage(community.getId(), paths);
                } else {
                    // With no images there is nothing to upload, so the report goes out with an
                    // empty URL string.
                    submitReport("");
                }
            } else {
                view.showMsg("小区不能为空!");
            }
        }
    }

    @Override
    public void submitReport(String imageUrls) {
        UserBean userBean = userModel.loadUserBean();
        HousesBean storedHouse = userModel.loadHousesBean();
        // community is set only in onSubmit, so calling this earlier does nothing.
        if (community == null) {
            return;
        }
        if (selectedHouse == null) {
            view.showMsg("请选择房屋");
            return;
        }
        // A missing user or stored house ends the call without a message, unlike a missing
        // selected house.
        if (userBean == null || storedHouse == null) {
            return;
        }
        // An empty room id is sent as "0". The customer id argument comes from the stored
        // house.
        view.reportSubmit(community.getId(), storedHouse.getCustID(), content, StringUtils.isEmpty(selectedHouse.getRoomID()) ? "0" : selectedHouse.getRoomID(), contactPhone, imageUrls, repairTime, contactName);

    }

    @Override
    public void addImages(List<String> paths) {
        // Each path goes through addImage, so the view gets setImageList once per path. A null
        // list throws NullPointerException.
        for (String path : paths) {
            addImage(path);
        }
    }
}
