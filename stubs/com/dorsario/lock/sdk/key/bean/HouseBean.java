/*
 * Stand-in for the vendored door-lock SDK's HouseBean (the SDK ships it, the first commit does
 * not): the house a gate key belongs to. Callers use it only as a type.
 */
package com.dorsario.lock.sdk.key.bean;

public class HouseBean {
}
