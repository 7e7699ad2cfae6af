/*
 * Stand-in for the vendored door-lock SDK's HouseBean:
 * the house a gate key belongs to. Callers use it only as a type.
 */
package com.dorsario.lock.sdk.key.bean;

public class HouseBean {
}
