package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.JPushMessage;

/**
 * Stand-in for the JPush push SDK's result receiver (no registry serves the SDK). The app
 * registers an instance for {@link #ACTION_OPERATOR_RESULT}, e.g.
 * {@code registerReceiver(receiver, new IntentFilter(JPushMessageReceiver.ACTION_OPERATOR_RESULT))};
 * each JPushInterface alias or tag call is then delivered to the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_TAGS = "tags";
    public static final String TYPE_ALIAS = "alias";
    public static final String TYPE_TAGS = "tags";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_OPERATOR_RESULT.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        JPushMessage message = new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_ALIAS),
                tags == null ? null : new HashSet<>(tags));
        if (TYPE_TAGS.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onTagOperatorResult(context, message);
        } else {
            onAliasOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
