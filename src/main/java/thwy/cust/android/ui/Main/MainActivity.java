/*
 * Runs the four-tab main screen as the passive view of an MVP pair. onCreate builds the presenter
 * through MainComponentImpl and calls start. From then on the presenter drives tab switching, tab
 * icons and colours, login redirection, house loading, push registration and the door-open flow
 * through the MainContract.View methods implemented here. Network calls go through addRequest with
 * a BaseObserver that shows the progress indicator while the request runs and reports errors with
 * showMsg. A JPush receiver registered in onCreate and removed in onDestroy matches alias results
 * against a sequence number that checkJPush stores in AppPrefs, and onResume refreshes the
 * presenter and logs in to TerminusSDK when needed.
 */
package thwy.cust.android.ui.Main;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import errors.ErrorReporter;

import home.presenter.IndexFragment;

import adapter.MainPagerAdapter;

import binding.ActivityMainBinding;

import community.CommunityFragment;

import design.DesignFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import thwy.cust.android.R;
import thwy.cust.android.app.AppPrefs;
import thwy.cust.android.service.DoorService;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.StringUtils;
import thwy.cust.android.utils.UpdateChecker;

public class MainActivity extends BaseActivity implements MainContract.View {
    /**
     * Set in onCreate before the presenter starts, because start calls initViewPager and
     * initListener, which read views from this binding.
     */
    private ActivityMainBinding binding;
    /**
     * Built once in onCreate and used by every click handler and by onResume, so it exists for as
     * long as the screen is visible.
     */
    private MainContract.Presenter presenter;
    /**
     * A single receiver instance is kept so that the object registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private OnJPushAliasCallBack aliasCallBack = new OnJPushAliasCallBack();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        //初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // This activity is both the ActivityModule target and the MainModule view, so the
        // presenter calls back into this class; build throws IllegalStateException if any of the
        // three parts is unset.
        presenter = MainComponentImpl.newBuilder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setMainModule(new MainModule(this))
                .build()
                .getPresenter();
        Log.e("mTerminusOpenSDK：","00001");
        // Receives JPush operator results; OnJPushAliasCallBack keeps only alias results whose
        // sequence matches the one last stored by checkJPush.
        registerReceiver(aliasCallBack, new IntentFilter(JPushMessageReceiver.ACTION_OPERATOR_RESULT));
        // Must come after setContentView: start builds the pager, selects tab 0, attaches
        // listeners and checks for updates.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(aliasCallBack);
        super.onDestroy();
    }

    @Override
    public void initViewPager() {
        // The position of each fragment in this list is the tab index that switchTab and
        // switchView use, from 0 to 3.
        List<Fragment> list = new ArrayList<>();
        list.add(IndexFragment.newInstance());
        list.add(CommunityFragment.newInstance());
        list.add(DesignFragment.newInstance());
        list.add(UserFragment.newInstance());
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        binding.viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count (4) keeps every page's fragment alive when
        // switching tabs.
        binding.viewPager.setOffscreenPageLimit(list.size());
        binding.viewPager.setPagingEnabled(false);
    }

    @Override
    public void initListener() {
        // Each tab passes its fixed index to the presenter, which repaints all four tabs and then
        // calls switchView.
        binding.tvIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.switchTab(0);
            }
        });
        binding.tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.switchTab(1);
            }
        });
        binding.tvDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.switchTab(2);
            }
        });
        binding.tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.switchTab(3);
            }
        });
        // Starts the door chain: checkDoorKey, then the server check in getLoadKeyDoor, then
        // openDoor, initOneKeyControl and isOpenBlue.
        binding.btnOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.checkDoorKey();
            }
        });

    }

    @Override
    public void switchView(int index) {
        // Passing false jumps to the page without the scroll animation.
        binding.viewPager.setCurrentItem(index,false);
    }

    /**
     * Lets code holding this activity change tabs through the presenter, so icons and colours stay
     * in step with the page.
     */
    public void toCommunity(int index){
        //切换页面
        presenter.switchTab(index);
    }

    @Override
    public void setTvIndexDrawable(@DrawableRes int id) {
        // setCompoundDrawables draws with the bounds given, not the intrinsic size, so each icon
        // is bounded to a 20dp square as converted by DensityUtils.dpToPx.
        Drawable drawable = ContextCompat.getDrawable(this,id);
        drawable.setBounds(0,0, (int) DensityUtils.dpToPx(this,20f), (int) DensityUtils.dpToPx(this,20f));
        // Only the top slot is filled, which puts the icon above the label and clears the other
        // three slots.
        binding.tvIndex.setCompoundDrawables( null, drawable, null, null);
    }

    @Override
    public void setTvCommunityDrawable(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(this,id);
        drawable.setBounds(0,0, (int) DensityUtils.dpToPx(this,20f), (int) DensityUtils.dpToPx(this,20f));
        binding.tvCommunity.setCompoundDrawables( null, drawable, null, null);
    }

    @Override
    public void setTvDesignDrawable(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(this,id);
        drawable.setBounds(0,0, (int) DensityUtils.dpToPx(this,20f), (int) DensityUtils.dpToPx(this,20f));
        binding.tvDesign.setCompoundDrawables( null, drawable, null, null);
    }

    @Override
    public void setTvUserDrawable(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(this,id);
        drawable.setBounds(0,0, (int) DensityUtils.dpToPx(this,20f), (int) DensityUtils.dpToPx(this,20f));
        binding.tvUser.setCompoundDrawables( null, drawable, null, null);
    }

    @Override
    public void setTvIndexColor(int id) {
        // id is a colour resource id that is resolved through Resources.getColor, not a raw colour
        // value.
        binding.tvIndex.setTextColor(this.getResources().getColor(id));
    }

    @Override
    public void setTvCommunityColor(int id) {
        binding.tvCommunity.setTextColor(this.getResources().getColor(id));
    }

    @Override
    public void setTvDesignColor(int id) {
        binding.tvDesign.setTextColor(this.getResources().getColor(id));
    }

    @Override
    public void setTvUserColor(int id) {
        binding.tvUser.setTextColor(this.getResources().getColor(id));
    }

    @Override
    public void toLoginActivity() {
        Intent intent = new Intent();
        // finish removes this screen, so Back from the login screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkUpdate() {
        UpdateChecker checker = new UpdateChecker(this);
        checker.check();
    }

    @Override
    public DoorService initOneKeyControl() {
        // The enable request does not block. Door service setup below runs right away, whatever
        // the user answers. A device without Bluetooth has no adapter to enable.
        if (BluetoothAdapter.getDefaultAdapter() != null && (!BluetoothAdapter.getDefaultAdapter().isEnabled())) {
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(mIntent, 61448);
        }

        // This DoorService subclass reports each open attempt through onResult.
        final OpenDoorCallback openDoorService =  new OpenDoorCallback();

        // If init fails, the user sees a message and the caller receives null instead of a
        // service.
        if (! openDoorService.init(this)) {
            showMsg("无法初始化蓝牙设备");
            return null;
        }
        return openDoorService;

    }
    @Override
    public void isOpenBlue() {
        //蓝牙是否打开
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The door screen opens only when an adapter exists and is already on; otherwise the
        // message says whether Bluetooth is missing or only switched off.
        if ((bluetoothAdapter != null) && (bluetoothAdapter.isEnabled())) {
            //支持蓝牙
            toOpenDoorActivity();
        } else {
            if (bluetoothAdapter == null) {
                showMsg("此设备不支持蓝牙");
            } else {
                //未开启蓝牙
                showMsg("该功能需要打开蓝牙");
            }
        }
    }

    @Override
    public void toOpenDoorActivity() {
        Intent intent = new Intent();
        // SINGLE_TOP avoids stacking a second OpenDoorActivity when one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, OpenDoorActivity.class);
        startActivity(intent);
    }

    //初始化房屋信息
    @Override
    public void initHouse(String communityId, String userId, String mobile) {
        // Progress is shown in onStart and hidden in onFinish. A successful result goes to the
        // presenter, an unsuccessful one is shown as text, and a transport failure shows the
        // observer's message.
        addRequest(new UserService().requestHouse(communityId, userId, mobile), new BaseObserver(){
                    @Override
                    protected void onSuccess(boolean isSuccess, Object resultBean) {
                        super.onSuccess(isSuccess, resultBean);
                        if (isSuccess) {
                            presenter.onHouseResponse(resultBean);
                        } else {
                            showMsg(resultBean.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean isNetWorkError, String msg) {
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

    /***
     * 检查极光推送
     */
    @Override
    public void checkJPush(String mobile) {
        // Push is resumed first if it was stopped, so the alias and tag calls below act on a
        // running service.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            //极光推送进行重启设置
            JPushInterface.resumePush(getApplicationContext());
        }
        // Each call tags its request with a new random sequence, stored before the JPush call so
        // that the receiver can drop results from older requests.
        Random random = new Random();
        int sequence = random.nextInt();
        // The mobile is saved so the receiver can compare it with the alias that JPush reports.
        AppPrefs.getInstance().setMobile(mobile);
        AppPrefs.getInstance().setJpushSequence(sequence);
        // With an alias already set, it is only queried, and only if more than 2000 ms have passed
        // since the stored time; for example, a time 1500 ms ago skips the query. Without an
        // alias, the mobile is set as the alias.
        if (AppPrefs.getInstance().isSetAlias()) {
            long time = AppPrefs.getInstance().getTime();
            long diff = System.currentTimeMillis() - time;
            if (diff > 2000) {
                Log.e("查看推送标签的状态","001");
                JPushInterface.getAlias(getApplicationContext(), sequence);
            }

        } else {
            Log.e("查看推送标签的状态","002");
            JPushInterface.setAlias(getApplicationContext(), sequence, mobile);
        }

        // Tags are requested only while the stored flag is false; initPushTags calls back into
        // setTags, which sets the flag.
        boolean isSetTags = AppPrefs.getInstance().isSetTags();
        if (!isSetTags) {
            presenter.initPushTags();
        }

    }

    @Override
    public void setTags(Set<String> set) {
        Log.e("查看推送标签的状态","003");
        // The flag is set as soon as the call is made, so later checkJPush calls do not request
        // tags again.
        JPushInterface.setTags(getApplicationContext(), 0, set);
        AppPrefs.getInstance().setSetTags(true);
    }

    @Override
    public void tslOpenDoor() {
    }


    /**
     * Hides the progress indicator, then treats result 0 as a successful opening and any other
     * code as a failure.
     */
    public class OpenDoorCallback extends DoorService {
        @Override
        public void onResult(int result) {
            setProgressVisible(false);
            Log.e("蓝牙回调参数", "" + result);
            if (result == 0) {
                showMsg("开门成功");
            } else {
                showMsg("开门失败,请重试");
            }

        }
    }

    public class OnJPushAliasCallBack extends JPushMessageReceiver {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            Log.e("查看推送相关信息","00002");
            // A result whose sequence differs from the last one stored by checkJPush belongs to an
            // older request and is ignored.
            if (jPushMessage.getSequence() !=  AppPrefs.getInstance().getJpushSequence()) {
                // 作废的回调
                return;
            }
            // A nonzero error code is shown with the code in brackets, and processing stops.
            if (jPushMessage.getErrorCode() != 0) {
                showMsg("获取/设置推送别名时错误("+jPushMessage.getErrorCode()+")");
                Log.e("aliasErr", "" + jPushMessage.getErrorCode());
                return;
            }
            String alias = jPushMessage.getAlias();
            Log.e("alias", alias);
            String mobile = AppPrefs.getInstance().getMobile();

            // If a saved mobile differs from the reported alias, the flag is cleared, so the next
            // checkJPush takes the setAlias branch instead of querying.
            if (!StringUtils.isEmpty(mobile) && !mobile.equals(alias)) {
                //别名不一致需要重新设置一下
                AppPrefs.getInstance().setSetAlias(false);
                Random random = new Random();
                int sequence = random.nextInt();
                AppPrefs.getInstance().setMobile(mobile);

            }


        }
    }

    @Override
    public void getLoadKeyDoor(String communityId, String userId) {
        // Uses the same observer pattern as initHouse; success means door access is enabled and
        // hands over to presenter.openDoor with this activity.
        addRequest(new UserService().requestKeyDoor(communityId, userId), new BaseObserver(){
                    @Override
                    protected void onSuccess(boolean isSuccess, Object resultBean) {
                        super.onSuccess(isSuccess, resultBean);
                        if (isSuccess) {
                            //已经开启门禁
                            presenter.openDoor(MainActivity.this);
                        } else {
                            showMsg(resultBean.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean isNetWorkError, String msg) {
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
    protected void onResume() {
        super.onResume();
        // Each return to the screen rechecks login and reloads house data and push setup.
        presenter.refresh();
        tslLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, so this screen keeps
        // its state.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 特斯拉门禁登录
     */
    public void tslLogin(){
        // Logs in only when TerminusSDK reports no session, using the token stored in AppPrefs,
        // and then shows whether the login took effect. A TerminusCheckException is passed to
        // ErrorReporter and not rethrown.
        try {
            boolean isLoggedIn = TerminusSDK.getInstance(getApplicationContext()).isLoggedIn();
            if (!isLoggedIn) {
                String ptk = AppPrefs.getInstance().getTslToken();
                TerminusSDK.getInstance(getApplicationContext()).login(ptk);
                Log.e("特斯拉门禁相关", "current login status:" + TerminusSDK.getInstance(getApplicationContext()).isLoggedIn());
                AppPrefs.getInstance().setTslToken(ptk);

                boolean loggedIn = TerminusSDK.getInstance(getApplicationContext()).isLoggedIn();
                showMsg(loggedIn ? "门禁注册成功" : "门禁注册失败");
            }
        } catch (TerminusCheckException e) {
            ErrorReporter.report(e);
        }
    }

}
