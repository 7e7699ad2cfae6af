/*
 * Pairs an integer unit number with an int array of floors; the getter and setter pass the array
 * reference itself, not a copy.
 */
package thwy.cust.android.bean.SelectHouse;

public class UnitBean {
    private int UnitSNum;
    private int[] Floors;

    public int getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(int value) {
        this.UnitSNum = value;
    }

    public int[] getFloors() {
        return Floors;
    }

    public void setFloors(int[] floors) {
        Floors = floors;
    }
}
