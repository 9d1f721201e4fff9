/*
 * Receives the outcome of the callback form of postEncryptedContent.
 */
package io.cyvodor.utils;

public interface RequestCallback {
    void onCompleted(String responseString);

    void onFailed();
}
