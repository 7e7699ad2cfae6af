/*
 * Splits the my-posts screen: the presenter checks the stored user and community and picks post
 * ids, while the view sends requests, shows the list and opens other screens.
 */
package thwy.cust.android.ui.MyPost;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Contract between the my-posts screen and its presenter.
 */
public interface MyPostContract {

    interface View extends BaseView {
        void initList();

        void getMyPosts(String communityId, String userId);

        void setList(List<NeighbourBean> list);

        void deletePost(String infoId, String userId);

        void toEdit(String infoId);

        void toDetails(String infoId);
    }

    interface Presenter {
        void init();

        void loadPosts();

        /**
         * Receives the posts answer as JSON text.
         */
        void onPostsLoaded(String json);

        void delete(NeighbourBean bean);

        void edit(NeighbourBean bean);

        void open(NeighbourBean bean);
    }
}
