// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
// the request options; only the address lookup switch is used.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    /** Whether the address parts (province, city, district, street) are looked up. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
