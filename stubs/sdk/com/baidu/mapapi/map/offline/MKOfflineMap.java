// Stand-in for Baidu's offline-map manager: a fixed list of cities whose states change on start, pause and remove; nothing is downloaded.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;

    private static final int[] CITY_IDS = {131, 289, 257, 340};
    private static final String[] CITY_NAMES = {"Beijing", "Shanghai", "Guangzhou", "Shenzhen"};

    private final Map<Integer, MKOLUpdateElement> elements = new LinkedHashMap<Integer, MKOLUpdateElement>();
    private MKOfflineMapListener listener;

    // Beijing starts finished with an update available, Shanghai paused at 40%; the others are not downloaded.
    public MKOfflineMap() {
        put(131, MKOLUpdateElement.FINISHED, 100).update = true;
        put(289, MKOLUpdateElement.SUSPENDED, 40);
    }

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /**
     * A fixed four cities here; Baidu's list comes from its SDK city data.
     */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
        for (int i = 0; i < CITY_IDS.length; i++) {
            MKOLSearchRecord record = new MKOLSearchRecord();
            record.cityID = CITY_IDS[i];
            record.cityName = CITY_NAMES[i];
            list.add(record);
        }
        return list;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return elements.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(elements.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return elements.get(cityID);
    }

    // Starts or resumes a city at its current ratio; a finished city or an unknown id is refused.
    public boolean start(int cityID) {
        MKOLUpdateElement element = elements.get(cityID);
        if (element == null) {
            if (index(cityID) < 0) {
                return false;
            }
            element = put(cityID, MKOLUpdateElement.DOWNLOADING, 0);
        } else if (element.status == MKOLUpdateElement.FINISHED) {
            return false;
        } else {
            element.status = MKOLUpdateElement.DOWNLOADING;
        }
        // One callback per change here; Baidu's keeps calling back with a growing ratio as the
        // download runs, while this ratio stays where it was set.
        changed(cityID);
        return true;
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement element = elements.get(cityID);
        if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) {
            return false;
        }
        element.status = MKOLUpdateElement.SUSPENDED;
        changed(cityID);
        return true;
    }

    /**
     * Only drops the entry; Baidu's also deletes the downloaded map data.
     */
    public boolean remove(int cityID) {
        if (elements.remove(cityID) == null) {
            return false;
        }
        changed(cityID);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private MKOLUpdateElement put(int cityID, int status, int ratio) {
        int i = index(cityID);
        MKOLUpdateElement element = new MKOLUpdateElement();
        element.cityID = cityID;
        element.cityName = CITY_NAMES[i];
        element.ratio = ratio;
        element.status = status;
        elements.put(cityID, element);
        return element;
    }

    private static int index(int cityID) {
        for (int i = 0; i < CITY_IDS.length; i++) {
            if (CITY_IDS[i] == cityID) {
                return i;
            }
        }
        return -1;
    }

    private void changed(int cityID) {
        if (listener != null) {
            listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
        }
    }
}
