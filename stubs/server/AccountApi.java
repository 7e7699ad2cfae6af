/*
 * Part of the server stand-in (StubServer). The accounts: login, the SMS code (the SMS gateway's stand-in prints it to stdout), register and
 * forgetPassword. The app checks the SMS code itself: getVerifyCode answers code * 369 and
 * register/forgetPassword send the mobile and the new password (under "code"); the server only
 * requires that a code was sent to that mobile, and uses it up.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import server.StubServer.ApiError;

final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.register("login", AccountApi::login);
        server.register("getVerifyCode", AccountApi::getVerifyCode);
        server.register("register", AccountApi::registerAccount);
        server.register("forgetPassword", AccountApi::forgetPassword);
    }

    /** mobile, password: answers the user (UserBean's fields) with its Community, if it has one. */
    static JsonElement login(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject account = StubServer.find(db.getAsJsonArray("accounts"), "Mobile", StubServer.require(params, "mobile"));
        if (account == null || !account.get("Password").getAsString().equals(params.get("password"))) {
            throw new ApiError("手机号或密码错误");
        }
        JsonObject user = account.deepCopy();
        user.remove("Password");
        JsonElement communityId = user.remove("CommunityId");
        if (communityId != null && !communityId.isJsonNull()) {
            user.add("Community", StubServer.find(db.getAsJsonArray("communities"), "Id", communityId.getAsString()));
        }
        return user;
    }

    /**
     * mobile, code ("0" register: the mobile must be new; "1" reset: it must have an account; ""
     * resend). A code already sent to the mobile and not used up is sent again.
     */
    static JsonElement getVerifyCode(Map<String, String> params, JsonObject db) throws ApiError {
        String mobile = StubServer.require(params, "mobile");
        boolean known = StubServer.find(db.getAsJsonArray("accounts"), "Mobile", mobile) != null;
        if ("0".equals(params.get("code")) && known) throw new ApiError("该手机号已注册");
        if ("1".equals(params.get("code")) && !known) throw new ApiError("该手机号未注册");
        JsonObject codes = db.getAsJsonObject("smsCodes");
        if (!codes.has(mobile)) codes.addProperty(mobile, 1000 + RANDOM.nextInt(9000));
        int code = codes.get(mobile).getAsInt();
        System.out.println("SMS to " + mobile + ": " + code);
        return StubServer.text(String.valueOf(code * 369));
    }

    /** mobile, code (the new account's password). */
    static JsonElement registerAccount(Map<String, String> params, JsonObject db) throws ApiError {
        String mobile = StubServer.require(params, "mobile");
        String password = StubServer.require(params, "code");
        JsonArray accounts = db.getAsJsonArray("accounts");
        if (StubServer.find(accounts, "Mobile", mobile) != null) throw new ApiError("该手机号已注册");
        useCode(db, mobile);
        JsonObject account = new JsonObject();
        account.addProperty("Id", StubServer.newId(accounts, "Id", "u"));
        account.addProperty("Mobile", mobile);
        account.addProperty("Password", password);
        account.addProperty("Name", "");
        account.addProperty("NickName", "");
        account.addProperty("Sex", 0);
        account.addProperty("Email", "");
        account.addProperty("UserPic", "");
        accounts.add(account);
        return StubServer.text("注册成功");
    }

    /** mobile, code (the new password). */
    static JsonElement forgetPassword(Map<String, String> params, JsonObject db) throws ApiError {
        String mobile = StubServer.require(params, "mobile");
        String password = StubServer.require(params, "code");
        JsonObject account = StubServer.find(db.getAsJsonArray("accounts"), "Mobile", mobile);
        if (account == null) throw new ApiError("该手机号未注册");
        useCode(db, mobile);
        account.addProperty("Password", password);
        return StubServer.text("密码已重置");
    }

    private static void useCode(JsonObject db, String mobile) throws ApiError {
        if (db.getAsJsonObject("smsCodes").remove(mobile) == null) throw new ApiError("请先获取手机验证码");
    }
}
