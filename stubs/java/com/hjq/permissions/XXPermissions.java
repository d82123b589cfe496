// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): collects
// permissions and hands them on to Android's runtime permission API. When all are already granted
// the callback is answered at once; otherwise a headless PermissionFragment asks for them and
// answers when the results come back.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        split(activity, permissions, granted, denied);
        if (denied.isEmpty()) {
            callback.onResult(granted, denied);
            return;
        }
        PermissionFragment.request(activity, new ArrayList<>(permissions), callback);
    }

    /** Sorts permissions into granted and denied by their current grant state. */
    static void split(FragmentActivity activity, List<IPermission> permissions,
                      List<IPermission> granted, List<IPermission> denied) {
        for (IPermission permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission.getPermissionName())
                    == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
    }
}
