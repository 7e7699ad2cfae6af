/*
 * Holds one city name as a string, readable and settable.
 */
package thwy.cust.android.bean.Select;

/** A city that has communities, as the server sends it. */
public class CityBean {
    private String City;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
