/*
 * The presenter is built from DaggerHomeComponent in onActivityCreated, once the activity exists,
 * and init is called right away. onResume and a pull-to-refresh both call loadHomeData. Each load
 * method sends one request through addRequest with a HomeObserver, whose onResult passes the raw
 * reply string to the matching presenter method. The presenter then calls the set and show
 * methods. State shared across these calls is the binding, the presenter, the notice adapter and
 * bannerUrls, which the banner pager reads each time it asks. Parking, settings, default time
 * range and the parking list are empty entries.
 */
package home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.squareup.picasso.Picasso;

import binding.FragmentIndexBinding;
import cn.jpush.android.api.JPushInterface;
import notify.NotifyAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.Repair.RepairActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.WebView.WebViewActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * Home tab of the main screen: the view side of HomePresenter. It renders what the presenter
 * hands it and starts the requests and screens the presenter asks for.
 */
public class IndexFragment extends BaseFragment implements HomeContract.View {

    /** Request code of the city and community choice; its result carries the community. */
    public static final int REQUEST_COMMUNITY = 0xF001;

    /**
     * Set in onCreateView. Every view method reads it, so none of them may run before that.
     */
    private FragmentIndexBinding binding;
    /**
     * Null until onActivityCreated. onResume and every listener set by initListener run after
     * that, so they always find it set.
     */
    private HomeContract.Presenter presenter;
    /**
     * Created in initRecyclerView. showNoticeList needs that call to have happened first.
     */
    private NotifyAdapter adapter;
    /**
     * Read live by the banner pager's getCount and instantiateItem. showBanners replaces the
     * reference rather than filling this list.
     */
    private List<String> bannerUrls = new ArrayList<>();

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates here. Wiring waits for onActivityCreated, when the activity's AppComponent
        // is available.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivity must be a BaseActivity, or the cast throws ClassCastException. build also
        // throws if either part is missing.
        presenter = DaggerHomeComponent.builder()
                .baseComponent(((BaseActivity) getActivity()).getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .getPresenter();
        presenter.init();
    }

    /**
     * Every resume reloads the home data, as the refresh does.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onActivityCreated, so the presenter is set by the time this
        // runs.
        presenter.loadHomeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data switches the community. A cancelled choice leaves
        // the current community in place.
        if (requestCode == REQUEST_COMMUNITY && resultCode == Activity.RESULT_OK && data != null) {
            // The community comes back as a Parcelable under SelectCityActivity.param_community.
            // getParcelableExtra returns null when that extra is missing.
            CommunityBean community = data.getParcelableExtra(SelectCityActivity.param_community);
            presenter.switchCommunity(community);
        }
    }

    @Override
    public void initTitleBar(boolean lightStatusBar) {
        initStatusBar(lightStatusBar);
    }

    @Override
    public void initRefreshLayout() {
        // Only the pull-down refresh is used; load-more is turned off.
        binding.refreshLayout.setLoadMore(false);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadHomeData();
            }
        });
    }

    @Override
    public void initBanner() {
        // The pager shows one ImageView per URL in bannerUrls. Each view is built when the pager
        // asks for a page and removed when the pager drops it.
        binding.banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Empty until showBanners runs, so the pager shows no pages before then.
                return bannerUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The default ad image shows while loading and stays there if the load fails.
                Picasso.with(getContext()).load(bannerUrls.get(position))
                        .placeholder(R.mipmap.ic_default_adimage)
                        .error(R.mipmap.ic_default_adimage)
                        .into(image);
                // position is captured per page, so a tap reports that page's index into
                // bannerUrls to the presenter.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onBannerClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so new URLs replace
            // images already on screen. Without it, the pager would keep showing the old pages.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    @Override
    public void initListener() {
        // Each tap only forwards to the presenter, which decides what to open.
        binding.tvCommunityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSwitchCommunity();
            }
        });
        binding.tvPayFees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFeesClick();
            }
        });
        binding.tvRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRepairsClick();
            }
        });
        binding.tvVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onVisitorsClick();
            }
        });
        binding.tvOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAccessClick();
            }
        });
        binding.tvParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onParkingClick();
            }
        });
        binding.tvCallProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty: the presenter dials the current community's number.
                presenter.onCallProperty("");
            }
        });
        binding.vfNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current child is a heading TextView added by showNotices. It is null while
                // there are no headings, so such a tap is ignored.
                View current = binding.vfNotice.getCurrentView();
                if (current != null) {
                    // The cast holds because showNotices adds only TextViews. The presenter finds
                    // the notice by its heading text.
                    presenter.onNoticeHeadingSelected(((TextView) current).getText().toString());
                }
            }
        });
    }

    @Override
    public void initNoticeView() {
        // Flips to the next heading every 3000 ms and starts flipping by itself.
        binding.vfNotice.setFlipInterval(3000);
        binding.vfNotice.setAutoStart(true);
    }

    @Override
    public void initRecyclerView() {
        // Tapping a notice in the list opens its detail through the presenter.
        adapter = new NotifyAdapter(getContext(), new NotifyAdapter.NotifyListener() {
            @Override
            public void onClick(NotifyInfoBean bean) {
                presenter.openNoticeDetail(bean);
            }
        });
        binding.rvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list does not take scroll events for itself inside the
        // page.
        binding.rvNotice.setNestedScrollingEnabled(false);
        binding.rvNotice.setAdapter(adapter);
    }

    @Override
    public void setLocationIcon(int res) {
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
        // Here they are 20 dp converted to pixels on each side.
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(getContext(), 20),
                (int) DensityUtils.dpToPx(getContext(), 20));
        binding.tvCommunityName.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void openWebPage(String title, String url) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the screen if it is already on top, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.PARAM_TITLE, title);
        intent.putExtra(WebViewActivity.PARAM_URL, url);
        startActivity(intent);
    }

    /**
     * Shared launcher for screens that need no extras, using the same SINGLE_TOP flag.
     */
    private void start(Class<?> screen) {
        Intent intent = new Intent(getActivity(), screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void openFeesPayment() {
        start(PaymentActivity.class);
    }

    /**
     * No parking screen exists: the presenter's checks and flag are all the entry does.
     */
    @Override
    public void openParkingPayment() {
    }

    @Override
    public void openCommunitySelect() {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra("isHouse", false);
        // The chosen community returns in onActivityResult under REQUEST_COMMUNITY.
        startActivityForResult(intent, REQUEST_COMMUNITY);
    }

    /**
     * Drops the old community's tags and adds the new one's, keeping the other tags.
     */
    @Override
    public void updatePushTags(Set<String> oldTags, Set<String> newTags) {
        // Both tag calls share one random sequence number.
        int sequence = new Random().nextInt();
        JPushInterface.deleteTags(getActivity().getApplicationContext(), sequence, oldTags);
        JPushInterface.addTags(getActivity().getApplicationContext(), sequence, newTags);
    }

    /**
     * The four callbacks every request of this screen shares: a refused request shows its
     * message, a failed one its reason.
     */
    private abstract class HomeObserver extends BaseObserver {
        /**
         * Receives the reply as a string, and only when the server marked the request a success.
         */
        abstract void onResult(String result);

        @Override
        protected void onSuccess(boolean isSuccess, Object data) {
            // super runs first so that BaseObserver's own success handling is kept.
            super.onSuccess(isSuccess, data);
            if (isSuccess) {
                onResult(data.toString());
            } else {
                // On a refused request, data's string form is the message shown to the user.
                showMsg(data.toString());
            }
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
        }

        @Override
        protected void onFinish() {
            // Stops the refresh spinner once the request has finished.
            hideLoading();
        }
    }

    @Override
    public void loadUserHouses(String communityId, String userId, String mobile) {
        addRequest(new UserService().requestHouse(communityId, userId, mobile), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onHousesLoaded(result);
            }
        });
    }

    @Override
    public void setCommunityName(String name) {
        binding.tvCommunityName.setText(name);
    }

    @Override
    public void loadBanners(String communityId) {
        addRequest(new UserService().getBanners(communityId), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onBannersLoaded(result);
            }
        });
    }

    /**
     * The latest notices, and the count of the unread ones.
     */
    @Override
    public void loadNotices(String communityId, int page, int size) {
        // The page of notices goes to onNoticesLoaded.
        addRequest(new UserService().getNotices(communityId, page, size), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onNoticesLoaded(result);
            }
        });
        // The count is a second, separate request whose reply is handled on its own, apart from
        // the notices.
        addRequest(new UserService().getNoticeCount(communityId), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onNoticeCountLoaded(result);
            }
        });
    }

    @Override
    public void loadNoticeList(String communityId, int page, int size) {
        // Sends the same notice request as loadNotices, but the reply goes to onNoticesSearched
        // and no count is requested.
        addRequest(new UserService().getNotices(communityId, page, size), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onNoticesSearched(result);
            }
        });
    }

    @Override
    public void loadHouseInfo(String communityId, String roomId) {
        // The house info reply feeds onTitleLoaded, which sets the project title.
        addRequest(new UserService().getHouseInfo(communityId, roomId), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onTitleLoaded(result);
            }
        });
    }

    @Override
    public void loadFees(String communityId, String roomId) {
        // The reply goes to onFeesLoaded, which drives the fees dot.
        addRequest(new UserService().getFeesNumber(communityId, roomId), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onFeesLoaded(result);
            }
        });
    }

    /**
     * No parking screen exists: nothing is loaded for it.
     */
    @Override
    public void loadParkingInfo(String communityId, String userId) {
    }

    /**
     * Empty: no time range is loaded.
     */
    @Override
    public void loadDefaultTimeRange() {
    }

    /**
     * The community again, with its door rights (ModuleRights).
     */
    @Override
    public void loadDoorInfo(String communityId) {
        addRequest(new UserService().getCommunity(communityId), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.onCommunityLoaded(result);
            }
        });
    }

    @Override
    public void setRepairDotVisibility(int visibility) {
        // visibility is a View constant chosen by the presenter.
        binding.repairDot.setVisibility(visibility);
    }

    @Override
    public void setBillDotVisibility(int visibility) {
        binding.billDot.setVisibility(visibility);
    }

    @Override
    public void setDoorDotVisibility(int visibility) {
        binding.doorDot.setVisibility(visibility);
    }

    @Override
    public void showNotices(List<NotifyInfoBean> notices) {
        // Old headings are removed first, so each load shows only the latest notices. Each notice
        // becomes a single-line TextView page in the flipper.
        binding.vfNotice.removeAllViews();
        for (NotifyInfoBean notice : notices) {
            TextView heading = new TextView(getContext());
            heading.setMaxLines(1);
            heading.setText(notice.getHeading());
            binding.vfNotice.addView(heading);
        }
    }

    @Override
    public void showNoticeList(List<NotifyInfoBean> notices) {
        // Hands the list to the adapter that initRecyclerView created.
        adapter.setNotifyInfos(notices);
    }

    @Override
    public void setProjectTitle(String title) {
        binding.tvProjectTitle.setText(title);
    }

    @Override
    public void openRepairs() {
        start(RepairActivity.class);
    }

    @Override
    public void openVisitors() {
        start(RequestCallerActivity.class);
    }

    @Override
    public void showBanners(List<String> urls) {
        // The new list becomes the pager's source. Together with POSITION_NONE,
        // notifyDataSetChanged then rebuilds every page.
        bannerUrls = urls;
        binding.banner.getAdapter().notifyDataSetChanged();
    }

    /**
     * The presenter's door chain: the door key request, the community's door rights, the door page.
     */
    @Override
    public void openAccessEntry() {
        presenter.openGate();
    }

    @Override
    public void callPhone(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call
        // itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    @Override
    public void openParkingList() {
    }

    @Override
    public void showBindHouseTip(String tip) {
        showMsg(tip);
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void openSettings() {
    }

    @Override
    public void setFeesDotVisibility(int visibility) {
        binding.feesDot.setVisibility(visibility);
    }

    @Override
    public void setNoticeDotVisibility(int visibility) {
        binding.noticeDot.setVisibility(visibility);
    }

    @Override
    public void openDoorPage() {
        Intent intent = new Intent();
        // SINGLE_TOP keeps a second door screen from stacking on an existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), OpenDoorActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for the door key; with it the presenter checks the community's door rights.
     */
    @Override
    public void requestOpenGate(String communityId, String userId) {
        // The key reply's content is not read; success alone moves the chain on to
        // checkModuleRights.
        addRequest(new UserService().requestKeyDoor(communityId, userId), new HomeObserver() {
            @Override
            void onResult(String result) {
                presenter.checkModuleRights();
            }
        });
    }
}
