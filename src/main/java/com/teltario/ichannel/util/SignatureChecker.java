/*
 * Checks the app's signing identity and throws a RuntimeException when the check fails.
 * verifySignature compares the hash of the first package signature against a fixed set of values.
 * verifyPackageSignature accepts two package names outright and requires every other package to
 * have signatures matching com.teltario.ichannel.ww.
 */
package com.teltario.ichannel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SignatureChecker {

  static void verifySignature(Context context) {
    int hashCode = getSignatureHash(context);
    // A hash of 0 from a failed lookup is not in the accepted set, so a failed lookup also throws.
    if(hashCode != 54219415 && hashCode != 177875127 && hashCode != 1228712651) {
      try {
        throw new RuntimeException("Bomb!");

      } catch(Exception e) {
        throw new RuntimeException("Bomb!");
      }
    }
  }

  static void checkNoop(Context context) {
  }

  private static int getSignatureHash(Context context) {
    PackageManager pm = context.getPackageManager();
    try {
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      // Only the first signature is compared, using the hashCode of the Signature object.
      int hashCode = pi.signatures[0].hashCode();
      return hashCode;
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    // Reached when the package lookup throws; the error is printed and 0 is returned.
    return 0;
  }

  /**
   * The two listed package names return at once. Any other package must share signatures with
   * com.teltario.ichannel.ww, or this throws.
   */
  static void verifyPackageSignature(Context context) {
    PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();
    switch(packageName) {
      case "com.teltario.ichannel.ww.debug":
        return;
      case "com.teltario.ichannel.ww":
        return;
      default:
        if(pm.checkSignatures(context.getPackageName(), "com.teltario.ichannel.ww") != PackageManager.SIGNATURE_MATCH) {
          throw new RuntimeException("Bomb!");
        }
    }
  }
}
