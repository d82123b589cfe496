/*
 * Redraws the map on the UI thread once a StoreFetchTask has filled the dealer list. It centres
 * the camera on that task's coordinates at zoom 15, then adds the location marker and one marker
 * per dealer.
 */
package com.teltario.ichannel.productinfo;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MoveCameraTask implements Runnable {
	final StoreFetchTask fetchTask;

	MoveCameraTask(StoreFetchTask fetchTask) {
		this.fetchTask = fetchTask;
	}

	@Override
	public void run() {
		// Clearing first removes the markers of any earlier search, so only the new results stay
		// on the map.
		WheretoBuyActivity.getGoogleMap(fetchTask.activity).clear();
		WheretoBuyActivity.triggerLocationMarker(fetchTask.activity);
		WheretoBuyActivity.getGoogleMap(fetchTask.activity).moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(fetchTask.latitude, fetchTask.longitude), 15));
		WheretoBuyActivity.triggerDealerMarkers(fetchTask.activity);
		WheretoBuyActivity.getGoogleMap(fetchTask.activity).moveCamera(CameraUpdateFactory.zoomTo(15.0f));
	}
}
