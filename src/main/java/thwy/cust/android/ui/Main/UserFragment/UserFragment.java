/*
 * Profile screen fragment acting as the View of UserContract. It inflates its layout through data
 * binding and builds a Dagger component whose presenter receives this fragment as its view. Clicks
 * are forwarded to that presenter, which calls back into the setters here to fill labels, icons
 * and the avatar, and into the start methods to open other activities. Data is refreshed on each
 * onResume and whenever a broadcast with action "userFragment" arrives, both through
 * presenter.loadData. The two load methods send network requests through addRequest and hand the
 * results back to the presenter for parsing.
 */
package thwy.cust.android.ui.Main.UserFragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.squareup.picasso.Picasso;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import errors.ErrorReporter;
import binding.FragmentUserBinding;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.About.AboutActivity;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.House.HouseActivity;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyPost.MyPostActivity;
import thwy.cust.android.ui.Notify.NotifyActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.UserDetail.UserDetailActivity;
import thwy.cust.android.utils.DensityUtils;

public class UserFragment extends BaseFragment implements UserContract.View  {

    /**
     * Set in onCreateView; every setter and listener below reads it, so they only work once the
     * view exists.
     */
    private FragmentUserBinding binding;

    /**
     * Set in onActivityCreated; click listeners, onResume and the receiver all call it, so they
     * rely on that method having run first.
     */
    private UserContract.Presenter presenter;
    private UserComponent component;
    /**
     * Cached host activity, used both to register the receiver and to unregister it in
     * onDestroyView.
     */
    private MainActivity activity;
    /**
     * Created in onCreateView, registered in onActivityCreated and unregistered in onDestroyView;
     * the same instance must reach both calls.
     */
    private MyBroadReceiver receiver;

    /**
     * Takes no arguments; all state is built later in the lifecycle.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusBar(true);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();

        // Only broadcasts whose action is exactly "userFragment" reach the receiver. The receiver
        // was created in onCreateView, which the fragment lifecycle runs before this method, so it
        // is not null here.
        IntentFilter filter = new IntentFilter("userFragment");
        activity.registerReceiver(receiver, filter);
        // Builder.build throws IllegalStateException if baseComponent or userModule is left unset.
        // UserModule wraps this fragment, so the presenter gets it as its view.
        component = DaggerUserComponent.builder()
                .baseComponent(((BaseActivity) getActivity()).getAppComponent())
                .userModule(new UserModule(this))
                .build();
        // getPresenter builds a new presenter on each call. init then wires listeners and icons
        // through the binding, so it must follow onCreateView.
        presenter = component.getPresenter();
        presenter.init();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        // Created here rather than in onActivityCreated so it exists before registration there.
        receiver = new MyBroadReceiver();
        return binding.getRoot();
    }

    /** The receiver registered in onActivityCreated goes with the view. */
    @Override
    public void onDestroyView() {
        activity.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * View.OnScrollChangeListener exists only from API 23; the annotation silences lint's
     * API-level check for the call at the end of this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void setListeners() {

        // Header, avatar and user info view all lead to the same presenter call, which opens user
        // detail.
        binding.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onUserDetailClick();
            }
        });

        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onUserDetailClick();
            }
        });

        binding.userInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onUserDetailClick();
            }
        });

        //全部工单
        binding.tvAllWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onAllWorkClick();
            }
        });

        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLogout();
            }
        });

        binding.tvHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onHouseClick();
            }
        });

        // This row does not open its screen directly; the presenter first checks the role.
        binding.houseUserItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The role is read back from the label text, so it is whatever setRole last put
                // there.
                presenter.checkOwner(binding.tvRole.getText().toString());
            }
        });

        binding.tvOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onOpinionClick();
            }
        });

        binding.tvNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNotifyClick();
            }
        });

        binding.tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onAboutClick();
            }
        });

        binding.tvMyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onMyPostClick();
            }
        });

        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling back up (scrollY falls, e.g. 300 to 250) turns the title bar red.
                // Scrolling down (250 to 300) turns it white. Equal values leave it as it is.
                if (scrollY < oldScrollY) {
                    //上滑
                    binding.titleBar.setBackgroundResource(R.color.red_background);
                } else if (scrollY > oldScrollY) {
                    //下滑
                    binding.titleBar.setBackgroundResource(R.color.white_ff);
                }
            }
        });

    }

    @Override
    public void setHouseUserIcon(@DrawableRes int res) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),res);
        // setCompoundDrawables draws with the drawable's own bounds, so it is first sized to a
        // 20dp square converted to pixels. Without setBounds nothing would show. The next five
        // icon setters repeat this for their rows.
        drawableRight.setBounds(0, 0,(int) DensityUtils.dpToPx(
                getContext(),20),
                (int) DensityUtils.dpToPx(getContext(),20));
        binding.tvHouse.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void setAllWorkIcon(@DrawableRes int res) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),res);
        drawableRight.setBounds(0, 0,(int) DensityUtils.dpToPx(
                getContext(),20),
                (int) DensityUtils.dpToPx(getContext(),20));
        binding.tvAllWork.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void setNotifyIcon(@DrawableRes int res) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),res);
        drawableRight.setBounds(0, 0,(int) DensityUtils.dpToPx(
                getContext(),20),
                (int) DensityUtils.dpToPx(getContext(),20));
        binding.tvNotify.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void setMyPostIcon(@DrawableRes int res) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),res);
        drawableRight.setBounds(0, 0,(int) DensityUtils.dpToPx(
                getContext(),20),
                (int) DensityUtils.dpToPx(getContext(),20));
        binding.tvMyPost.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void setOpinionIcon(@DrawableRes int res) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),res);
        drawableRight.setBounds(0, 0,(int) DensityUtils.dpToPx(
                getContext(),20),
                (int) DensityUtils.dpToPx(getContext(),20));
        binding.tvOpinion.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void setAboutIcon(@DrawableRes int res) {
        Drawable drawableRight = ContextCompat.getDrawable(getContext(),res);
        drawableRight.setBounds(0, 0,(int) DensityUtils.dpToPx(
                getContext(),20),
                (int) DensityUtils.dpToPx(getContext(),20));
        binding.tvAbout.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void setAvatarRes(int res) {
        // Picasso loads the bundled resource into the avatar view and shows my_head if loading
        // fails.
        Picasso.with(getContext()).load(res)
                .error(R.mipmap.my_head)
                .into(binding.ivAvatar);
    }

    @Override
    public void setAvatarUrl(String url) {
        // Same as setAvatarRes but loads a remote URL; a failed download also falls back to
        // my_head.
        Picasso.with(getContext()).load(url)
                .error(R.mipmap.my_head)
                .into(binding.ivAvatar);
    }

    @Override
    public void setNickName(String name) {
        binding.tvNickName.setText(name);
    }

    @Override
    public void setHouseName(String name) {
        binding.tvHouseName.setText(name);
    }

    @Override
    public void setRole(String role) {
        binding.tvRole.setText(role);
    }

    @Override
    public void setBindingCount(String count) {
        binding.tvBindingCount.setText(count);
    }

    @Override
    public void startAllWorkActivity() {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance of the target already at the top of the task
        // is reused instead of a second one being stacked. Every start method here uses this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), AllworkActivity.class);
        startActivity(intent);
    }

    @Override
    public void startUserDetailActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), UserDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void startLoginActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
        // The host activity is finished after login starts, so back does not return to the main
        // screen after logout.
        getActivity().finish();
    }

    @Override
    public void startHouseActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HouseActivity.class);
        startActivity(intent);
    }

    @Override
    public void startHouseUserActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HouseUserActivity.class);
        startActivity(intent);
    }

    /**
     * On success the raw result goes to the presenter, which parses it. If isSuccess is false,
     * resultBean is shown as the message. The progress indicator is shown from onStart to onFinish.
     */
    @Override
    public void loadHouseUser(String mobile,String communityId, String roomId) {
        addRequest(new UserService().getHouseUser(mobile, communityId, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                super.onSuccess(isSuccess, resultBean);
                if (isSuccess) {
                    // The result object is passed on unconverted; the presenter calls toString on
                    // it and parses it as JSON.
                    presenter.onHouseUserLoaded(resultBean);
                } else {
                    showMsg(resultBean.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Network and other failures both just show the message supplied by the observer.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void loadUserDetail(String mobile){
        // Unlike loadHouseUser, the success result is turned into a string here. The presenter
        // parses it as a JSON list of user details. Failure handling and progress display are the
        // same.
        addRequest(new UserService().getUserDetail(mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object resultBean) {
                super.onSuccess(isSuccess, resultBean);
                if (isSuccess) {
                    presenter.onUserDetailLoaded(resultBean.toString());
                } else {
                    showMsg(resultBean.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void startOpinionActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), OpinionActivity.class);
        startActivity(intent);
    }

    @Override
    public void startAboutActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public void startMyPostActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyPostActivity.class);
        startActivity(intent);
    }

    @Override
    public void startNotifyActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), NotifyActivity.class);
        startActivity(intent);
    }

    @Override
    public void logoutDoorSdk() {
        try {
            // The SDK instance is fetched with the application context. A TerminusCheckException
            // is passed to ErrorReporter instead of propagating, so the caller carries on.
            TerminusSDK.getInstance(App.getApplication()).logout();
        } catch (TerminusCheckException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onActivityCreated, so returning from
        // another screen shows fresh data.
        presenter.loadData();
    }

    /**
     * Not static, so it can reach the presenter field. It performs the same refresh as onResume
     * when a broadcast with action "userFragment" arrives.
     */
    public class MyBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("UserFragment", "onResume");
            presenter.loadData();
        }
    }

}
