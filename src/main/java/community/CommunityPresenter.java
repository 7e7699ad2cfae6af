/*
 * Decides whether circles can be loaded and turns the server's JSON array into NeighbourBean items
 * for the view. The community is read from UserModel on every load, so a community switched
 * elsewhere shows up at the next resume or pull.
 */
package community;

import com.google.gson.Gson;

import java.util.Arrays;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

public class CommunityPresenter implements CommunityContract.Presenter {
    private final CommunityContract.View view;
    private final UserModel userModel;

    public CommunityPresenter(CommunityContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    /** Nothing to load before a community is chosen (a guest is sent to sign in). */
    @Override
    public void loadCircles() {
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            view.finishRefresh();
        } else {
            view.getCircles(community.getId());
        }
    }

    @Override
    public void onCirclesLoaded(String jsonArray) {
        // Gson parses the reply into an array. Arrays.asList wraps that array as a fixed-size
        // list, which the view receives as is.
        view.setCircles(Arrays.asList(new Gson().fromJson(jsonArray, NeighbourBean[].class)));
    }
}
