package io.cyvodor.ads;

/**
 * Holds the ads' debug switch.
 */
public class AdActivity {
    public static boolean debugFlag;
}
