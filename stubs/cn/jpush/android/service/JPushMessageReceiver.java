/*
 * Stand-in for the JPush push SDK's result receiver (no registry serves the SDK). The app
 * registers an instance for {@link #ACTION_OPERATOR_RESULT}, e.g.
 * {@code registerReceiver(receiver, new IntentFilter(JPushMessageReceiver.ACTION_OPERATOR_RESULT))};
 * each JPushInterface alias call is then delivered to onAliasOperatorResult.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_ALIAS = "alias";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_OPERATOR_RESULT.equals(intent.getAction())) {
            return;
        }
        // Every result goes to onAliasOperatorResult; JPush's receiver also routes tag and other
        // results to their own callbacks.
        onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_ALIAS)));
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
