/*
 * Shows the user's houses in two groups: the house in the saved community first, then all the
 * others. It also handles taps, unbinding and switching to another house's community. start sets
 * up the view and calls loadData, which asks the view to fetch houses; the view passes the JSON to
 * onHousesLoaded, which merges in the cached house and hands the list to showHouses. houses,
 * selectedHouse and selectedPosition are shared between calls, so onHouseSelected must set the
 * selection before openCommunity or onCommunityLoaded read it.
 */
package thwy.cust.android.ui.House;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class HousePresenter implements HouseContract.HousePresenterContract {
    private HouseContract.HouseViewContract view;
    private UserModel userModel;
    /**
     * Last parsed house list, reused by onCommunityLoaded to regroup without fetching again; it
     * stays null until onHousesLoaded or onCommunityLoaded runs.
     */
    private List<HousesBean> houses;//缓存
    /**
     * Set only by onHouseSelected for a house in the other group; read by openCommunity and
     * onCommunityLoaded.
     */
    private HousesBean selectedHouse;
    private int selectedPosition;
    private CommunityBean community;

    @Inject
    public HousePresenter(HouseContract.HouseViewContract view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        loadData();
    }

    //加载数据
    @Override
    public void loadData() {
        UserBean bean = userModel.loadUserBean();
        // Kept in the field because onHouseUnbind needs the community id later. Nothing is
        // requested when no user is saved, and without a community the user only gets a prompt.
        community = userModel.loadCommunity();
        HousesBean housesBean = userModel.loadHousesBean();
        if (bean != null) {
            if (community == null) {
                view.showMsg("请选择小区");
            } else {
                if (housesBean != null) {
                    // If the cached house belongs to a different community than the saved one, the
                    // cached houses are deleted before refetching, so onHousesLoaded will not pin
                    // a house from the old community.
                    if (!community.getCommID().equals(housesBean.getCommID())) {//更换小区
                        userModel.deleteAllHousesBean();
                    }
                }
                // The view sends the request and answers through onHousesLoaded or
                // onRequestFailed.
                view.initHouse(community.getId(), bean.getId(), bean.getMobile());
            }
        }
    }

    @Override
    public void onHousesLoaded(String result) {
        // Gson yields null for empty input, so a null result becomes an empty list and the loops
        // below need no null checks.
        List<HousesBean> houseses = new Gson().fromJson(result, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (houseses == null) {
            houseses = new ArrayList<>();
        }
        HousesBean selectCommHousesBean = userModel.loadHousesBean();
        if (selectCommHousesBean != null) {//有缓存
            Log.e("房屋信息", "緩存房屋信息" + selectCommHousesBean.toString());
            // Removes at most the first entry with the cached house's RoomID, then puts the cached
            // object at index 0. For example, server list [A, B, C] with cached B becomes [B, A,
            // C].
            for (int i = 0; i < houseses.size(); i++) {
                Log.e("房屋信息", "加載房屋信息" + houseses.get(i).toString());
                if (houseses.get(i).getRoomID().equals(selectCommHousesBean.getRoomID())) {
                    houseses.remove(i);
                    break;
                }
            }
            houseses.add(0, selectCommHousesBean);
        }
        houses = houseses;
        showHouses(houses);
    }

    /**
     * 展示当前房产和其他房产
     */
    public void showHouses(List<HousesBean> houseses) {
        Log.e("查看房屋数量", houseses.size() + "");
        CommunityBean savedCommunity = userModel.loadCommunity();
        List<HouseBean> groups = new ArrayList<>();
        HousesBean currentHouse = null;
        HouseBean currentGroup = new HouseBean();
        currentGroup.setTitle("当前房屋");
        List<HousesBean> currentHouses = new ArrayList<>();
        if (savedCommunity != null) {
            // Only the first house whose CommID matches the saved community becomes current, and
            // it is also saved as the cached house.
            for (int i = 0; i < houseses.size(); i++) {
                if (houseses.get(i).getCommID().equals(savedCommunity.getCommID())) {
                    currentHouses.add(houseses.get(i));
                    userModel.saveHousesBean(houseses.get(i));
                    currentHouse = houseses.get(i);
                    break;
                }

            }
        }
        currentGroup.setList(currentHouses);
        groups.add(currentGroup);
        HouseBean otherGroup = new HouseBean();
        otherGroup.setTitle("其他房屋");
        List<HousesBean> otherHouses = new ArrayList<>();
        // With no current house, every entry goes to the other group; otherwise only entries whose
        // RoomID differs from the current one are added.
        for (int i = 0; i < houseses.size(); i++) {
            if (currentHouse == null) {
                otherHouses.add(houseses.get(i));
            } else {
                if (!currentHouse.getRoomID().equals(houseses.get(i).getRoomID())) {
                    otherHouses.add(houseses.get(i));
                }
            }
        }
        otherGroup.setList(otherHouses);
        groups.add(otherGroup);
        Log.e("其他房屋数量",otherHouses.size()+"");
        // There are always two groups, index 0 current and index 1 other, which is why parent 0
        // means the current house in the tap handlers.
        view.setList(groups);
    }


    @Override
    public void onHouseSelected(HousesBean bean, int parent, int position) {
        if (bean != null) {
            // Tapping the current house opens its user screen only when getIsCust is positive.
            // Tapping another house remembers it and asks for confirmation in a dialog.
            if (parent == 0) {
                if (bean.getIsCust() > 0) {
                    view.toHouseUserActivity();
                } else {
                    view.showMsg("你不是此房屋业主");
                }
            } else {
                selectedHouse = bean;
                selectedPosition = position;
                view.showDialog();
            }
        }
    }

    @Override
    public void onHouseUnbind(HousesBean bean, int parent, int position) {
        if (bean != null) {
            // The current house cannot be unbound; others are deleted through the view, using the
            // community from the last loadData.
            if (parent == 0) {
                view.showMsg("当前房屋不可解绑");
            } else {
                if (community == null) {
                    view.showMsg("请选择小区");
                } else {
                    view.delete(bean.getRelationID(), community.getId());
                }
            }
        }
    }

    @Override
    public void openCommunity() {
        // Needs an earlier onHouseSelected; the view answers with onCommunityLoaded.
        view.getHouseCommunity(selectedHouse.getCommunityID());
    }

    @Override
    public void openHouseSelect() {
        view.toselectHouse();
    }


    @Override
    public void onCommunityLoaded(String result) {
        CommunityBean bean = new Gson().fromJson(result, new TypeToken<CommunityBean>() {
        }.getType());
        if (bean == null) {
            view.showMsg("数据异常");
        } else {
            // The chosen house's community becomes the saved community, so showHouses now picks a
            // house from it as current.
            userModel.saveCommunityBean(bean);
            if (houses == null) {
                houses = new ArrayList<>();
            }
            // The selected house moves to the front only when the list has more than
            // selectedPosition + 1 entries. With 3 houses, position 1 moves it and position 2 does
            // not; both branches regroup by the new community.
            if (houses.size() > (selectedPosition + 1)) {
                Log.d("数据", selectedPosition + "");
                houses.remove(selectedHouse);
                houses.add(0, selectedHouse);
                showHouses(houses);
            } else {
                showHouses(houses);
            }
            // Saved after showHouses, so it replaces the house that showHouses just cached.
            userModel.saveHousesBean(selectedHouse);
        }
    }

    @Override
    public void onRequestFailed(String result) {
        view.showMsg(result);
        // Reloading after an error re-reads the saved state and asks the view to fetch again.
        loadData();
    }
}
