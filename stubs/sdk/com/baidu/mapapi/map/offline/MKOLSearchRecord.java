// Stand-in for Baidu's offline-map city record: a city the offline map can download.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
}
