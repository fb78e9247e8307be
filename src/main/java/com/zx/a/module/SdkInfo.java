package com.zx.a.module;

/**
 * What the native part reports of the SDK; the Java code only passes it on.
 */
public class SdkInfo {
}
