// Stand-in for Baidu's offline-map listener: told when a city's download state changes.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
