/*
 * Stand-in for the JPush push SDK (no registry serves it). No push server is reached: the alias,
 * the tags and the stopped flag are kept in the context's SharedPreferences, and each alias
 * call is answered, with the caller's sequence, by a broadcast of
 * {@link JPushMessageReceiver#ACTION_OPERATOR_RESULT} to this app's registered receivers.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static final String PREFS = "jpush_stub";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_STOPPED = "stopped";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        // Only opens the preferences; JPush's init starts its push service and registers the
        // device with the push server.
        prefs(context);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        sendResult(context, sequence, alias);
    }

    public static void getAlias(Context context, int sequence) {
        sendResult(context, sequence, prefs(context).getString(KEY_ALIAS, null));
    }

    /**
     * Tag calls send no result broadcast; JPush reports them through
     * JPushMessageReceiver.onTagOperatorResult with the caller's sequence.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        all.addAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        all.removeAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void sendResult(Context context, int sequence, String alias) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_OPERATOR_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias);
        context.sendBroadcast(intent);
    }
}
