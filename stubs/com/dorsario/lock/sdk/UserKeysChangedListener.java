/*
 * Stand-in for the vendored door-lock SDK's UserKeysChangedListener.
 * TerminusSDK only holds these listeners and calls none of their members.
 */
package com.dorsario.lock.sdk;

public interface UserKeysChangedListener {
}
