// Stand-in for the fingerprint-auth library's callback (no registry serves it), written from the
// calls in lockerfeature/Login.
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

/**
 * What FingerPrintAuthHelper reports. onAuthFailed gets FingerPrintAuthHelper.CANNOT_RECOGNIZE_ERROR
 * for a finger that does not match, or FingerPrintAuthHelper.MESSAGE_ERROR with the system's text
 * for anything else worth telling the user.
 */
public interface FingerPrintAuthCallback {
    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onAuthFailed(int errorCode, String errorMessage);
}
