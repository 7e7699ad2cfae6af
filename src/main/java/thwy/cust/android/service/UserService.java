/*
 * Each public method names a server request and lists its parameters as alternating name/value
 * strings. post turns those strings into a map through params and passes the map to HttpKit,
 * returning HttpKit's Observable of the response text. uploadImage is the exception: it waits
 * until subscription to read and encode its files, then posts them as one JSON string. params is
 * package-visible so that ApiService builds its requests the same way.
 */
package thwy.cust.android.service;

import android.util.Base64;

import com.chainstrong.httpmodel.HttpKit;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * The property-management server's requests. Each one POSTs its parameters, under the names the
 * callers give them, to BASE_URL + the method's name and answers the response body.
 */
public class UserService {

    /** The server's address; the thwy.server setting points it elsewhere. */
    public static final String BASE_URL = System.getProperty("thwy.server", "http://127.0.0.1:8090/");

    /**
     * Reads the arguments two at a time: ("a", "1", "b", "2") gives {a=1, b=2}. With no arguments
     * the map is empty, a repeated name keeps its last value, and a null value is stored as null.
     * An odd count throws ArrayIndexOutOfBoundsException when the loop reads past the last name.
     */
    static Map<String, String> params(String... namesAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The method name is also the request name passed to HttpKit.
     */
    private Observable<String> post(String method, String... namesAndValues) {
        return HttpKit.http().post(method, params(namesAndValues));
    }

    public Observable<String> login(String mobile, String password) {
        // Sends the password as given, as one of the POST parameters.
        return post("login", "mobile", mobile, "password", password);
    }

    public Observable<String> getVerifyCode(String mobile, String code) {
        return post("getVerifyCode", "mobile", mobile, "code", code);
    }

    public Observable<String> register(String mobile, String code) {
        return post("register", "mobile", mobile, "code", code);
    }

    public Observable<String> forgetPassword(String mobile, String code) {
        return post("forgetPassword", "mobile", mobile, "code", code);
    }

    public Observable<String> getUserDetail(String mobile) {
        return post("getUserDetail", "mobile", mobile);
    }

    public Observable<String> getHouseUser(String mobile, String communityId, String roomId) {
        return post("getHouseUser", "mobile", mobile, "communityId", communityId, "roomId", roomId);
    }

    public Observable<String> getHouseMembers(String communityId, String roomId) {
        return post("getHouseMembers", "communityId", communityId, "roomId", roomId);
    }

    public Observable<String> submitOpinion(String userId, String communityId, String content) {
        return post("submitOpinion", "userId", userId, "communityId", communityId, "content", content);
    }

    public Observable<String> requestHouse(String communityId, String userId, String mobile) {
        return post("requestHouse", "communityId", communityId, "userId", userId, "mobile", mobile);
    }

    public Observable<String> requestKeyDoor(String communityId, String userId) {
        return post("requestKeyDoor", "communityId", communityId, "userId", userId);
    }

    public Observable<String> getBanners(String communityId) {
        return post("getBanners", "communityId", communityId);
    }

    public Observable<String> getNotices(String communityId, int page, int size) {
        // page and size go out as decimal text, for example page 2 becomes "2".
        return post("getNotices", "communityId", communityId, "page", String.valueOf(page), "size", String.valueOf(size));
    }

    public Observable<String> getNoticeCount(String communityId) {
        return post("getNoticeCount", "communityId", communityId);
    }

    public Observable<String> getHouseInfo(String communityId, String roomId) {
        return post("getHouseInfo", "communityId", communityId, "roomId", roomId);
    }

    public Observable<String> getFeesNumber(String communityId, String roomId) {
        return post("getFeesNumber", "communityId", communityId, "roomId", roomId);
    }

    public Observable<String> getCommunity(String communityId) {
        return post("getCommunity", "communityId", communityId);
    }

    public Observable<String> getHouseList(String communityId) {
        return post("getHouseList", "communityId", communityId);
    }

    public Observable<String> getRoomSign(String communityId, int buildSum, int unitSum, int floorSum) {
        // The three counts are sent as decimal strings.
        return post("getRoomSign", "communityId", communityId, "buildSum", String.valueOf(buildSum),
                "unitSum", String.valueOf(unitSum), "floorSum", String.valueOf(floorSum));
    }

    public Observable<String> getCityList() {
        // Takes no parameters, so an empty map is posted.
        return post("getCityList");
    }

    public Observable<String> getCommunityList(String city) {
        return post("getCommunityList", "city", city);
    }

    public Observable<String> bindHouse(String communityId, String roomId, String userId, String identity, String name) {
        return post("bindHouse", "communityId", communityId, "roomId", roomId, "userId", userId,
                "identity", identity, "name", name);
    }

    public Observable<String> unbindHouse(String relationId, String communityId) {
        return post("unbindHouse", "relationId", relationId, "communityId", communityId);
    }

    public Observable<String> getHouses(String userId, String userToken, String offset) {
        // offset is already a string and is sent as given.
        return post("getHouses", "userId", userId, "userToken", userToken, "offset", offset);
    }

    /**
     * Sends the files themselves: "images" is a JSON array of {"name": file name, "data": the
     * file's bytes in base64}. The files are read on the subscriber's scheduler.
     */
    public Observable<String> uploadImage(final String uploadToken, final List<String> paths) {
        // defer runs the Callable on each subscription, so the files are read then, on whatever
        // scheduler subscribes. A read error reaches the subscriber's onError instead of being
        // thrown from uploadImage.
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                JsonArray images = new JsonArray();
                for (String path : paths) {
                    File file = new File(path);
                    // The array is sized from the file's length, and readFully fills exactly that
                    // many bytes. It throws EOFException if the file has fewer.
                    byte[] bytes = new byte[(int) file.length()];
                    DataInputStream in = new DataInputStream(new FileInputStream(file));
                    try {
                        in.readFully(bytes);
                    } finally {
                        // Closed in finally so the stream is released even when the read throws.
                        in.close();
                    }
                    JsonObject image = new JsonObject();
                    image.addProperty("name", file.getName());
                    // NO_WRAP keeps the base64 text on one line, with no newlines inside the JSON
                    // string value.
                    image.addProperty("data", Base64.encodeToString(bytes, Base64.NO_WRAP));
                    images.add(image);
                }
                // The whole array is sent as one parameter value, serialized as JSON text; with an
                // empty path list that value is "[]".
                return post("uploadImage", "uploadToken", uploadToken, "images", new Gson().toJson(images));
            }
        });
    }

    public Observable<String> submitReport(String id, String communityId, String houseId, String remark, String type,
                                           String contacts, String telephone, String images) {
        return post("submitReport", "id", id, "communityId", communityId, "houseId", houseId, "remark", remark,
                "type", type, "contacts", contacts, "telephone", telephone, "images", images);
    }

    public Observable<String> getIncidentList(String communityId, String userId) {
        return post("getIncidentList", "communityId", communityId, "userId", userId);
    }

    public Observable<String> getIncidentDetail(String communityId, String userId, String incidentId) {
        return post("getIncidentDetail", "communityId", communityId, "userId", userId, "incidentId", incidentId);
    }

    public Observable<String> closeIncident(String communityId, String incidentId) {
        return post("closeIncident", "communityId", communityId, "incidentId", incidentId);
    }

    public Observable<String> submitAppraise(String communityId, String incidentId, String serviceQuality, String content) {
        return post("submitAppraise", "communityId", communityId, "incidentId", incidentId,
                "serviceQuality", serviceQuality, "content", content);
    }

    public Observable<String> getFeesTotal(String communityId, String houseId, String paylist) {
        return post("getFeesTotal", "communityId", communityId, "houseId", houseId, "paylist", paylist);
    }

    public Observable<String> getDebtsFeesList(String communityId, String houseId) {
        return post("getDebtsFeesList", "communityId", communityId, "houseId", houseId);
    }

    public Observable<String> getFeesHistoryList(String communityId, String houseId) {
        return post("getFeesHistoryList", "communityId", communityId, "houseId", houseId);
    }

    public Observable<String> getAliPayInfo(String CommunityId, String FeeId, String CustId) {
        // The server receives these names exactly as written, with their capital first letters.
        return post("getAliPayInfo", "CommunityId", CommunityId, "FeeId", FeeId, "CustId", CustId);
    }

    public Observable<String> createVisitor(String communityID, String custID, String relationID, String visitorName,
                                            int identity, String startTime, String endTime) {
        // identity is the only int here and is sent as decimal text.
        return post("createVisitor", "communityID", communityID, "custID", custID, "relationID", relationID,
                "visitorName", visitorName, "identity", String.valueOf(identity), "startTime", startTime,
                "endTime", endTime);
    }

    public Observable<String> getCircles(String communityId) {
        return post("getCircles", "communityId", communityId);
    }

    public Observable<String> getCircleTypes(String corpId) {
        return post("getCircleTypes", "corpId", corpId);
    }

    public Observable<String> getPostDetail(String infoId, String userId) {
        return post("getPostDetail", "infoId", infoId, "userId", userId);
    }

    public Observable<String> submitMarket(String infoId, String communityId, String title, String content, String imgUrls,
                                           String userId, String contactName, String address, String contactPhone,
                                           String category, String price) {
        // The order of these eleven pairs does not matter, since they go into a HashMap.
        return post("submitMarket", "infoId", infoId, "communityId", communityId, "title", title, "content", content,
                "imgUrls", imgUrls, "userId", userId, "contactName", contactName, "address", address,
                "contactPhone", contactPhone, "category", category, "price", price);
    }

    public Observable<String> getMyPosts(String communityId, String userId) {
        return post("getMyPosts", "communityId", communityId, "userId", userId);
    }

    public Observable<String> deletePost(String infoId, String userId) {
        return post("deletePost", "infoId", infoId, "userId", userId);
    }

    public Observable<String> getDesignList() {
        return post("getDesignList");
    }
}
