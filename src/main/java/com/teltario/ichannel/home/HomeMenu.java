/*
 * Builds the list of home-screen menu entries: Builder.populateItems creates a fixed catalog of
 * MenuItem2 entries, and build filters it by a set of selected keys or, failing that, by a set of
 * default keys, then wraps the result in a HomeMenu. Keys are compared case-insensitively with
 * each item's getLabel(). HomeMenu itself keeps the resulting list and exposes it through
 * getItems; its title, visibility and enabled flags get fixed values in the constructor.
 */
package com.teltario.ichannel.home;

import android.content.Context;

import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.Set;

import app.menu.MenuItem2;

public class HomeMenu {

    private ArrayList<MenuItem2> items;
    private CharSequence title;
    private Boolean visible;
    private Context context;
    private boolean enabled;

    protected HomeMenu(Context context, ArrayList<MenuItem2> items,
                    Integer columns, Integer rows) {
        super();
        // The menu starts disabled, untitled and hidden; nothing shown here changes these flags.
        enabled = false;
        title = null;
        visible = false;
        this.context = context;
        // The list is kept as passed, so getItems returns the same list object that build
        // produced.
        this.items = items;
    }

    public ArrayList<MenuItem2> getItems() {
        return items;
    }

    public static class Builder {
        private Set<String> selectedKeys;
        private Set<String> defaultKeys;
        private ArrayList<MenuItem2> items;
        private Integer columns;
        private Integer rows;

        public Builder() {
            columns = null;
            rows = null;
        }

        /**
         * populateItems runs first, so each build filters a freshly created catalog.
         */
        public HomeMenu build(Context context) {
            populateItems();
            ArrayList<MenuItem2> vitems = new ArrayList<MenuItem2>();
            // A non-empty selected set wins; an empty or null one falls through to the defaults,
            // and with neither set the menu is empty.
            if (selectedKeys != null && selectedKeys.size() > 0) {
                vitems = new ArrayList<MenuItem2>();

                // keep the order of the selected keys
                for (String key : selectedKeys) {
                    for (MenuItem2 item : items) {
                        if (key.equalsIgnoreCase(item.getLabel())) {
                            vitems.add(item);
                            break;
                        }
                    }
                }
            } else if (defaultKeys != null) {
                vitems = new ArrayList<MenuItem2>();
                // These five keys are added to the caller's own set, so that set must accept
                // additions and is changed by build; adding a key already present changes nothing.
                defaultKeys.add("PRODUCT_INFO");
                defaultKeys.add("REPAIR_STATUS");
                defaultKeys.add("OFFICIAL_SITE");
                defaultKeys.add("COMMUNITY");
                defaultKeys.add("CONTACT_ASUS");
                // Here the outer loop runs over the catalog, so items come out in catalog order
                // rather than set order, each at most once.
                for (MenuItem2 item : items) {
                    for (String key : defaultKeys) {
                        if (item.getLabel().equalsIgnoreCase(key)) {
                            vitems.add(item);
                            break;
                        }
                    }
                }
            }

            return new HomeMenu(context, vitems, columns, rows);
        }

        public Builder setDefaultKeys(Set<String> defaults) {
            defaultKeys = defaults;
            return this;
        }

        /**
         * Replaces any earlier catalog; the order of these calls is the order the default branch
         * of build keeps.
         */
        public void populateItems() {
            items = new ArrayList<MenuItem2>();
            
            items.add(new MenuItem2(R.string.dp_title, R.drawable.ic_dealer_program_circle, "DEALER_PROGRAM"));
            items.add(new MenuItem2(R.string.pp_management, R.drawable.ic_sell_in_pp_circle, "SELL_IN"));
            items.add(new MenuItem2(R.string.scan_bar_code, R.drawable.ic_main_sacn_circle, "SALES_INCENTIVE"));
            items.add(new MenuItem2(R.string.sales_information, R.drawable.ic_main_sales_information_circle, "SALES_INFORMATION"));
            items.add(new MenuItem2(R.string.redeem, R.drawable.ic_redeem_circle, "POINT_SALES_INCENTIVE"));
            items.add(new MenuItem2(R.string.deal_registration, R.drawable.ic_questionnaire_circle, "DEAL_REGISTRATION"));
            items.add(new MenuItem2(R.string.inventory_management, R.drawable.ic_inventory_circle, "DEALER_INVENTORY"));
            items.add(new MenuItem2(R.string.assignment, R.drawable.ic_mission_circle, "ASSIGMENT"));
            items.add(new MenuItem2(R.string.clock_in_out, R.drawable.ic_my_visit_circle, "CLOCK_IN_OUT"));
            items.add(new MenuItem2(R.string.task_report, R.drawable.ic_shop_deco_circle, "SHOP_DECO"));
            items.add(new MenuItem2(R.string.leave_application, R.drawable.ic_leave_application_circle, "LEAVE_APPLICATION"));
            items.add(new MenuItem2(R.string.questionnaire, R.drawable.ic_questionnaire_circle, "QUESTIONNAIRE"));
            items.add(new MenuItem2(R.string.smart_retail_title, R.drawable.ic_shop_config_circle, "SMART_RETAIL"));
            items.add(new MenuItem2(R.string.payment_statement_title, R.drawable.ic_payment_statement, "PAYMENT_STATEMENT"));
            items.add(new MenuItem2(R.string.demo_machine_title, R.drawable.ic_demo_machine, "DEMOHUB"));
            items.add(new MenuItem2(R.string.shop_management, R.drawable.ic_shop_config_circle, "SHOP_MANAGEMENT"));
            items.add(new MenuItem2(R.string.asus_member, R.drawable.ic_asus_member_circle, "ASUS_MEMBER"));
            items.add(new MenuItem2(R.string.shop_info_title, R.drawable.ic_shop_visit_circle, "NEW_RETAIL"));

            items.add(new MenuItem2(R.string.product_info, R.drawable.ic_product_info_circle, "PRODUCT_INFO"));
            items.add(new MenuItem2(R.string.repair_status, R.drawable.ic_repair_status_circle, "REPAIR_STATUS"));
            items.add(new MenuItem2(R.string.official_site, R.drawable.ic_official_web_circle, "OFFICIAL_SITE"));
            items.add(new MenuItem2(R.string.community, R.drawable.ic_community_circle, "COMMUNITY"));
            items.add(new MenuItem2(R.string.contact_asus, R.drawable.ic_contact_us_circle, "CONTACT_ASUS"));
        }

        public Builder setSelectedKeys(Set<String> keys) {
            selectedKeys = keys;
            return this;
        }

    }
}
