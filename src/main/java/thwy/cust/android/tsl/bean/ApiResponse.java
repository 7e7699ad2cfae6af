/*
 * Gson-mapped envelope for a server reply: an error code, a message, a location, a generic Data
 * payload and a refresh time. updateServerTimeOffset stores the gap between server and device
 * clocks in one static field that every instance and type argument shares. getServerTime adds that
 * gap to the device clock, so a response must pass through updateServerTimeOffset before
 * getServerTime reflects the server's time.
 */
package thwy.cust.android.tsl.bean;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<Data> {
	@SerializedName("RefreshTime")
    public long refreshTime;

    @SerializedName("ErrorCode")
    public int errorCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Location")
    public String location;
    @SerializedName("Data")
    public Data data;

    /**
     * Zero and every positive code count as success; only negative codes mean failure.
     */
    public boolean isSuccess(){
        return errorCode >= 0;
    }

    public void updateServerTimeOffset(){
        // refreshTime is multiplied by 1000, so it is taken as seconds. For example, refreshTime
        // 1000 with the device at 999500 ms gives an offset of 500. A zero or negative value
        // leaves the previous offset untouched.
        if(refreshTime > 0){
            serverTimeOffset = refreshTime * 1000 - System.currentTimeMillis();
        }
    }

    /**
     * The offset starts at 0, so until some response sets it this returns plain device time.
     */
    public static long getServerTime(){
        return System.currentTimeMillis() + serverTimeOffset;
    }

    private static long serverTimeOffset = 0;

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public static void setServerTimeOffset(long serverTimeOffset) {
        ApiResponse.serverTimeOffset = serverTimeOffset;
    }
}
