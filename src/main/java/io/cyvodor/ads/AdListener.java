package io.cyvodor.ads;

/**
 * Told when an ad is shown, fails or is clicked.
 */
public interface AdListener {
    void onShow();

    void onFalse();

    void onClick();
}
