/*
 * A named list of items with one untyped payload object attached.
 */
package thwy.cust.android.tsl.pass.domain;

import java.util.List;

/**
 * A group of data under a name.
 */
public interface DataGroup<T> {
    String getName();

    List<T> getDataList();

    Object getPayload();
}
