// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
// one location fix with its address parts. When no fix is known, or the address was not looked
// up or not found, the address parts are null.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;
    String adCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** The administrative division code; android.location gives none, so it stays null. */
    public String getAdCode() {
        return adCode;
    }
}
