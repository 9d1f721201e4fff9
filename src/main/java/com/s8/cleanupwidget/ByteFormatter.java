/*
 * Divides by 1024 until the value is under 1024 or the unit reaches TB, then formats it in
 * Locale.US, so the decimal mark is always a point.
 */
package com.s8.cleanupwidget;

import java.util.Locale;

/**
 * Byte counts as short human-readable text: 1,610,612,736 bytes give "1.50 GB", or "1.5GB" in the
 * short form.
 */
final class ByteFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private ByteFormatter() {
    }

    static String formatSize(long bytes) {
        return format(bytes, "%.2f %s", "%d %s");
    }

    static String formatSizeShort(long bytes) {
        return format(bytes, "%.1f%s", "%d%s");
    }

    private static String format(long bytes, String fractionPattern, String wholePattern) {
        // Under 1 KB the count prints whole: 512 gives "512 B", or "512B" in the short form.
        if (bytes < 1024) {
            return String.format(Locale.US, wholePattern, bytes, UNITS[0]);
        }
        double value = bytes;
        int unit = 0;
        // The TB cap keeps the index in range: 2^50 bytes gives "1024.00 TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, fractionPattern, value, UNITS[unit]);
    }
}
