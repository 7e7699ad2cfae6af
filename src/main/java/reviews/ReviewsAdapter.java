/*
 * Shows ReviewsBean comments in a RecyclerView using the item_reviews layout. Each row has an
 * avatar, user name, content and date. setReviews replaces the list and addReviews appends to it,
 * and both redraw all rows. Each bind compares the review's author with the logged-in user from
 * UserModel to decide whether the delete control shows. Long presses and delete taps go to the
 * ReviewListener held at tap time.
 */
package reviews;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import base.BindingHolder;

import binding.ItemReviewsBinding;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.StringUtils;

public class ReviewsAdapter extends RecyclerView.Adapter<BindingHolder> {
    private Context context;
    private List<ReviewsBean> reviews;
    private ReviewListener listener;
    private UserModel userModel;

    public ReviewsAdapter(Context context, ReviewListener listener) {
        this.context = context;
        this.listener = listener;
        this.reviews = new ArrayList<>();
        // One UserModel serves the adapter, but the user is loaded again on every bind.
        userModel = new UserModel();
    }

    /**
     * Keeps the caller's list itself; null becomes an empty list.
     */
    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews == null ? new ArrayList<ReviewsBean>() : reviews;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, which may be the caller's list from setReviews; a null
     * argument appends nothing but still redraws.
     */
    public void addReviews(List<ReviewsBean> reviews) {
        List<ReviewsBean> result = reviews == null ? new ArrayList<ReviewsBean>() : reviews;
        this.reviews.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReviewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reviews, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, final int position) {
        final ItemReviewsBinding binding = (ItemReviewsBinding) holder.getBinding();

        final ReviewsBean review = reviews.get(position);

        // The user is read per bind, so a change of logged-in user shows on the next redraw.
        UserBean user = userModel.loadUserBean();
        Drawable dRed = context.getResources().getDrawable(R.mipmap.zan_red);
        dRed.setBounds(0, 0, dRed.getMinimumWidth(), dRed.getMinimumHeight());
        Drawable dGray = context.getResources().getDrawable(R.mipmap.zan_gray);
        dGray.setBounds(0, 0, dGray.getMinimumWidth(), dGray.getMinimumHeight());
        if (review != null) {
            int isAgree = review.getIsAgree();
            int agreeCount = review.getAgreeCount();
            // A review with a picture URL loads it with a loading placeholder and falls back to
            // the default head on error. Without a URL, the default head is loaded directly and
            // resized to 320 by 320 pixels.
            if (!StringUtils.isEmpty(review.getUserPic())) {
                Picasso.with(context).load(review.getUserPic())
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.my_head)
                        .into(binding.ivHead);
            } else {
                Picasso.with(context).load(R.mipmap.my_head)
                        .resize(320, 320)
                        .into(binding.ivHead);
            }

            binding.tvUserName.setText(review.getUserName());
            binding.tvContent.setText(review.getContent());
            binding.tvDate.setText(review.getPubDate());
            // The reply count gets a suffix, so 4 shows as "4回复", though the view is hidden a few
            // lines below.
            binding.tvFollow.setText(review.getFollowCount() + "回复");

            // Delete shows only on the current user's own reviews, so a user id of "12" matches
            // only reviews whose getUserId equals "12".
            if (user.getId().equals(review.getUserId())) {
                binding.deleteView.setVisibility(View.VISIBLE);
            } else {
                binding.deleteView.setVisibility(View.GONE);
            }

            // Both views are hidden on every bind, whatever the review holds.
            binding.agreeView.setVisibility(View.GONE);
            binding.tvFollow.setVisibility(View.GONE);

            // Returning true consumes the long press, so no ordinary click follows it.
            // contentLayout goes to the listener as the pressed view.
            binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickLister(review, binding.contentLayout);
                    return true;
                }
            });

            binding.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(review);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reviews == null || reviews.size() == 0 ? 0 : reviews.size();
    }

    public interface ReviewListener {
        public void onAgreeClick(ReviewsBean bean, int isAgree);

        public void onFollowClick(ReviewsBean bean);

        public void onLongClickLister(ReviewsBean bean, View view);

        public void onDeleteClick(ReviewsBean bean);
    }

    /**
     * Rows read the listener field when an event happens, so the new listener handles rows that
     * are already bound.
     */
    public void setListener(ReviewListener listener) {
        this.listener = listener;
    }
}
