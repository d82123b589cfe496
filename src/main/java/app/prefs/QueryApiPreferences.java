/*
 * Stores four on/off flags, for inventory and pp querying and for their error handling, in the
 * private "query_api_file" preferences. The constructor fills the static prefs and editor fields,
 * so an instance must be created before any static getter runs. Every getter defaults to true when
 * its key was never written, and every setter commits at once through the shared editor.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class QueryApiPreferences {
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;

	/**
	 * Each new instance overwrites both static fields, so all instances end up sharing the editor
	 * of the one built last.
	 */
	public QueryApiPreferences(Context context) {
		prefs = context.getSharedPreferences("query_api_file", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static boolean isInventoryErrorHandling() {
		return prefs.getBoolean("inventory_error_handling", true);
	}

	public static boolean isPpErrorHandling() {
		return prefs.getBoolean("pp_error_handling", true);
	}

	public static boolean isQueryInventory() {
		return prefs.getBoolean("query_inventory", true);
	}

	public static boolean isQueryPp() {
		return prefs.getBoolean("query_pp", true);
	}

	public void setInventoryErrorHandling(boolean inventoryErrorHandling) {
		editor.putBoolean("inventory_error_handling", inventoryErrorHandling);
		editor.commit();
	}

	public void setPpErrorHandling(boolean ppErrorHandling) {
		editor.putBoolean("pp_error_handling", ppErrorHandling);
		editor.commit();
	}
	
	public void setQueryInventory(boolean queryInventory) {
		editor.putBoolean("query_inventory", queryInventory).commit();
	}

	public void setQueryPp(boolean queryPp) {
		editor.putBoolean("query_pp", queryPp).commit();
	}
}
