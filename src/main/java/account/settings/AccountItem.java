/*
 * Holds one account settings row: a title plus checked and enabled flags that the adapter reads
 * when binding. The view type is fixed at 1, so every instance binds as a switch row.
 */
package account.settings;

public class AccountItem {
    private int viewType;
    private boolean checked;
    private boolean enabled;
    private String title;

    public AccountItem(String title, boolean checked, boolean enabled) {
        this.title = title;
        this.checked = checked;
        this.enabled = enabled;
        this.viewType = 1;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }
}
