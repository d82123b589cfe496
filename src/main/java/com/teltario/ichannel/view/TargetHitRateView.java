/*
 * Shows target-hit-rate bar charts in a swipe-refreshable list, one chart per row. A background
 * thread calls TargetHitRateApi through ApiClient and posts the outcome to mHandler. On the main
 * thread, the handler sorts the items, rebuilds the product list and redraws the rows.
 * ProductSelect chooses which rows exist, two labels per product: quantity first, then points.
 * ChartDataAdapter then turns each label back into a product name and builds its bars from the
 * shared mHitRateSummaries. The worker thread and the handler share mHitRateSummaries,
 * mProductList and mDataType.
 */
package com.teltario.ichannel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.salserecords.TargetHitRateApi;
import app.clockin.ApiClient;
import com.teltario.ichannel.webservice.item.salserecords.TargetHitRateItem;
import com.teltario.ichannel.ww.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TargetHitRateView extends MutiProductView implements
		SwipeRefreshLayout.OnRefreshListener {
	private Activity mActivity;
	private View mTargetHitRateView;
	/**
	 * Fetched items, sorted in the handler by getProductToInteger ascending, then getMonthByNumber
	 * descending; the adapter reads this list directly on every row bind.
	 */
	private ArrayList<TargetHitRateItem> mHitRateSummaries;
	/**
	 * Category names offered for ProductSelect: "All" followed by each distinct product, in sorted
	 * order.
	 */
	private ArrayList<String> mProductList;
	private TextView mNoData;
	private Handler mHandler;
	/**
	 * Status code of the API task from the last successful fetch; the worker thread sets it right
	 * after posting MSG_SUCCESS.
	 */
	private int mDataType = 0;

	/**
	 * Values of Message.what that the worker thread sends to mHandler.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_SESSION_TIMEOUT = 1;
	private static final int MSG_ERROR = 2;
	private static final int MSG_STATE_CODE_ERROR = 3;

	private SwipeRefreshLayout mSwipeLayout;
	private ChartDataAdapter mAdapter;

	/**
	 * Order matters. The handler and views must exist before the worker thread starts, since it
	 * posts to mHandler, whose messages touch mNoData. mProductList must also exist before the handler reads
	 * it.
	 */
	public TargetHitRateView(Activity mActivity) {
		this.mActivity = mActivity;
		setHandler();
		setupComponent();
		mProductList = new ArrayList<String>();
		fetchTargetHitRateData();
	}

	/**
	 * Runs the network call off the UI thread and never touches views itself; each outcome is
	 * handed to mHandler as one message. Each call, including each refresh, starts a new thread.
	 */
	private void fetchTargetHitRateData() {
		Thread thread = new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				String userEmail = IchannelUtil.getUserAccount(mActivity);
				BaseApiTask apiTask = null;
				try {
					apiTask = new TargetHitRateApi(mActivity, userEmail);
					ArrayList<TargetHitRateItem> response = (ArrayList<TargetHitRateItem>) ApiClient
							.executeList(apiTask);
					// A null or empty list is treated like a failure, but with no object attached,
					// so the handler shows the no-data text.
					if (response != null && response.size() > 0) {
						mHandler.obtainMessage(MSG_SUCCESS, response)
								.sendToTarget();
						mDataType = apiTask.getStatusCode();
					} else {
						mHandler.sendEmptyMessage(MSG_ERROR);
					}
				} catch (ErrorStateCodeException e) {
					// The exception's state travels as the message object and is cast to String
					// when the error dialog is shown.
					mHandler.obtainMessage(MSG_STATE_CODE_ERROR, e.getState())
							.sendToTarget();
				} catch (SessionTimeOutException e) {
					mHandler.obtainMessage(MSG_SESSION_TIMEOUT, e)
							.sendToTarget();
					e.printStackTrace();
				} catch (Exception e) {
					// The exception is attached, so the handler's null check fails and the no-data
					// text is left as it was.
					mHandler.obtainMessage(MSG_ERROR, e).sendToTarget();
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that runs the constructor, so the
	 * message cases run on that thread and can touch views.
	 */
	private void setHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SUCCESS:
					mNoData.setVisibility(View.GONE);
					// Replaces the previous data set; the adapter's labels stay the same until
					// ProductSelect runs again.
					mHitRateSummaries = (ArrayList) msg.obj;
					// The sort keeps each product's items together, which setProductCategoryArray
					// and the "All" case of ProductSelect rely on. Within a product, items run
					// from the highest getMonthByNumber down.
					Collections.sort(mHitRateSummaries,
							new Comparator<TargetHitRateItem>() {
								@Override
								public int compare(TargetHitRateItem lhs,
										TargetHitRateItem rhs) {
									if (lhs.getProductToInteger() > rhs
											.getProductToInteger()) {
										return 1;
									} else if (lhs.getProductToInteger() < rhs
											.getProductToInteger()) {
										return -1;
									} else {
										return rhs.getMonthByNumber().compareTo(
												lhs.getMonthByNumber());
									}
								}
							});

					// The product list is rebuilt when it is empty or when mDataType is 0.
					if (mDataType == 0 || mProductList.size() == 0) {
						setProductCategoryArray(mHitRateSummaries);
					}
					// Rebinds the rows that are already shown against the new summaries; it adds
					// or removes none.
					mAdapter.notifyDataSetChanged();
					break;
				case MSG_SESSION_TIMEOUT:
					IchannelUtil.showSessionExpiredDialog(mActivity);
					break;
				case MSG_ERROR:
					if (msg.obj == null) {
						mNoData.setVisibility(View.VISIBLE);
					}
					break;
				case MSG_STATE_CODE_ERROR:
					IchannelUtil.showErrorDialog(mActivity, (String) msg.obj);
					break;
				}
			}
		};
	}

	/**
	 * Collapses runs of equal product names into one entry, so correct output needs sorted input.
	 * Example: Mobile, Mobile, PC gives All, Mobile, PC.
	 */
	private void setProductCategoryArray(List<TargetHitRateItem> mSummaries) {
		mProductList.clear();
		mProductList.add("All");
		String i = "";
		for (int index = 0; index < mSummaries.size(); index++) {
			if (!i.equals(mSummaries.get(index).getProduct())) {
				mProductList.add(mSummaries.get(index).getProduct());
				i = mSummaries.get(index).getProduct();
			}
		}
	}

	private void setupComponent() {
		LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
		mTargetHitRateView = mLayoutInflater
				.inflate(R.layout.listview_chart, null);
		mSwipeLayout = (SwipeRefreshLayout) mTargetHitRateView
				.findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mNoData = (TextView) mTargetHitRateView.findViewById(R.id.noData);
		ListView mListView = (ListView) mTargetHitRateView
				.findViewById(R.id.listView);
		// The adapter starts empty; rows appear only after ProductSelect fills it.
		ArrayList<String> array = new ArrayList<String>();
		mAdapter = new ChartDataAdapter(mActivity, array);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView views, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With no children the offset counts as 0. Refresh is enabled only while the first
				// visible row's top edge is not above the list's top, so a downward drag scrolls a
				// scrolled list instead of refreshing.
				int topRowVerticalPosition = (views == null || views
						.getChildCount() == 0) ? 0 : views.getChildAt(0)
						.getTop();
				mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}

	/**
	 * Rebuilds the adapter's labels for a category. Each product yields "<product> (Q'ty)" then
	 * "<product> (Point)", so even positions are quantity rows and odd positions are point rows,
	 * which generateData depends on. An unknown category, or no data yet, clears the list.
	 */
	@Override
	public void ProductSelect(String categoryName) {
		ArrayList<String> dataList = new ArrayList<String>();
		if (mHitRateSummaries != null && mHitRateSummaries.size() > 0) {
			switch (categoryName) {
			case "All":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (dataList.size() == 0) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
					} else {
						// Adds a pair only when the product differs from the last label added.
						// This depends on the sort grouping products, so Mobile, Mobile, PC gives
						// four labels, not six.
						if (!dataList.get(dataList.size() - 1).contains(
								mHitRateSummaries.get(index).getProduct())) {
							dataList.add(mHitRateSummaries.get(index)
									.getProduct() + " (Q'ty)");
							dataList.add(mHitRateSummaries.get(index)
									.getProduct() + " (Point)");
						}
					}
				}
				break;
			// Each named case adds one pair for the first matching item, compared ignoring case,
			// then stops scanning.
			case "Mobile":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (mHitRateSummaries.get(index).getProduct()
							.equalsIgnoreCase("Mobile")) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
						break;
					}
				}
				break;
			case "Notebook":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (mHitRateSummaries.get(index).getProduct()
							.equalsIgnoreCase("Notebook")) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
						break;
					}
				}
				break;
			case "Gaming NB":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (mHitRateSummaries.get(index).getProduct()
							.equalsIgnoreCase("Gaming NB")) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
						break;
					}
				}
				break;
			case "Desktop":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (mHitRateSummaries.get(index).getProduct()
							.equalsIgnoreCase("Desktop")) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
						break;
					}
				}
				break;
			case "PC":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (mHitRateSummaries.get(index).getProduct()
							.equalsIgnoreCase("PC")) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
						break;
					}
				}
				break;
			case "Wearable":
				for (int index = 0; index < mHitRateSummaries.size(); index++) {
					if (mHitRateSummaries.get(index).getProduct()
							.equalsIgnoreCase("Wearable")) {
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Q'ty)");
						dataList.add(mHitRateSummaries.get(index).getProduct()
								+ " (Point)");
						break;
					}
				}
				break;
			}
		}
		mAdapter.clear();
		mAdapter.addAll(dataList);
	}

	@Override
	public View getView() {
		return mTargetHitRateView;
	}

	/**
	 * Returns the live list, which setProductCategoryArray clears and refills in place.
	 */
	public ArrayList<String> getProductCategoryArray() {
		return mProductList;
	}

	/**
	 * The spinner shows for a fixed 3000 ms, then hides, and only then does a new fetch start; the
	 * spinner does not wait for the result.
	 */
	@Override
	public void onRefresh() {
		mSwipeLayout.setRefreshing(true);
		long refreshTime = 3000;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(false);
				fetchTargetHitRateData();
			}
		}, refreshTime);
	}

	/**
	 * Builds one BarChart row per label, using rows recycled through a ViewHolder tag.
	 */
	private class ChartDataAdapter extends ArrayAdapter<String> {

		private Typeface mTf = Typeface.DEFAULT;

		public ChartDataAdapter(Context context, List<String> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_barchart, null);

				holder.chart = (BarChart) convertView.findViewById(R.id.chart);
				holder.chartName = (TextView) convertView
						.findViewById(R.id.chart_name);
				holder.hitRate1 = (TextView) convertView
						.findViewById(R.id.hit_rate_1);
				holder.hitRate2 = (TextView) convertView
						.findViewById(R.id.hit_rate_2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The summaries check leaves the chart unbound until data exists. The styling below is
			// reapplied on every bind.
			holder.chartName.setText(getItem(position));
			if (mHitRateSummaries != null && mHitRateSummaries.size() > 0) {
				// Strips the trailing suffix to get the product name back. Example: "Gaming NB
				// (Q'ty)" has its last space before "(Q'ty)", which gives "Gaming NB".
				int endIndex = getItem(position).lastIndexOf(" ");
				generateData(position, getItem(position).substring(0, endIndex),
						mHitRateSummaries, holder.chart, holder.hitRate1,
						holder.hitRate2);
			}

			Legend chartLegend = holder.chart.getLegend();
			chartLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
			chartLegend.setTypeface(mTf);
			chartLegend.setYOffset(0f);
			chartLegend.setXEntrySpace(15f);
			chartLegend.setTextSize(12f);

			holder.chart.setDescription("");
			holder.chart.setDrawGridBackground(false);
			holder.chart.setPinchZoom(false);
			holder.chart.setDoubleTapToZoomEnabled(false);
			holder.chart.setTouchEnabled(false);
			// Fixed margins of 35, 20, 15 and 25 dp around the plot area, converted to pixels.
			holder.chart
					.setViewPortOffsets(
							IchannelUtil.dpToPx(35, mActivity),
							IchannelUtil.dpToPx(20, mActivity),
							IchannelUtil.dpToPx(15, mActivity),
							IchannelUtil.dpToPx(25, mActivity));

			XAxis xAxis = holder.chart.getXAxis();
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setTypeface(mTf);
			xAxis.setDrawGridLines(false);
			xAxis.setTextSize(13f);

			YAxis leftAxis = holder.chart.getAxisLeft();
			leftAxis.setTypeface(mTf);
			leftAxis.setLabelCount(8, false);
			leftAxis.setDrawGridLines(true);
			leftAxis.setSpaceTop(15f);
			// The y axis always starts at 0, with 15 percent headroom above the tallest bar.
			leftAxis.setAxisMinValue(0f);

			YAxis rightAxis = holder.chart.getAxisRight();
			rightAxis.setEnabled(false);

			// Replays the 700 ms rise animation on every bind, including recycled rows.
			holder.chart.animateY(700, Easing.EasingOption.EaseInCubic);

			return convertView;
		}

		/**
		 * Gives the percent of target that was activated, truncated toward zero. Example: target
		 * 40 and activated 30 gives 3000 / 40 = 75, so "75%". A zero target returns "0" with no
		 * percent sign and skips the division.
		 */
		private String getHitRateValue(float target, float activated) {
			if (target == 0) {
				return "0";
			} else {
				return (int) ((100 * activated) / target) + "%";
			}
		}

		private class ViewHolder {
			BarChart chart;
			TextView chartName;
			TextView hitRate1;
			TextView hitRate2;
		}

		/**
		 * Bars use quantity fields at even positions and point fields at odd positions. Each pass
		 * walks the summary backwards, so months come out in ascending getMonthByNumber order. The
		 * x index of each entry is the list's size before the add, so the three lists and xVals
		 * stay aligned.
		 */
		private void generateData(int position, String name,
				ArrayList<TargetHitRateItem> summary, BarChart chart,
				TextView hitRate1, TextView hitRate2) {
			boolean isQty = false;
			if (position % 2 == 0) {
				isQty = true;
			}
			ArrayList<String> xVals = new ArrayList<String>();
			for (int x = summary.size() - 1; x > -1; x--) {
				if (summary.get(x).getProduct().equalsIgnoreCase(name)) {
					xVals.add(summary.get(x).getMonth());
				}
			}
			ArrayList<BarEntry> target = new ArrayList<BarEntry>();
			ArrayList<BarEntry> registered = new ArrayList<BarEntry>();
			ArrayList<BarEntry> activated = new ArrayList<BarEntry>();

			for (int x = summary.size() - 1; x > -1; x--) {
				if (summary.get(x).getProduct().equalsIgnoreCase(name)) {
					if (isQty) {
						target.add(new BarEntry(summary.get(x).getTargetQty(),
								target.size()));
					} else {
						target.add(new BarEntry(summary.get(x)
								.getTargetPoint(), target.size()));
					}
				}
			}
			for (int x = summary.size() - 1; x > -1; x--) {
				if (summary.get(x).getProduct().equalsIgnoreCase(name)) {
					if (isQty) {
						registered
								.add(new BarEntry(summary.get(x)
										.getRegisteredQty(), registered.size()));
					} else {
						registered.add(new BarEntry(summary.get(x)
								.getRegisteredPoint(), registered.size()));
					}
				}
			}
			for (int x = summary.size() - 1; x > -1; x--) {
				if (summary.get(x).getProduct().equalsIgnoreCase(name)) {
					if (isQty) {
						activated
								.add(new BarEntry(summary.get(x)
										.getActivatedQty(), activated.size()));
					} else {
						activated.add(new BarEntry(summary.get(x)
								.getActivatedPoint(), activated.size()));
					}
				}
			}

			// The newest month goes to the second label, earlier ones to the first
			for (int x = target.size() - 1, y = summary.size() - 1; y > -1; y--) {
				// Summary items here only count the matches; x walks the entries from last to
				// first. The last entry sets hitRate2, and hitRate1 is overwritten until it ends
				// with entry 0.
				if (summary.get(y).getProduct().equalsIgnoreCase(name)) {
					String hitRateShow = getHitRateValue(target.get(x).getVal(),
							activated.get(x).getVal());
					if (x == target.size() - 1) {
						hitRate2.setText(mActivity.getResources().getString(
								R.string.hit_rate)
								+ " " + hitRateShow);
					} else {
						hitRate1.setText(mActivity.getResources().getString(
								R.string.hit_rate)
								+ " " + hitRateShow);
					}
					x--;
				}
			}

			// A recycled chart already holds three data sets from the branch below. Their values
			// and labels are swapped in place instead of being rebuilt.
			if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
				BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
				BarDataSet set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
				BarDataSet set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);
				set1.setYVals(target);
				set2.setYVals(registered);
				set3.setYVals(activated);
				chart.getData().setXVals(xVals);
				chart.getData().notifyDataChanged();
				chart.notifyDataSetChanged();

			} else {
				// The three sets are grouped per month in this order, and their labels appear in
				// the legend.
				BarDataSet set1 = new BarDataSet(target, "Target");
				set1.setColor(Color.rgb(73, 144, 226));
				set1.setValueTextSize(13f);
				set1.setBarSpacePercent(5f);
				set1.setValueFormatter(new IntegerFormattedValue());

				BarDataSet set2 = new BarDataSet(registered, "Registered");
				set2.setColor(Color.rgb(124, 212, 30));
				set2.setValueTextSize(13f);
				set2.setBarSpacePercent(5f);
				set2.setValueFormatter(new IntegerFormattedValue());

				BarDataSet set3 = new BarDataSet(activated, "Valid");
				set3.setColor(Color.rgb(245, 166, 35));
				set3.setValueTextSize(13f);
				set3.setBarSpacePercent(5f);
				set3.setValueFormatter(new IntegerFormattedValue());

				ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
				dataSets.add(set1);
				dataSets.add(set2);
				dataSets.add(set3);

				BarData data = new BarData(xVals, dataSets);
				data.setGroupSpace(50f);
				data.setValueTypeface(mTf);

				chart.setData(data);
				// Calls the adapter's own notifyDataSetChanged, which makes the list redraw its
				// rows.
				notifyDataSetChanged();
			}

		}

	}

	/**
	 * Drops the fraction from bar value labels. Example: 12.9 shows as "12".
	 */
	private class IntegerFormattedValue implements ValueFormatter {
		@Override
		public String getFormattedValue(float value, Entry entry,
				int dataSetIndex, ViewPortHandler viewPortHandler) {
			int modifyValue = (int) value;
			return modifyValue + "";
		}
	}

	/**
	 * Does nothing in this view.
	 */
	@Override
	public void showPointListByKeyword(String pointKeyword) {

	}

}
