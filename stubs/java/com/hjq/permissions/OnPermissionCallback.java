// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): receives the
// outcome of XXPermissions.request(...), split by the real grant state.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {

    void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied);
}
