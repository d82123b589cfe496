/*
 * Background job that replaces the activity's dealer list with dealers near one coordinate, then
 * passes the map redraw to MoveCameraTask on the UI thread. It sends DealerApi first as it is and,
 * only if that returns null or an empty list, sends it again with withoutDomain(). The finally
 * block dismisses the loading dialog whether the fetch succeeds or throws.
 */
package com.teltario.ichannel.productinfo;

import app.clockin.ApiClient;

import com.teltario.ichannel.webservice.api.productinfo.DealerApi;
import com.teltario.ichannel.webservice.item.productinfo.DealerItem;

import java.util.ArrayList;

class StoreFetchTask implements Runnable {
	final double latitude;
	final double longitude;
	final WheretoBuyActivity activity;

	StoreFetchTask(WheretoBuyActivity activity, double latitude, double longitude) {
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public void run() {
		try {
			// The list is cleared before the request, so a failed fetch leaves it empty rather
			// than holding the old results.
			WheretoBuyActivity.getDealers(activity).clear();
			ArrayList<DealerItem> preciseList = ApiClient.executeList(
					new DealerApi(WheretoBuyActivity.getProductTag(activity), Double.toString(latitude), Double.toString(longitude)));
			// Fall back to a second query when the first one returns no dealers
			ArrayList<DealerItem> resultList = (preciseList == null || preciseList.size() == 0)
					? ApiClient.executeList(
					new DealerApi(WheretoBuyActivity.getProductTag(activity), Double.toString(latitude), Double.toString(longitude)).withoutDomain())
					: preciseList;

			WheretoBuyActivity.getDealers(activity).addAll(resultList);

			// A finishing activity gets no redraw, but the dialog is still dismissed below.
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new MoveCameraTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			WheretoBuyActivity.getLoadingDialog(activity).dismiss();
		}
	}
}
