package com.telravik.tool.statistics.internal.crashreport;

/**
 * How CrashHandler tells the user of a crash: not at all, with a toast, or with a notification
 * that opens the crash report.
 */
public enum ReportingInteractionMode {
    SILENT, TOAST, NOTIFICATION
}
