// Stand-in for Baidu's panorama listener: the callbacks a panorama view makes while loading.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onDescriptionLoadEnd(String description);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String result);

    void onLoadPanoramaError(String error);

    void onMessage(String message, int what);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();
}
