/*
 * Stand-in for the ad network's SDK, which no registry serves: an ad.
 */
package com.facebook.ads;

public interface Ad {
}
