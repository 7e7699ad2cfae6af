/*
 * Renders a RecyclerView of ReviewsBean comments, each with avatar, name, content, date, reply
 * count and a like toggle. Delete, reply and like taps go to a ReviewActionListener. setReviews
 * replaces the list and addReviews appends to it, each followed by a full refresh.
 * onCreateViewHolder and onBindViewHolder delegate to createReviewHolder and bindReview. Each bind
 * loads the stored user through UserModel to decide whether the delete button shows. It keeps that
 * row's like state in captured one-element arrays, which the click handler flips on screen before
 * reporting the new state.
 */
package app.reviews.adapter;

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

public class ReviewsAdapter extends RecyclerView.Adapter {


    private Context context;
    private ReviewActionListener listener;

    private List<ReviewsBean> reviews;
    /**
     * Created once; loadUserBean is called on every bind, so a change of stored user shows on the
     * next redraw.
     */
    private UserModel userModel;

    public interface ReviewActionListener {
        void onDeleteClick(ReviewsBean bean);

        void onFollowClick(ReviewsBean bean);

        void onAgreeClick(ReviewsBean bean, int isAgree);

        void onLongClickLister(ReviewsBean bean, View view);
    }


    public ReviewsAdapter(Context context, ReviewActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.reviews = new ArrayList<>();
        this.userModel = new UserModel();
    }

    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews == null ? new ArrayList<>() : reviews;
        notifyDataSetChanged();
    }

    /**
     * Null adds nothing. New items go onto the list currently held, which after setReviews is the
     * caller's own list object.
     */
    public void addReviews(List<ReviewsBean> reviews) {
        reviews = reviews == null ? new ArrayList<>() : reviews;
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }


    public BindingHolder createReviewHolder(ViewGroup parent, int viewType) {
        ItemReviewsBinding binder
                = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_reviews,
                parent,
                false);
        BindingHolder holder = new BindingHolder(binder.getRoot());
        holder.setBinding(binder);
        return holder;
    }


    /**
     * The like icons are loaded and given bounds on each bind because setCompoundDrawables, unlike
     * the intrinsic-bounds variant, draws nothing for a drawable without bounds.
     */
    public void bindReview(BindingHolder holder, int i) {
        ItemReviewsBinding binder = (ItemReviewsBinding) holder.getBinding();
        ReviewsBean reviewsBean = reviews.get(i);
        UserBean user = userModel.loadUserBean();

        final Drawable redDrawable = context.getResources().getDrawable(R.mipmap.zan_red);
        redDrawable.setBounds(0, 0, redDrawable.getMinimumWidth(), redDrawable.getMinimumHeight());
        final Drawable grayDrawable = context.getResources().getDrawable(R.mipmap.zan_gray);
        grayDrawable.setBounds(0, 0, grayDrawable.getMinimumWidth(), grayDrawable.getMinimumHeight());
        if (reviewsBean != null) {
            // One-element arrays let the anonymous click listener change these values, since
            // captured locals must be effectively final; they start from the bean's isAgree and
            // agreeCount.
            final int[] isAgree = {0};
            final int[] agreeCount = {0};
            isAgree[0] = reviewsBean.getIsAgree();
            agreeCount[0] = reviewsBean.getAgreeCount();

            // A non-empty picture URL loads with the loading placeholder and falls back to my_head
            // on error; an empty one shows my_head resized to 320 by 320 pixels.
            if (!StringUtils.isEmpty(reviewsBean.getUserPic())) {
                Picasso.with(context)
                        .load(reviewsBean.getUserPic())
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.my_head)
                        .into(binder.ivUserPic);
            } else {
                Picasso.with(context)
                        .load(R.mipmap.my_head)
                        .resize(320, 320)
                        .into(binder.ivUserPic);
            }

            binder.tvUserName.setText(reviewsBean.getUserName());
            binder.tvContent.setText(reviewsBean.getContent());
            binder.tvPubDate.setText(reviewsBean.getPubDate());
            binder.tvFollowCount.setText(reviewsBean.getFollowCount() + "回复");

            // The delete button shows only when the stored user's id equals the review's userId,
            // so users see it on their own reviews.
            if (user.getId().equals(reviewsBean.getUserId())) {
                binder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                binder.deleteButton.setVisibility(View.GONE);
            }

            // isAgree 1 means liked and shows the red icon; any other value shows gray, and the
            // count text is the same either way.
            if (isAgree[0] == 1) {
                binder.tvAgree.setText(String.valueOf(agreeCount[0]));
                binder.tvAgree.setCompoundDrawables(redDrawable, null, null, null);
            } else {
                binder.tvAgree.setText(String.valueOf(agreeCount[0]));
                binder.tvAgree.setCompoundDrawables(grayDrawable, null, null, null);
            }


            // Toggles the row on screen before calling the listener, so it updates without a
            // reload. Example: liked with count 5, a tap shows gray 4 and reports 0, and a second
            // tap shows red 5 and reports 1. This method never writes the new state back to the
            // bean, so a later rebind shows whatever the bean then holds.
            binder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAgree[0] == 1) {
                        isAgree[0] = 0;
                        binder.tvAgree.setCompoundDrawables(grayDrawable, null, null, null);
                        agreeCount[0]--;
                        binder.tvAgree.setText(String.valueOf(agreeCount[0]));
                    } else {
                        isAgree[0] = 1;
                        binder.tvAgree.setCompoundDrawables(redDrawable, null, null, null);
                        agreeCount[0]++;
                        binder.tvAgree.setText(String.valueOf(agreeCount[0]));
                    }
                    listener.onAgreeClick(reviewsBean, isAgree[0]);
                }
            });


            binder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(reviewsBean);
                }
            });
            binder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowClick(reviewsBean);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise each review is one row.
        return reviews == null || reviews.size() == 0 ? 0 : reviews.size();
    }

    /**
     * Click handlers read this field when tapped, so rows already bound use the new listener too.
     */
    public void setListener(ReviewActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReview((BindingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReviewHolder(parent, viewType);
    }
}
