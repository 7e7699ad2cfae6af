/*
 * Stand-in for the vendored door-lock SDK's DBKeyLogBean (the lock library is not served): the
 * record type of a key's open log, used by the SDK only as a report type.
 */
package com.dorsario.lock.library.domain;

public class DBKeyLogBean {
}
