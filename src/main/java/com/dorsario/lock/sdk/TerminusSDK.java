package com.dorsario.lock.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.OpenLockCallback;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.TslBluetoothManager;
import com.dorsario.lock.library.domain.AuthBean;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.scan.BluetoothScanManager;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.sdk.nfc.NfcController;

import account.AccountStore;

import errors.ErrorReporter;

import keylog.KeyLogUploader;

import keysdb.KeysDB;

import nfchandler.NfcHandler;

import password.LockPasswordStore;

import remote.ApiCallback;
import remote.DeviceScanner;
import remote.KeyApi;
import remote.ScanResultListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The main class of this sdk,use {@link #getInstance(Context)} to get instance.
 * Call the method {@link #init(boolean, boolean)} to init this sdk.
 * This sdk provide open door {@link #openDoor(KeyBean, OpenDoorCallBack)} and {@link #openDoor(KeyBean, boolean, long, OpenDoorCallBack)}
 * two open methods:
 * {@link #openDoor(KeyBean, OpenDoorCallBack)} can only open Bluetooth doors.
 * {@link #openDoor(KeyBean, boolean, long, OpenDoorCallBack)} can open Bluetooth and network doors,and you can set scanFirst=true first scan the bluetooth lock,then open the door
 *
 * @see KeyBean
 * @see OpenDoorCallBack
 */
public class TerminusSDK {
    private static final String TAG = "TerminusSDK";
    private static TerminusSDK sInstance;
    private static boolean INIT = false;
    private static boolean DEBUG_LOG = true;
    private static boolean ONLINE_SERVER = false;
    private List<UserKeysChangedListener> mListeners = new ArrayList<>();

    private final Context mContext;
    private TslBluetoothManager mTslBluetoothManager;
    private ReportManager<DBKeyLogBean> mReportManager;
    private SdkCheckManager mSdkCheckManager;
    private final NfcController mNfcController;
    private BluetoothScanManager mBluetoothScanManager;
    private KeysDB mKeysDB;

    /**
     * Every collaborator is a process-wide singleton; mContext is whatever application context
     * TslConfig captured on its first call, not necessarily this caller's.
     */
    private TerminusSDK(Context context) {
        mContext = TslConfig.getInstance(context).getApplicationContext();
        mTslBluetoothManager = TslBluetoothManager.getInstance(context);
        mSdkCheckManager = SdkCheckManager.getInstance(mContext);
        mNfcController = NfcController.getInstance();
        mBluetoothScanManager = BluetoothScanManager.getInstance(context);
        mKeysDB = KeysDB.getInstance(context);
        mReportManager = ReportManager.getInstance(context);
    }

    /**
     * Double-checked creation locks on TslBluetoothManager.class, the same monitor TslConfig uses,
     * so the two singletons never build concurrently.
     */
    public static TerminusSDK getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TslBluetoothManager.class) {
                if (sInstance == null) {
                    sInstance = new TerminusSDK(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Init this sdk, you must call init() first, then call other method,or you will get an exception.
     * Remember add TERMINUS_PRODCUTKEY in manifests
     * <meta-data
     * android:name="TERMINUS_PRODCUTKEY"
     * android:value="你的key" />
     *
     * @param debug  is debug mode
     * @param online if use online server
     */
    public void init(boolean debug, boolean online) {
        // init runs once per process; later calls are ignored, including any with different debug
        // or online flags.
        if (!INIT) {
            // The app key is read before INIT is set, so a missing key throws and leaves the SDK
            // uninitialised, letting a later init retry.
            parseAppKey();
            INIT = true;
            DEBUG_LOG = debug;
            ONLINE_SERVER = online;
            mTslBluetoothManager.init(debug, online);
            mNfcController.init(mContext, debug, mKeysDB, new NfcHandler());
            mReportManager.register(DBKeyLogBean.class, new KeyLogUploader(mContext));
            // Other calls pass sdkChecker only after INIT is set and mSdkCheckManager reports
            // passed.
            mSdkCheckManager.check(false);
            TslConfig.getInstance(mContext).setSdkEnabled(true);

            // if now logged in, sync keys
            if (!TextUtils.isEmpty(AccountStore.getAccessToken(mContext))) {
                KeyApi.fetchKeys(mContext, null);
            }
        }
    }

    private void parseAppKey() {
        String appkey = "";
        try {
            // Android leaves metaData null when the manifest has no meta-data, so that NPE is
            // caught here, reported, and ends in the exception below.
            appkey = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("TERMINUS_PRODCUTKEY");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Covers both a null getString result (key absent) and an empty value.
        if (TextUtils.isEmpty(appkey)) {
            throw new RuntimeException("do not add TERMINUS_PRODCUTKEY in manifests");
        }
        AccountStore.setAppKey(mContext, appkey);
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Get appkey in local storage, you can set appkey {@link #setAppKey(String)}
     *
     * @return appkey
     */
    public String getAppKey() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAppKey();
    }

    public void setAppKey(String appKey) {
        // Surrounding whitespace is stripped before storing; a null appKey throws
        // NullPointerException.
        AccountStore.setAppKey(mContext, appKey.trim());
    }


    public boolean DEBUG_LOG() {
        return DEBUG_LOG;
    }

    public boolean ONLINE_SERVER() {
        return ONLINE_SERVER;
    }

    /**
     * Login to cache the token in sdk
     * <p>
     * After invoke #login(token),key list will be synch from server
     *
     * @param token Terminus login token.
     */
    public void login(String token) throws TerminusCheckException {
        // The token is stored before the sync so the fetch runs with it; a null callback means
        // sync failures are not surfaced here.
        sdkChecker();
        AccountStore.setAccessToken(mContext, token);
        // sync keys
        KeyApi.fetchKeys(mContext, null);
    }

    /**
     * get user exclusive keys when #login() success,the door keys will be updated from server,
     *
     * @param callBack call back the keys list
     * @throws TerminusCheckException
     */
    public void fetchKeys(ApiCallback<ArrayList<VillageBean>> callBack) throws TerminusCheckException {
        sdkChecker();
        // Logged in means a non-empty stored access token.
        if (!isLoggedIn()) {
            throw new TerminusCheckException("please login first");
        }
        KeyApi.fetchKeys(mContext, callBack);
    }

    /**
     * Check whether is logged in.
     *
     * @return true if  logged in
     * @throws TerminusCheckException
     */
    public boolean isLoggedIn() throws TerminusCheckException {
        sdkChecker();
        return !TextUtils.isEmpty(AccountStore.getAccessToken(mContext));
    }

    /**
     * The padding method should be called by other method which need check sdk,do not check other method
     *
     * @throws TerminusCheckException check this SDK first,if not return true,throw an exception
     */
    private void sdkChecker() throws TerminusCheckException {
        // Initialisation is checked first, so before init the message is always "please INIT
        // first" whatever the check manager says.
        if (!INIT) {
            throw new TerminusCheckException("please INIT first");
        }
        if (mSdkCheckManager.isPassed()) {
            return;
        }

        throw new TerminusCheckException();
    }

    /**
     * Logout to remove all cached keys data and related user information
     *
     * @throws TerminusCheckException
     */
    public void logout() throws TerminusCheckException {
        sdkChecker();
        // An empty token is what isLoggedIn treats as logged out; clearing it and the key database
        // together keeps both consistent.
        AccountStore.setAccessToken(mContext, "");
        mKeysDB.clear();
    }

    /**
     * Open a lock
     *
     * @param keyBean  offline bluetooth lock
     * @param callBack call back the open result,you can use the {@link OpenDoorCallBack}'s get method, the network error and status error will be return by callback's onFail() method
     * @throws TerminusCheckException
     */
    public void openDoor(KeyBean keyBean, final OpenDoorCallBack callBack) throws TerminusCheckException {
        // Bluetooth-only path; it has no sdkChecker call of its own and relies on the one inside
        // openLocalLock.
        InnerOpenCallBack listener = new InnerOpenCallBack() {
            @Override
            void onResult(boolean isGateLock) {
                if (callBack != null)
                    callBack.onSuccess();
            }

            @Override
            void onFailure(boolean isGateLock, int statusCode, String reason) {
                if (callBack != null)
                    callBack.onFail(statusCode, reason);
            }
        };
        // Only keys with a negative lockType are opened over Bluetooth; any other type fails at
        // once with code 1000001 and a null reason.
        if (keyBean.lockType < 0)
            openLocalLock(keyBean, listener);
        else if (callBack != null)
            callBack.onFail(1000001, null);
    }

    /**
     * Check the lock is in opening
     *
     * @param keyBean offline bluetooth lock keys bean data
     * @return true if the lock is in opening,else false;
     * @throws TerminusCheckException
     */
    public boolean isOpening(KeyBean keyBean) throws TerminusCheckException {
        sdkChecker();

        // An empty cipher throws; a cipher that does not parse returns false instead.
        if (TextUtils.isEmpty(keyBean.cipher))
            throw new TerminusCheckException("cipher is empty");

        boolean isOpening = false;

        AuthBean authBean = Utils.parseCipher(keyBean.cipher);
        if (authBean != null) {
            String address = authBean.getAddress();

            isOpening = mTslBluetoothManager.isOpening(address);
        }

        return isOpening;
    }

    /**
     * Cancel the bluetooth connection
     *
     * @param keyBean offline bluetooth lock keys bean data
     * @throws TerminusCheckException
     */
    public void cancelOpenDoor(KeyBean keyBean) throws TerminusCheckException {
        sdkChecker();

        if (TextUtils.isEmpty(keyBean.cipher))
            throw new TerminusCheckException("cipher is empty");

        // If the cipher does not parse, nothing is cancelled and no error is raised.
        AuthBean authBean = Utils.parseCipher(keyBean.cipher);
        if (authBean != null) {
            String address = authBean.getAddress();

            mTslBluetoothManager.cancelOpen(address);
        }
    }

    /**
     * Get the login user's keys
     *
     * @return key bean list
     * @throws TerminusCheckException
     */
    public List<KeyBean> getAllKeys() throws TerminusCheckException {
        // Check failures are reported before being rethrown to the caller.
        try {
            sdkChecker();
        } catch (TerminusCheckException e) {
            ErrorReporter.report(e);
            throw e;
        }
        return mKeysDB.getAllKeys();
    }

    /**
     * Get the login user's keys with different locktype
     *
     * @param type lock types
     * @return key bean list
     * @throws TerminusCheckException
     */
    public List<KeyBean> getKeyBeansByType(int... type) throws TerminusCheckException {
        sdkChecker();

        return mKeysDB.getKeysByType(type);
    }

    /**
     * Get the Sdk Version
     *
     * @return sdk version String data
     */
    public String getSdkVersion() {
        return TslConfig.getInstance(mContext).getSdkVersion();
    }

    /**
     * check current scanning or not
     *
     * @return true if scanning
     * @throws TerminusCheckException if the sdk is not initialized or not checked, will throw an exception
     */
    public boolean isScanning() throws TerminusCheckException {
        sdkChecker();

        return mBluetoothScanManager.isScanning();
    }

    /**
     * start to scan the bluetooth devices
     *
     * @throws TerminusCheckException
     */
    public void startScan() throws TerminusCheckException {
        sdkChecker();

        mBluetoothScanManager.startScan();
    }

    /**
     * stop to scan the bluetooth devices
     *
     * @throws TerminusCheckException
     */
    public void stopScan() throws TerminusCheckException {
        sdkChecker();

        mBluetoothScanManager.stopScan();
    }

    /**
     * Get Cache Devices list
     *
     * @throws TerminusCheckException
     */
    public List<ScanDevice> getScanDevices() throws TerminusCheckException {
        sdkChecker();

        return mBluetoothScanManager.getScanDevices();
    }

    /**
     * Remove time out bluetooth devices from cache
     *
     * @param address bluetooth devices address
     */
    public void removeTimeOutDevice(String address) throws TerminusCheckException {
        // Arguments are validated before sdkChecker, so an empty argument throws its own message
        // even before init.
        if (TextUtils.isEmpty(address)) {
            throw new TerminusCheckException("address is empty");
        }
        sdkChecker();

        mBluetoothScanManager.removeDevice(address);
    }

    /**
     * Remove the bluetooth lock key by keyId(The keyBean's keyId filed)
     *
     * @param keyId the keyBean's keyId filed
     */
    public void deleteKey(String keyId) throws TerminusCheckException {
        if (TextUtils.isEmpty(keyId)) {
            throw new TerminusCheckException("keyId is empty");
        }
        sdkChecker();

        mKeysDB.deleteKey(keyId);
    }

    /**
     * Get personal keys @{@link KeyBean}
     *
     * @return personal keys list
     * @throws TerminusCheckException
     */
    public List<KeyBean> getPersonalKeys() throws TerminusCheckException {
        sdkChecker();

        return mKeysDB.getPersonalKeys();
    }

    /**
     * The cached accessToken
     *
     * @return The accessToken to open the lock
     * @throws TerminusCheckException
     */
    public String getAccessToken() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAccessToken();
    }

    /**
     * Get Gate key {@link KeyBean}
     *
     * @param villageId the village group id
     * @return the gate keys list
     * @throws TerminusCheckException
     */
    public List<KeyBean> getGateKeysByGroupId(int villageId) throws TerminusCheckException {
        sdkChecker();

        return mKeysDB.getGateKeys(villageId);
    }

    /**
     * Get the villageBean by #keyBean {@link VillageBean}
     *
     * @return The village bean
     * @throws TerminusCheckException
     */
    public VillageBean getVillageByKenBean(KeyBean bean) throws TerminusCheckException {
        sdkChecker();

        return mKeysDB.getVillage(bean);
    }

    /**
     * Get the HouseBean {@link HouseBean} by houseId {@link KeyBean #id}
     *
     * @param houseId gate keyBean's id
     * @return the house bean data
     * @throws TerminusCheckException
     */
    public HouseBean getHouseById(String houseId) throws TerminusCheckException {
        if (TextUtils.isEmpty(houseId)) {
            throw new TerminusCheckException("houseId is empty");
        }
        sdkChecker();

        return mKeysDB.getHouseById(houseId);
    }

    /**
     * update lock new pwd ,And cache the new pwd,
     *
     * @param lockAddress lock address
     * @param pwd         input new password
     * @throws TerminusCheckException
     */
    public void updateKeyPasswordByLockAddress(String lockAddress, String pwd) throws TerminusCheckException {
        if (TextUtils.isEmpty(lockAddress) || TextUtils.isEmpty(pwd)) {
            throw new TerminusCheckException("address is empty,or password is empty");
        }
        sdkChecker();

        // The password is stored locally, keyed by lock address.
        LockPasswordStore.getInstance(mContext).savePassword(lockAddress, pwd);
    }

    /**
     * This method can open a Bluetooth lock or a gate lock via http
     *
     * @param keyBean       the gate lock keyBean's data
     * @param scanFirst     if you don't known the Bluetooth lock or gate lock's status in the network, you can use the param scanFirst=true first to scan the bluetooth devices,then connect to the devices to open the lock
     * @param scanTimeOut   if scanFirst=true,and scanTimeOut=30000 mill-seconds, the method will can not find the bluetooth lock in 30s,then will end
     * @param openDoorCallBack call back for open door result
     * @throws TerminusCheckException
     */
    public void openDoor(@NonNull final KeyBean keyBean, boolean scanFirst, long scanTimeOut, final OpenDoorCallBack openDoorCallBack) throws TerminusCheckException {
        // Initialisation is checked before the keyBean null check, so an uninitialised SDK throws
        // first.
        sdkChecker();

        if (keyBean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        if (TextUtils.isEmpty(keyBean.cipher)) {
            throw new TerminusCheckException("The authBean's cipher is empty");
        }
        //local lock and remote gate lock callback
        final InnerOpenCallBack callBack = new InnerOpenCallBack() {
            @Override
            void onResult(boolean isGateLock) {
                if (DEBUG_LOG()) Log.d(TAG, "onSuccess: isNet:" + isGateLock);
                if (isGateLock) {
                    // A remote success while Bluetooth is still pending cancels the Bluetooth
                    // connection so it does not keep working on a door already open.
                    if (!this.localSucceeded && !this.localFailed) {
                        try {
                            cancelOpenDoor(keyBean);
                        } catch (TerminusCheckException e) {
                            ErrorReporter.report(e);
                        }
                    }
                    // anySucceeded is checked before this path sets its own flag, so the first
                    // success notifies the caller and a later success from the other path is
                    // swallowed.
                    if (!anySucceeded() && openDoorCallBack != null)
                        openDoorCallBack.onSuccess();

                    remoteSucceeded = true;
                } else {
                    if (!anySucceeded() && openDoorCallBack != null)
                        openDoorCallBack.onSuccess();

                    localSucceeded = true;
                }
            }

            @Override
            void onFailure(boolean isGateLock, int statusCode, String reason) {
                if (DEBUG_LOG())
                    Log.d(TAG, "onFail:  isNet:" + isGateLock);

                if (isGateLock)
                    remoteFailed = true;
                else
                    localFailed = true;

                // If one path succeeded and the other failed, no failure is reported. When both
                // fail, statusCode and reason come from whichever failed last.
                if (bothFailed() && openDoorCallBack != null)
                    openDoorCallBack.onFail(statusCode, reason);
            }
        };

        // One nonce per openDoor call, reused by its single remote request whichever branch runs.
        final int nonce = new SecureRandom().nextInt();

        // Without a scan, the Bluetooth and remote attempts start together and race.
        if (!scanFirst) {
            if (keyBean.lockType < 0)
                openLocalLock(keyBean, callBack);
            else
                callBack.localFailed = true;

            openRemoteDoor(keyBean, nonce, callBack);
        } else {
            // Scanning needs the lock address inside the cipher; a cipher without one throws
            // before any scan starts.
            AuthBean authBean = Utils.parseCipher(keyBean.cipher);
            if (authBean == null || TextUtils.isEmpty(authBean.getAddress()))
                throw new TerminusCheckException("The authBean's data error");

            String address = authBean.getAddress();

            // Scans up to scanTimeOut milliseconds for this one address; only when it is found do
            // both open paths start.
            DeviceScanner.getInstance(mContext)
                    .scan(scanTimeOut, address, new ScanResultListener() {

                        @Override
                        public void onDeviceFound(ScanDevice scanDevice) {
                            try {
                                if (keyBean.lockType < 0)
                                    openLocalLock(keyBean, callBack);
                                else
                                    callBack.localFailed = true;

                                openRemoteDoor(keyBean, nonce, callBack);
                            } catch (TerminusCheckException e) {
                                ErrorReporter.report(e);
                            }
                        }

                        @Override
                        public void onTimeout() {
                            // On timeout neither path is tried, so the remote door is not
                            // attempted either; the caller gets code 110003 with a null reason.
                            if (openDoorCallBack != null)
                                openDoorCallBack.onFail(110003, null);
                        }
                    });
        }
    }

    /**
     * The method only can open http gate lock
     *
     * @param keyBean        gate key data
     * @param openDoorCallBack call back for the open result
     * @throws TerminusCheckException
     */
    public void openRemoteDoor(@NonNull KeyBean keyBean, final OpenDoorCallBack openDoorCallBack) throws TerminusCheckException {
        // Each call draws a fresh nonce, and results pass straight through without the
        // local/remote merging.
        int nonce = new SecureRandom().nextInt();
        InnerOpenCallBack callBack = new InnerOpenCallBack() {
            @Override
            void onResult(boolean isGateLock) {
                openDoorCallBack.onSuccess();
            }

            @Override
            void onFailure(boolean isGateLock, int statusCode, String reason) {
                openDoorCallBack.onFail(statusCode, reason);
            }
        };
        openRemoteDoor(keyBean, nonce, callBack);
    }

    /**
     * Results from this path are tagged isGateLock=false, which InnerOpenCallBack uses to tell
     * them from remote results.
     */
    private void openLocalLock(@NonNull final KeyBean keyBean, @NonNull final InnerOpenCallBack callBack) throws TerminusCheckException {
        sdkChecker();

        if (keyBean == null)
            throw new TerminusCheckException("The keyBean is empty");

        // The Bluetooth open is authorised by the key cipher together with the stored user id.
        mTslBluetoothManager.openLock(keyBean.cipher, AccountStore.getUserId(mContext), new OpenLockCallback() {
            @Override
            public void onSuccess(Response response) {
                if (callBack != null)
                    callBack.onResult(false);
            }

            @Override
            public void onFail(int errorCode) {
                if (callBack != null)
                    callBack.onFailure(false, errorCode, null);
            }
        });
    }

    /**
     * Results from this path are tagged isGateLock=true.
     */
    private void openRemoteDoor(@NonNull final KeyBean keyBean, int nonce, final InnerOpenCallBack callBack) throws TerminusCheckException {
        sdkChecker();

        if (keyBean == null)
            throw new TerminusCheckException("The keyBean is empty");

        KeyApi.openRemoteDoor(mContext, keyBean, nonce, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Any Bluetooth connection to the same lock is cancelled before success is
                    // reported, so a parallel local attempt stops once the remote open succeeds.
                    cancelOpenDoor(keyBean);
                } catch (TerminusCheckException e) {
                    ErrorReporter.report(e);
                }
                if (callBack != null)
                    callBack.onResult(true);
            }

            @Override
            public void onFailed(int code, String message) {
                if (callBack != null)
                    callBack.onFailure(true, code, message);
            }
        });
    }

    /**
     * Get UserKeysChangedListeners
     *
     * @return UserKeysChangedListener list
     */
    public List<UserKeysChangedListener> getKeysChangedListeners() {
        // Returns the live list, so changes by the caller affect which listeners are held.
        return mListeners;
    }

    /**
     * Add UserKeysChangedListener to the listener list
     *
     * @param listener UserKeysChangedListener data
     */
    public void addKeysChangedListener(UserKeysChangedListener listener) {
        // Null and duplicate listeners are ignored, so each listener is held at most once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Remove UserKeysChangedListener from the listener list
     *
     * @param listener UserKeysChangedListener data
     */
    public void removeKeysChangedListener(UserKeysChangedListener listener) {
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Holds the per-attempt result state for one open request; each openDoor call creates a new
     * instance, so the flags never carry over between calls.
     */
    abstract class InnerOpenCallBack {
        public boolean localFailed = false;
        public boolean remoteFailed = false;
        public boolean localSucceeded = false;
        public boolean remoteSucceeded = false;

        public boolean bothFailed() {
            return localFailed && remoteFailed;
        }

        public boolean anySucceeded() {
            return localSucceeded || remoteSucceeded;
        }

        abstract void onResult(boolean isGateLock);

        abstract void onFailure(boolean isGateLock, int statusCode, String reason);
    }
}
