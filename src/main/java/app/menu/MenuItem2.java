/*
 * A menu entry that adds a menu id and badge state to the title, icon and label kept by
 * MenuItemBase. The menu id is a copy of the title resource id, and openDestination uses it to
 * pick what a tap does: launch an Activity, open a web page, start an email intent, show a dialog
 * or run a Flutter screen, each started from the Activity passed in. Badge state is not written to
 * the Parcel, so an item rebuilt through CREATOR starts with no badge and a count of 0.
 * MenuAdapter reads the title, icon and badge values when binding and calls openDestination on a
 * tap.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.teltario.ichannel.IChannelApp;
import com.teltario.ichannel.SaleInfoActivity;
import com.teltario.ichannel.SupportEmailIntent;
import com.teltario.ichannel.WebViewActivity;
import com.teltario.ichannel.aa.pp.PPManagementActivity;
import com.teltario.ichannel.welmelio.WelmeLioMainActivity;
import com.teltario.ichannel.calendar.ClockInOutActivity;
import com.teltario.ichannel.barcodescanner.FullScannerActivity;
import com.teltario.ichannel.calendar.CalendarActivity;
import com.teltario.ichannel.calendar.LeaveReqActivity;
import com.teltario.ichannel.calendar.task.MissionActivity;
import com.teltario.ichannel.community.CommunityActivity;
import com.teltario.ichannel.welvoria.WelvoRiaActivity;
import com.teltario.ichannel.home.flutter.IChannelFlutterHelper;
import com.teltario.ichannel.mypoint.PointDashboardActivity;
import com.teltario.ichannel.mypoint.PointPeriodActivity;
import com.teltario.ichannel.myshop.ShopManagementActivity;
import com.teltario.ichannel.news.NewsActivity;
import com.teltario.ichannel.paymentstatement.PaymentStatementActivity;
import com.teltario.ichannel.productinfo.ProductInfoActivity;
import com.teltario.ichannel.questionnaire.QuestionnaireActivity;
import com.teltario.ichannel.redeem.RedeemActivity;
import com.teltario.ichannel.repair.RMAQueryActivity;
import com.teltario.ichannel.shopinfo.ShopInfoActivity;
import com.teltario.ichannel.storechat.StoreChatActivity;
import com.teltario.ichannel.university.UniversityMainActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import account.settings.AccountSettingsActivity;
import app.clockin.ClockInDialogHelper;
import app.prefs.UserPreferences;

public class MenuItem2 extends MenuItemBase {

    /**
     * Equal to the title resource id, so each distinct R.string title selects one branch in
     * openDestination, and two items with the same title open the same place.
     */
    private int menuId;
    private int sortKey;
    private String subtitle;

    /**
     * With these defaults the badge stays hidden; MenuAdapter shows it only when this is true and
     * then picks the dot style from badgeCount.
     */
    private boolean badgeShown = false;
    private int badgeCount = 0;


    /**
     * The title id is stored again as menuId because openDestination switches on it; the icon id
     * and label are copied as well.
     */
    public MenuItem2(int titleRes, int iconRes, String label) {
        super(titleRes, iconRes, label);
        this.menuId = titleRes;
        this.sortKey = iconRes;
        this.subtitle = label;
    }

    public boolean isBadgeShown() {
        return badgeShown;
    }




    /**
     * Reads the three values in the order MenuItemBase.writeToParcel writes them: title, icon,
     * label. Changing either side alone would misalign the fields. The menu id is derived from the
     * title again in the constructor, while the badge fields take their defaults.
     */
    public static final Parcelable.Creator<MenuItem2> CREATOR = new Parcelable.Creator<MenuItem2>() {
        public MenuItem2 createFromParcel(Parcel in) {
            int titleRes = in.readInt();
            int iconRes = in.readInt();
            String label = in.readString();
            return new MenuItem2(titleRes, iconRes, label);
        }

        public MenuItem2[] newArray(int size) {
            return new MenuItem2[size];
        }
    };

    /**
     * Read by MenuAdapter only when isBadgeShown is true; there, 99 or more shows as "99+" and 0
     * or less as a plain dot.
     */
    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Matches menuId against R.string ids, and an id with no case does nothing. Called from
     * MenuAdapter and MainActivity with the hosting Activity, which every branch launches from.
     */
    public void openDestination(Activity activity) {
        switch (menuId) {
            // The first two branches both open WebViewActivity with a URL and a Title extra; they
            // differ only in the base URL and the title resource.
            case R.string.smart_retail_title: {
                // The value from UserPreferences.getNewSession() is appended to the base URL on
                // every tap, so the page gets the value current at that moment.
                String url = IchannelUtil.SmartRetailUrl.smartRetailUrl + UserPreferences.getNewSession();
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", url);
                // The Title extra is the int resource id, not resolved text.
                intent.putExtra("Title", R.string.smart_retail_title);
                activity.startActivity(intent);
                break;
            }
            case R.string.demo_machine_title: {
                // Same web-view path as the entry above, but built on the backend base URL and
                // with the demo-machine title.
                String url = IchannelUtil.SmartRetailBackendUrl.smartRetailBackendUrl + UserPreferences.getNewSession();
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("Title", R.string.demo_machine_title);
                activity.startActivity(intent);
                break;
            }
            case R.string.product_info:
                activity.startActivity(new Intent(activity, ProductInfoActivity.class));

                break;
            case R.string.sales_information:
                activity.startActivity(new Intent(activity, SaleInfoActivity.class));
                break;
            case R.string.shop_info_title:
                activity.startActivity(new Intent(activity, ShopInfoActivity.class));
                break;
            case R.string.community:
                activity.startActivity(new Intent(activity, CommunityActivity.class));
                break;
            case R.string.news:
                activity.startActivity(new Intent(activity, NewsActivity.class));
                break;

            case R.string.store_chat_title:
                // Goes through openStoreChat, which builds the explicit intent for the chat
                // screen.
                openStoreChat(activity);
                break;
            case R.string.shop_management:
                activity.startActivity(new Intent(activity, ShopManagementActivity.class));
                break;

            case R.string.dp_title:
                activity.startActivity(new Intent(activity, WelvoRiaActivity.class));
                break;
            case R.string.university:
                activity.startActivity(new Intent(activity, UniversityMainActivity.class));
                break;
            case R.string.deal_registration: {
                // Built on each tap, so the URL carries the current session and country.
                String url = IchannelUtil.getDealRegFormUrl();
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("Title", R.string.deal_registration);
                activity.startActivity(intent);
                break;
            }
            case R.string.questionnaire:
                activity.startActivity(new Intent(activity, QuestionnaireActivity.class));
                break;
            case R.string.task_report:
                activity.startActivity(new Intent(activity, MissionActivity.class));
                break;
            case R.string.repair_status:
                activity.startActivity(new Intent(activity, RMAQueryActivity.class));
                break;

            case R.string.assignment:
                activity.startActivity(new Intent(activity, CalendarActivity.class));
                break;
            case R.string.clock_in_out:
                activity.startActivity(new Intent(activity, ClockInOutActivity.class));
                break;
            case R.string.official_site:
                // An implicit ACTION_VIEW intent lets any installed browser show the page;
                // startActivity throws ActivityNotFoundException when no app can handle it, which
                // sends control to the catch below.
                try {
                    String url = "http://www.vendor.example";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No browser available, fall back to the in-app web view
                    Intent webIntent = new Intent(activity, WebViewActivity.class);
                    // The fallback loads the same address inside the app, and sets no Title extra.
                    webIntent.putExtra("URL", "http://www.vendor.example");
                    activity.startActivity(webIntent);
                }
                break;
            case R.string.contact_asus:
                // The support mail is built from the stored user account and the value of
                // UserPreferences.getCountry2(); buildSupportIntent then supplies the complete
                // intent that is started.
                SupportEmailIntent.RegionalSupportMail mail =
                        new SupportEmailIntent.RegionalSupportMail(
                                UserPreferences.getUserAccount(),
                                UserPreferences.getCountry2());

                Intent intent = mail.buildSupportIntent();

                activity.startActivity(intent);

                break;
            case R.string.upload_db:
                // Upload does not open a screen; it shows the upload dialog from
                // ClockInDialogHelper over the current Activity.
                new ClockInDialogHelper(activity).showUploadDialog();
                break;
            case R.string.scan_bar_code:
                activity.startActivity(new Intent(activity, FullScannerActivity.class));
                break;
            case R.string.asus_member:
                activity.startActivity(new Intent(activity, WelmeLioMainActivity.class));
                break;
            case R.string.my_point:
                activity.startActivity(new Intent(activity, PointPeriodActivity.class));
                break;
            case R.string.point_dashboard:
                activity.startActivity(new Intent(activity, PointDashboardActivity.class));
                break;
            case R.string.account_settings:
                activity.startActivity(new Intent(activity, AccountSettingsActivity.class));
                break;
            case R.string.sign_out:
                // Asks for confirmation first: only the positive button calls logoutToSignIn, and
                // the negative button, having a null listener, just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.dlg_logout_title)
                        .setMessage(R.string.sign_out_confirm)
                        .setPositiveButton(R.string.ok_button, (dialog, which) -> IchannelUtil.logoutToSignIn(activity))
                        .setNegativeButton(R.string.cancel_button, null)
                        .show();
                break;
            case R.string.redeem:
                activity.startActivity(new Intent(activity, RedeemActivity.class));
                break;
            case R.string.pp_management:
                activity.startActivity(new Intent(activity, PPManagementActivity.class));
                break;

            case R.string.payment_statement_title:
                activity.startActivity(new Intent(activity, PaymentStatementActivity.class));
                break;
            case R.string.leave_application:
                activity.startActivity(new Intent(activity, LeaveReqActivity.class));
                break;

            case R.string.inventory_management:
                //Before creating a new engine, destroy the cached one.
                FlutterEngine cachedEngine = FlutterEngineCache.getInstance().get("iChannelModuleEngine");
                // Keeping one engine under the "iChannelModuleEngine" key means each tap starts
                // the inventory screen from a fresh engine instead of reusing the previous one.
                if (cachedEngine != null) cachedEngine.destroy();
                // The new engine comes from the application's engine group and runs the Dart
                // entrypoint "inventoryScanApp" from the bundle path that the Flutter loader
                // reports.
                FlutterEngine newEngine = IChannelApp.getInstance().flutterEngineGroup.createAndRunEngine(
                        activity,
                        new DartExecutor.DartEntrypoint(
                                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                                "inventoryScanApp"));

                // The engine has to be in the cache under this key before withCachedEngine builds
                // the intent, because FlutterActivity looks the engine up by that key.
                FlutterEngineCache.getInstance().put("iChannelModuleEngine", newEngine);
                IChannelFlutterHelper helper = new IChannelFlutterHelper(activity, newEngine);

                //Transit to Flutter activity view.
                activity.startActivity( FlutterActivity.withCachedEngine("iChannelModuleEngine").build(activity));

                break;

        }
    }

    /**
     * Launches StoreChatActivity with an explicit intent that carries no extras.
     */
    private void openStoreChat(Activity activity) {
        Intent intent = new Intent(activity, StoreChatActivity.class);
        activity.startActivity(intent);
    }


}
