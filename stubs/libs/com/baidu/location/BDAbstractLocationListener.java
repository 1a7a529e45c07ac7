// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
// the callback that receives a location.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
