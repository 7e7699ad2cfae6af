/*
 * A Gson-mapped group of items under a name, plus an untyped payload field. Ordering, equality and
 * hash code all use only the name, so two groups with the same name but different lists count as
 * equal. Every one of these calls needs a non-null name.
 */
package thwy.cust.android.tsl.pass.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of data.
 */
@SuppressWarnings("unused")
public class NamedDataGroup<T> implements Comparable, DataGroup<T> {

    @SerializedName("Name")
    public String name;

	@SerializedName("DataList")
	public ArrayList<T> dataList;

    // additional data.
    public Object payload;

    @Override
    public int compareTo(Object another) {
        return compareByName((NamedDataGroup<T>) another);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    /**
     * Uses case-sensitive String ordering, so "B" sorts before "a".
     */
    public int compareByName(NamedDataGroup<T> another) {
        return name.compareTo(another.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedDataGroup that = (NamedDataGroup) o;

        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
