/*
 * Stand-in for the vendored door-lock SDK's key table.
 * Its keys come only from the lock maker's key server (KeyApi.fetchKeys), which can't be
 * had, so the table is always empty: every query finds nothing and clearing has nothing to remove.
 */
package keysdb;

import android.content.Context;

import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

public class KeysDB {
    private static KeysDB sInstance;

    private KeysDB() {
    }

    public static synchronized KeysDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new KeysDB();
        }
        return sInstance;
    }

    public List<KeyBean> getAllKeys() {
        return new ArrayList<>();
    }

    public List<KeyBean> getKeysByType(int... types) {
        return new ArrayList<>();
    }

    public List<KeyBean> getPersonalKeys() {
        return new ArrayList<>();
    }

    public List<KeyBean> getGateKeys(int villageId) {
        return new ArrayList<>();
    }

    public VillageBean getVillage(KeyBean keyBean) {
        return null;
    }

    public HouseBean getHouseById(String houseId) {
        return null;
    }

    public void deleteKey(String keyId) {
    }

    public void clear() {
    }
}
