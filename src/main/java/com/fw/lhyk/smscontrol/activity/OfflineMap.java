/*
 * Lists Baidu offline map cities through two instances of one adapter over a shared MKOfflineMap:
 * one built from the full offline city list, one from the update info of maps already held
 * locally. The manager is created and initialised with this activity as listener in onCreate and
 * destroyed in onDestroy, so the adapters can query it only between those calls. The adapters keep
 * no list of their own; getCount, getItem and getView each rebuild the rows from the manager, so a
 * redraw shows current progress. State reports from the manager refresh the city list, and each
 * row's button goes to OfflineDownloadClickListener.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.fw.lhyk.R;

import java.util.ArrayList;

/**
 * The Baidu engine's offline maps: every city with its download state and a button, and below
 * them the local maps (the cities started at least once).
 */
public class OfflineMap extends Activity implements MKOfflineMapListener {
    MKOfflineMap offlineManager;
    OfflineCityAdapter cityAdapter;
    OfflineCityAdapter localMapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.offlinemap);
        offlineManager = new MKOfflineMap();
        offlineManager.init(this);
        // False selects the full city list and true the local maps; elements() branches on this
        // flag.
        cityAdapter = new OfflineCityAdapter(this, false);
        localMapAdapter = new OfflineCityAdapter(this, true);
        ((ListView) findViewById(R.id.listView_cities)).setAdapter(cityAdapter);
        ((ListView) findViewById(R.id.listView_local)).setAdapter(localMapAdapter);
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Type and state are ignored; any report redraws the whole city list, which rebuilds every row
     * from the manager.
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the manager; the adapters must not be asked for rows after this.
        offlineManager.destroy();
        super.onDestroy();
    }

    /** The cities (local false) or the local maps (local true), each row with its download button. */
    static class OfflineCityAdapter extends BaseAdapter {
        final OfflineMap offlineMap;
        private final boolean local;

        OfflineCityAdapter(OfflineMap offlineMap, boolean local) {
            this.offlineMap = offlineMap;
            this.local = local;
        }

        /**
         * Builds a fresh list on every call. Local mode copies getAllUpdateInfo, or returns an
         * empty list when that is null. City mode walks getOfflineCityList in order and pairs each
         * city with its update info.
         */
        private ArrayList<MKOLUpdateElement> elements() {
            ArrayList<MKOLUpdateElement> list = new ArrayList<MKOLUpdateElement>();
            if (local) {
                if (offlineMap.offlineManager.getAllUpdateInfo() != null) {
                    list.addAll(offlineMap.offlineManager.getAllUpdateInfo());
                }
                return list;
            }
            for (MKOLSearchRecord city : offlineMap.offlineManager.getOfflineCityList()) {
                MKOLUpdateElement element = offlineMap.offlineManager.getUpdateInfo(city.cityID);
                if (element == null) {
                    // Not downloaded yet: ratio 0, so a click starts it.
                    element = new MKOLUpdateElement();
                    element.cityID = city.cityID;
                    element.cityName = city.cityName;
                }
                list.add(element);
            }
            return list;
        }

        @Override
        public int getCount() {
            // Rebuilds the list just to count it, so the count follows the manager's current data.
            return elements().size();
        }

        @Override
        public Object getItem(int position) {
            // Also rebuilds the list; positions index the same order that getCount counted.
            return elements().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, since elements carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and the city text, state text, button label, enabled flag
            // and listener are all reset below, so nothing carries over from a previous city.
            if (convertView == null) {
                convertView = offlineMap.getLayoutInflater().inflate(R.layout.offlinemap_item, parent, false);
            }
            MKOLUpdateElement element = (MKOLUpdateElement) getItem(position);
            ((TextView) convertView.findViewById(R.id.textView_city)).setText(element.cityName);
            String state;
            // Downloading and suspended rows show the ratio through their format strings. A
            // finished row shows offline_update when update is set and offline_done otherwise. Any
            // other status counts as not downloaded.
            if (element.status == MKOLUpdateElement.DOWNLOADING) {
                state = offlineMap.getString(R.string.offline_downloading, element.ratio);
            } else if (element.status == MKOLUpdateElement.SUSPENDED) {
                state = offlineMap.getString(R.string.offline_paused, element.ratio);
            } else if (element.status == MKOLUpdateElement.FINISHED) {
                state = offlineMap.getString(element.update ? R.string.offline_update : R.string.offline_done);
            } else {
                state = offlineMap.getString(R.string.offline_not_downloaded);
            }
            ((TextView) convertView.findViewById(R.id.textView_state)).setText(state);
            Button button = (Button) convertView.findViewById(R.id.button_download);
            button.setText(element.status == MKOLUpdateElement.DOWNLOADING ? R.string.pause
                    : element.status == MKOLUpdateElement.FINISHED ? R.string.update : R.string.start);
            // A finished map without an update gets a disabled button, so only unfinished maps or
            // maps with an update are clickable.
            button.setEnabled(element.status != MKOLUpdateElement.FINISHED || element.update);
            // A new listener is bound each time, so the button acts on this row's element and not
            // one from a recycled row.
            button.setOnClickListener(new OfflineDownloadClickListener(this, element));
            return convertView;
        }
    }
}
