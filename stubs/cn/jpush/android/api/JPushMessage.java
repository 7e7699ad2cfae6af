/*
 * Stand-in for the JPush push SDK's operation result (no registry serves the SDK): the sequence
 * the caller passed, an error code (0 = success) and the alias the operation returned.
 */
package cn.jpush.android.api;

public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String alias;

    /**
     * Carries no tag results, unlike JPush's message, which also reports the tags an operation
     * returned.
     */
    public JPushMessage(int sequence, int errorCode, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
