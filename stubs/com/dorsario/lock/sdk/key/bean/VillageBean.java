/*
 * Stand-in for the vendored door-lock SDK's VillageBean:
 * the residential compound a key belongs to. Callers use it only as a type.
 */
package com.dorsario.lock.sdk.key.bean;

public class VillageBean {
}
