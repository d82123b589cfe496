// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): the permissions
// the app asks for, each wrapping its android.Manifest.permission name.
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getAccessCoarseLocationPermission() {
        return new NamedPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static IPermission getAccessFineLocationPermission() {
        return new NamedPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static IPermission getCameraPermission() {
        return new NamedPermission(Manifest.permission.CAMERA);
    }

    private static final class NamedPermission implements IPermission {

        private final String name;

        NamedPermission(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }
    }
}
