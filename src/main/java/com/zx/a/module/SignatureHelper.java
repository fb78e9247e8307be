/*
 * Reads a package's signing certificates using GET_SIGNATURES, and throws NameNotFoundException
 * when the package is not installed.
 */
package com.zx.a.module;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureHelper {
    public static Signature[] getSignatures(String packageName) throws PackageManager.NameNotFoundException {
        return PackageUtils.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
