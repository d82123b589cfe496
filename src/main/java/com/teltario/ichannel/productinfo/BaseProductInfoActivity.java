/*
 * Shared base for the product-info screens. It builds a toolbar menu with a collapsible search
 * field and a history item, sends a submitted query to the search results screen, and opens a
 * history dialog. Each time the screen starts, it checks the network. If connected, it hides the
 * status text view and calls the subclass's loadContent; if not, it shows the no-network message
 * instead. Subclasses set a layout containing the toolbar and baseview ids before calling one of
 * the toolbar setup methods.
 */
package com.teltario.ichannel.productinfo;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

public abstract class BaseProductInfoActivity extends BaseActivity {
	private ProductHistoryDialog historyView;

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_product_info, menu);

		final MenuItem searchItem = menu.findItem(R.id.search);
		// While search is expanded the history item is hidden, and collapsing brings it back, so
		// the two never share the toolbar; returning true lets the expand or collapse go ahead.
		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				menu.findItem(R.id.history).setVisible(true);
				return true;
			}
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				menu.findItem(R.id.history).setVisible(false);
				return true;
			}
		});

		final SearchView actionView = (SearchView) MenuItemCompat.getActionView(searchItem);
		actionView.setOnSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewGroup.LayoutParams param = view.getLayoutParams();
				// -1 is MATCH_PARENT, so the opened search view stretches across the toolbar.
				param.width = -1;
				view.setLayoutParams(param);
			}
		});

		actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				openSearchResults(query);
				// Clearing focus and collapsing after a submit closes the field, and the collapse
				// listener above then shows the history item again.
				actionView.clearFocus();
				searchItem.collapseActionView();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Returning false leaves typing to SearchView's default handling; only a submit
				// starts a search.
				return false;
			}
		});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				finish();
				break;

			case R.id.history:
				showHistory();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs again whenever the screen becomes visible, so loadContent can be called
		// several times per activity instance.
		if (IchannelUtil.isNetworkConnected(this)) {
			findViewById(R.id.baseview).setVisibility(View.GONE);
			loadContent();
		} else {
			findViewById(R.id.baseview).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.baseview)).setText(R.string.no_network_des);
		}
	}

	public void showHistory() {
		// With no stored items only a toast is shown. Otherwise one dialog is created lazily and
		// reused, and an already-showing dialog is dismissed before show() reopens it.
		if (ProductItemHistoryStore.getInstance(this).getItems().size() == 0) {
			Toast.makeText(this, R.string.msg_no_result, Toast.LENGTH_SHORT).show();
			return;
		}
		if (historyView == null) {
			historyView = new ProductHistoryDialog(this);
		} else if (historyView.isShowing()) {
			historyView.dismiss();
		}
		historyView.show();
	}

	public void openSearchResults(String keyword) {
		Intent searchIntent = new Intent(this, SearchProductResultActivity.class);
		// The query reaches the results screen under the "keyword" extra.
		searchIntent.putExtra("keyword", keyword);
    	startActivity(searchIntent);
	}

	protected abstract void loadContent();

	public void setupProductInfoToolbar() {
		WindowStyler.applyWindowStyle(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.product_info);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Same steps as setupProductInfoToolbar, except that the title is a runtime string rather than
	 * a resource.
	 */
	public void setupToolbarTitle(String title) {
		WindowStyler.applyWindowStyle(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(title);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
}
