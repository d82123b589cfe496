/*
 * Map screen that finds dealers for one product near the device location or a typed address.
 * onCreate reads the product tag, wires the address field and the locate button and, if Play
 * services are available, posts MapView setup that ends in getMapAsync. onMapReady then stores the
 * GoogleMap, makes the marker icons and sets the click listeners. A search goes through
 * searchAddress, which geocodes on a background thread, or straight to loadStores, which starts a
 * StoreFetchTask. That task and MoveCameraTask reach this activity's private state through the
 * static package accessors.
 */
package com.teltario.ichannel.productinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.location.LocationService;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.KeyboardUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.item.productinfo.DealerItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.ww.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class WheretoBuyActivity extends BaseActivity implements OnMapReadyCallback{
	/**
	 * Shared with StoreFetchTask, which fills it on a background thread; addDealerMarkers reads it
	 * on the UI thread. Both search paths clear it first.
	 */
	private final ArrayList<DealerItem> dealers = new ArrayList<DealerItem> ();
	private Context context;
	private MapView mapView = null;
	private GoogleMap googleMap = null;
	/**
	 * Each addDealerMarkers call replaces this list, and setDealerIcons walks it to clear the
	 * highlight.
	 */
	private ArrayList<Marker> dealerMarkers = new ArrayList<Marker>();
	private BitmapDescriptor dealerIcon, locationIcon, highlightIcon ;
	/**
	 * Set once MapView.onCreate has run in the posted setup, and it gates the lifecycle calls
	 * passed on to the MapView. It does not mean the GoogleMap has arrived; isMapReady checks that
	 * separately.
	 */
	public boolean mapReady = false;
	private String productTag;

	private Location currentLocation;
	private IchannelLoadingDialog loadingDialog;
	private EditText addressField;
	private LocationService locationHelper;
	/**
	 * Set by an Enter-key address search and cleared only when updateLocation gets a location.
	 * While it is true, onRestart leaves currentLocation alone.
	 */
	private boolean searchPending = false;
	/**
	 * Holds the device-location marker, not a dealer marker, and the marker click listener never
	 * highlights it.
	 */
	private Marker selectedMarker;

	/**
	 * These static accessors let StoreFetchTask, MoveCameraTask and the anonymous listeners read
	 * or drive private state. They pass straight through and add no checks.
	 */
	static ArrayList getDealers(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.dealers;
	}

	static LocationService getLocationHelper(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.locationHelper;
	}

	static String getProductTag(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.productTag;
	}

	static GoogleMap getGoogleMap(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.googleMap;
	}

	static MapView getMapView(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.mapView;
	}

	static Marker getSelectedMarker(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.selectedMarker;
	}

	static BitmapDescriptor getHighlightIcon(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.highlightIcon;
	}

	static void setSearchPending(WheretoBuyActivity wheretoBuyActivity, boolean pending) {
		wheretoBuyActivity.searchPending = pending;
	}

	static void runSearchAddress(WheretoBuyActivity wheretoBuyActivity, String address) {
		wheretoBuyActivity.searchAddress(address);
	}

	static void loadStoresAt(WheretoBuyActivity wheretoBuyActivity, double lat, double lng) {
		wheretoBuyActivity.loadStores(lat, lng);
	}

	static void callRequestMap(WheretoBuyActivity wheretoBuyActivity) {
		wheretoBuyActivity.requestMap();
	}

	static boolean checkMapReady(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.isMapReady();
	}

	static void triggerLocationMarker(WheretoBuyActivity wheretoBuyActivity) {
		wheretoBuyActivity.addLocationMarker();
	}

	static void triggerDealerMarkers(WheretoBuyActivity wheretoBuyActivity) {
		wheretoBuyActivity.addDealerMarkers();
	}

	static void triggerUpdateLocation(WheretoBuyActivity wheretoBuyActivity) {
		wheretoBuyActivity.updateLocation();
	}

	static void triggerSetDealerIcons(WheretoBuyActivity wheretoBuyActivity, BitmapDescriptor icon) {
		wheretoBuyActivity.setDealerIcons(icon);
	}

	static void triggerStopLocation(WheretoBuyActivity wheretoBuyActivity) {
		wheretoBuyActivity.stopLocationUpdates();
	}

	private void initMapView(final Bundle savedInstanceState) {
		// The null check limits setup to one run, and unavailable Play services leave mapView
		// null, which skips every later map lifecycle call. MapView.onCreate has to run before
		// onResume and getMapAsync, so the order inside the posted runnable matters.
		if (mapView == null && checkPlayServices()) {
			mapView = (MapView) findViewById(R.id.map_view);
			mapView.post(new Runnable() {
				@Override
				public void run() {
					try {
						getMapView(WheretoBuyActivity.this).onCreate(savedInstanceState);
						mapReady = true;
						getMapView(WheretoBuyActivity.this).onResume();
						callRequestMap(WheretoBuyActivity.this);
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void initViews() {
		loadingDialog = new IchannelLoadingDialog(this);
		addressField = (EditText) findViewById(R.id.addr);
		addressField.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN starts a search, and the matching key-up is consumed, so one
				// Enter press runs one search.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					// searchPending is set before the network check, so it stays true even when
					// the search cannot run offline.
					setSearchPending(WheretoBuyActivity.this, true);

					getDealers(WheretoBuyActivity.this).clear();

					// The Activity cast works because onCreate stores this activity in context.
					KeyboardUtil.hideKeyboard((Activity) getAppContext(WheretoBuyActivity.this));
					getAddressField(WheretoBuyActivity.this).clearFocus();
					if (!IchannelUtil.isNetworkConnected(getAppContext(WheretoBuyActivity.this))) {
						String str = WheretoBuyActivity.this.getResources().getString(R.string.connect_network);
						Toast.makeText(getAppContext(WheretoBuyActivity.this), str, Toast.LENGTH_SHORT).show();
					} else {
						triggerStopLocation(WheretoBuyActivity.this);
						runSearchAddress(WheretoBuyActivity.this, getAddressField(WheretoBuyActivity.this).getText().toString());
					}
					return true;
				}
				return false;
			}
		});
		addressField.clearFocus();

		ImageButton locateBtn = (ImageButton) findViewById(R.id.locate_btn);
		locateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtil.hideKeyboard(WheretoBuyActivity.this);
				getAddressField(WheretoBuyActivity.this).clearFocus();

				// The location is refreshed first, even offline. Stores are loaded only when a
				// network is present and currentLocation is non-null.
				triggerUpdateLocation(WheretoBuyActivity.this);
				getDealers(WheretoBuyActivity.this).clear();

				if (!IchannelUtil.isNetworkConnected(getAppContext(WheretoBuyActivity.this))) {
					String str = WheretoBuyActivity.this.getResources().getString(R.string.connect_network);
					Toast.makeText(getAppContext(WheretoBuyActivity.this), str, Toast.LENGTH_SHORT).show();
				} else if (getCurrentLocation(WheretoBuyActivity.this) != null) {
					loadStoresAt(WheretoBuyActivity.this, getCurrentLocation(WheretoBuyActivity.this).getLatitude(),
							getCurrentLocation(WheretoBuyActivity.this).getLongitude());
				}
			}
		});
	}

	private void readProductTag() {
		// The extra key comes from ProductItem's field tag table. A missing extra leaves
		// productTag null, and DealerApi then receives that null.
		productTag = getIntent().getStringExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID]);
	}

	private void searchAddress(final String address) {
		// The dialog opens before geocoding begins. On success it stays open until StoreFetchTask
		// dismisses it; on a null result or a missing map the toast branch closes it.
		loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final LatLng latLng = getLocationHelper(WheretoBuyActivity.this).geocodeAddress(address);
				if (!isFinishing()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (checkMapReady(WheretoBuyActivity.this) && latLng != null) {
								loadStoresAt(WheretoBuyActivity.this, latLng.latitude, latLng.longitude);
							} else {
								Toast.makeText(getAppContext(WheretoBuyActivity.this),
										WheretoBuyActivity.this.getResources().getString(R.string.msg_no_result), Toast.LENGTH_SHORT).show();
								getLoadingDialog(WheretoBuyActivity.this).dismiss();
							}
						}
					});
				}
			}
		}).start();
	}

	private void loadStores(double latitude, double longitude) {
		IchannelUtil.logDebug("Get store info from [" + latitude + ", " + longitude + "]");

		// The check avoids a second show() when searchAddress has already opened the dialog.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new Thread(new StoreFetchTask(this, latitude, longitude)).start();
	}

	private void requestMap() {
		// getMapAsync is called only when MapsInitializer reports SUCCESS.
		if (mapView != null && MapsInitializer.initialize(this) == ConnectionResult.SUCCESS) {
			mapView.getMapAsync(this);
		}
	}

	/**
	 * Returns false after offering the Play services error dialog, so map setup is skipped. If
	 * building or showing that dialog throws, it returns true and setup is still attempted.
	 */
	public boolean checkPlayServices() {
		int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			try {
				Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 0);
				if (errorDialog != null) {
					errorDialog.show();
				}
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_where_to_buy);
		context = this;
		locationHelper = new LocationService(this);
		setupToolbar();
		readProductTag();
		initViews();
		// locationHelper, loadingDialog and addressField must already exist, because the posted
		// map setup and the listeners use them.
		initMapView(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			// isMapUsable needs both an attached view and a completed MapView.onCreate, so
			// lifecycle calls that arrive before the posted setup are not passed on.
			if (isMapUsable()) {
				mapView.onDestroy();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		if (mapView != null) {
			if (isMapUsable()) {
				mapView.onLowMemory();
			}
		}
		super.onLowMemory();
	}

	@Override
	public void onMapReady(final GoogleMap gMap) {
		try {
			// If this or any later step throws, googleMap may never be set, and isMapReady then
			// stays false, which blocks address results and location updates.
			locationHelper.checkPermissions();

			dealerIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
			locationIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
			highlightIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
			googleMap = gMap;

			googleMap.setMyLocationEnabled(false);

			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker selected) {
					// Every dealer marker is reset to blue, then the tapped marker turns orange
					// unless it is the location marker. Returning false keeps the map's default
					// tap behaviour of opening the info window and centring the camera.
					triggerSetDealerIcons(WheretoBuyActivity.this, getDealerIcon(WheretoBuyActivity.this));
					if (selected != null && !selected.equals(getSelectedMarker(WheretoBuyActivity.this))) {
						selected.setIcon(getHighlightIcon(WheretoBuyActivity.this));
					}
					return false;
				}
			});

			googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					// A tap on empty map clears any highlight.
					if (latLng != null) {
						triggerSetDealerIcons(WheretoBuyActivity.this, getDealerIcon(WheretoBuyActivity.this));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isMapReady() {
		return googleMap != null;
	}

	private boolean isMapUsable() {
		return mapView.isAttachedToWindow() && mapReady;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void addLocationMarker() {
		// No location is known yet when an address is searched before locating
		if (currentLocation == null) {
			return;
		}
		selectedMarker = googleMap.addMarker(new MarkerOptions()
				.icon(locationIcon)
				.position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
		);
	}

	private void addDealerMarkers() {
		if (dealers == null || dealers.size() <= 0)	return;

		Marker marker;
		String lat, lng;
		// The old markers are not removed here; MoveCameraTask has already cleared the map before
		// this runs.
		dealerMarkers = new ArrayList<>();
		String markerTitle;
		String markerSnippet;
		for (int i=0; i<dealers.size(); i++) {
			lat = dealers.get(i).getField(DealerItem.LATITUDE);
			lng = dealers.get(i).getField(DealerItem.LONGITUDE);
			// Coordinates arrive as strings, and Double.valueOf throws NumberFormatException on a
			// non-numeric value, which stops the loop part way through.
			LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));

			markerTitle = dealers.get(i).getField(DealerItem.COMPANY_NAME);
			markerSnippet = dealers.get(i).getField(DealerItem.ADDRESS);
			marker = googleMap.addMarker(new MarkerOptions()
					.position(latLng)
					.icon(dealerIcon)
					.title(markerTitle)
					.snippet(markerSnippet));
			dealerMarkers.add(marker);
		}
	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			if (isMapUsable()) {
				mapView.onPause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the screen refreshes currentLocation, except while an address search is
		// pending.
		if (!searchPending) {
			fetchLastLocation();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null && isMapUsable()) {
			mapView.onResume();
		}
	}

	@Override
	protected void onStop() {
		stopLocationUpdates();
		super.onStop();
	}

	private void updateLocation() {
		if (isMapReady()) {
			// Without an enabled provider, the GPS alert is shown and currentLocation is left
			// unchanged.
			if (!locationHelper.checkProviders()) {
				locationHelper.showGpsAlert();
				return;
			}

			try {
				currentLocation = locationHelper.fetchLocation();

				String currentAddress = locationHelper.getAddress();
				if (currentAddress != null && currentAddress.length() > 0) {
					addressField.setText(currentAddress);
				}
				// searchPending is cleared only when fetchLocation and getAddress do not throw.
				searchPending = false;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The camera zooms out to level 1 even after a failed fetch, and a later store load
			// zooms back to 15.
			googleMap.moveCamera(CameraUpdateFactory.zoomTo(1.0f));
		}
	}

	private void setDealerIcons(BitmapDescriptor icon) {
		if (dealerMarkers.size() > 0) {
			for(int i = 0; i< dealerMarkers.size(); i++) {
				dealerMarkers.get(i).setIcon(icon);
			}
		}
	}

	private void fetchLastLocation() {
		try {
			// On failure the previous currentLocation is kept.
			currentLocation = locationHelper.fetchLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupToolbar() {
		WindowStyler.applyWindowStyle(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.where_to_buy);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	private void stopLocationUpdates() {
		locationHelper.stopLocationUpdates();
	}

	static BitmapDescriptor getDealerIcon(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.dealerIcon;
	}

	static IchannelLoadingDialog getLoadingDialog(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.loadingDialog;
	}

	static EditText getAddressField(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.addressField;
	}

	static Context getAppContext(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.context;
	}

	static Location getCurrentLocation(WheretoBuyActivity wheretoBuyActivity) {
		return wheretoBuyActivity.currentLocation;
	}
}
