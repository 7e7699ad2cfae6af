/*
 * Reads the stored user and community through its own UserModel on every load and delete, never
 * from a cached copy.
 */
package thwy.cust.android.ui.MyPost;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * The user's posts in the current community: loads them, and deletes or edits one.
 */
public class MyPostPresenter implements MyPostContract.Presenter {
    private MyPostContract.View view;
    private UserModel userModel;

    public MyPostPresenter(MyPostContract.View view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void init() {
        view.initList();
        loadPosts();
    }

    @Override
    public void loadPosts() {
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // The user is checked first. With no user the login-expired message is shown even if no
        // community is set, and nothing is requested.
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
        } else if (community == null) {
            view.showMsg("请选择小区");
        } else {
            view.getMyPosts(community.getId(), user.getId());
        }
    }

    @Override
    public void onPostsLoaded(String json) {
        // TypeToken keeps the element type through erasure so that Gson builds NeighbourBean
        // items. An empty answer gives null, which setList treats as empty.
        List<NeighbourBean> list = new Gson().fromJson(json, new TypeToken<List<NeighbourBean>>(){}.getType());
        view.setList(list);
    }

    @Override
    public void delete(NeighbourBean bean) {
        // Deleting needs only the user, not the community.
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
        } else {
            view.deletePost(bean.getID(), user.getId());
        }
    }

    @Override
    public void edit(NeighbourBean bean) {
        view.toEdit(bean.getID());
    }

    @Override
    public void open(NeighbourBean bean) {
        view.toDetails(bean.getID());
    }
}
