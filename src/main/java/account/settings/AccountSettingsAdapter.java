/*
 * Binds AccountItem rows into a RecyclerView as header rows (view type 0) or switch rows (any
 * other type). Toggling an enabled switch disables it and starts a background thread. That thread
 * fetches the current user, sets its two-factor flag to "Y" or "N" and sends a modify request. The
 * RefreshCallback runs at the end on every outcome, on that same background thread. The item list
 * sits in a static field, so all instances share it and the latest constructor call replaces it
 * for all of them.
 */
package account.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.MeApi;
import com.teltario.ichannel.swagger.codegen.item.User;
import com.teltario.ichannel.swagger.codegen.item.UserActionTypeEnum;
import com.teltario.ichannel.swagger.codegen.item.UserReq;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class AccountSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RefreshCallback {
        void onComplete();
    }

    private Context context;
    private RefreshCallback callback;
    /**
     * Static, so every adapter instance reads the same list; each constructor call overwrites it.
     */
    private static List<AccountItem> items;

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        HeaderHolder(final View v) {
            super(v);
            this.titleView = v.findViewById(R.id.header_title_text_view);
        }

        static TextView getTitleView(final HeaderHolder holder) {
            return holder.titleView;
        }
    }

    private static class SwitchItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private SwitchCompat switchView;

        SwitchItemHolder(final View v) {
            super(v);
            this.titleView = v.findViewById(R.id.account_settings_item_title_text_view);
            this.switchView = v.findViewById(R.id.account_settings_item_switch);
        }

        static SwitchCompat getSwitch(final SwitchItemHolder holder) {
            return holder.switchView;
        }

        static TextView getTitleView(final SwitchItemHolder holder) {
            return holder.titleView;
        }
    }

    public AccountSettingsAdapter(Context context, List<AccountItem> items) {
        this.context = context;
        AccountSettingsAdapter.items = items;
    }

    /**
     * Runs on the thread started by onSwitchToggled, keeping both API calls off the main thread.
     * callback is dereferenced without a null check, so setCallback must be called before any
     * switch can be toggled.
     */
    private void updateTwoFactorAuth(boolean checked) {
        try {
            MeApi meApi = new MeApi();
            // The user is fetched first so the modify request carries the current record with only
            // the 2FA flag changed.
            User user = meApi.getUser();
            user.setEnabled2FA(checked ? "Y" : "N");
            UserReq req = new UserReq();
            req.setUser(user);
            req.setActionType(UserActionTypeEnum.TWO_FA);
            meApi.modifySelf(req);
        } catch (ApiException ae) {
            ae.printStackTrace();
            try {
                // An error dialog appears only when throwIfUnauthorized throws
                // ErrorStateCodeException; any other ApiException is just printed.
                IchannelUtil.throwIfUnauthorized(ae);
            } catch (ErrorStateCodeException ee) {
                IchannelUtil.showErrorDialog(context, String.valueOf(-9));
            }
        } finally {
            // In finally so the caller is notified whether the request succeeded or failed.
            callback.onComplete();
        }
    }

    private void onSwitchToggled(final SwitchItemHolder holder, CompoundButton button, boolean checked) {
        // Disabling at once blocks repeat toggles while the request is in flight. The switch stays
        // disabled until the row is bound again, when onBindViewHolder restores it from
        // item.isEnabled().
        SwitchItemHolder.getSwitch(holder).setEnabled(false);
        new Thread(() -> updateTwoFactorAuth(checked)).start();
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountItem item = items.get(position);
        // View type 0 is a header; every other type is treated as a SwitchItemHolder, matching
        // onCreateViewHolder.
        if (holder.getItemViewType() == 0) {
            HeaderHolder.getTitleView((HeaderHolder)holder).setText(item.getTitle());
        } else {
            SwitchItemHolder.getTitleView((SwitchItemHolder)holder).setText(item.getTitle());
            // The listener is cleared before setChecked. Otherwise restoring model state on a
            // recycled holder would fire onSwitchToggled and send a server update.
            SwitchItemHolder.getSwitch((SwitchItemHolder)holder).setOnCheckedChangeListener(null);
            SwitchItemHolder.getSwitch((SwitchItemHolder)holder).setChecked(item.isChecked());
            SwitchItemHolder.getSwitch((SwitchItemHolder)holder).setEnabled(item.isEnabled());
            if (item.isEnabled()) {
                SwitchItemHolder.getSwitch((SwitchItemHolder) holder)
                        .setOnCheckedChangeListener((button, checked) -> onSwitchToggled((SwitchItemHolder)holder, button, checked));
            } else {
                // Disabled rows are dimmed to half opacity and get no listener, so they cannot
                // trigger an update.
                SwitchItemHolder.getSwitch((SwitchItemHolder)holder).setAlpha(0.5f);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_account_settings_header, parent, false);
            return new HeaderHolder(view);
        }

        view = inflater.inflate(R.layout.item_account_settings, parent, false);
        return new SwitchItemHolder(view);
    }
}
