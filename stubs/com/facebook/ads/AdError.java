/*
 * Stand-in for the ad network's SDK, which no registry serves: why an ad failed.
 */
package com.facebook.ads;

public class AdError {
}
