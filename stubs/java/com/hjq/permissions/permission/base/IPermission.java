// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): one runtime
// permission, named by its android.Manifest.permission string.
package com.hjq.permissions.permission.base;

public interface IPermission {

    String getPermissionName();
}
