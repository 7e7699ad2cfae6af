/*
 * Stand-in for the vendored door-lock SDK's UserKeysChangedListener (the SDK ships it, the first
 * commit does not). TerminusSDK only holds these listeners and calls none of their members.
 */
package com.dorsario.lock.sdk;

public interface UserKeysChangedListener {
}
