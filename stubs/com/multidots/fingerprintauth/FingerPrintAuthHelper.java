// Stand-in for the fingerprint-auth library's helper (no registry serves it), written from the
// calls in lockerfeature/Login. It authenticates through android's FingerprintManager.
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Listens for a finger between startAuth and stopAuth and reports to the callback. The error
 * codes are the ones Login switches on.
 */
public class FingerPrintAuthHelper {
    /** The finger was read but matches no enrolled one; the sensor keeps listening. */
    public static final int CANNOT_RECOGNIZE_ERROR = 456;
    /** The system sent a message (a hint such as "too fast", or an error such as a lockout). */
    public static final int MESSAGE_ERROR = 843;

    private final Context mContext;
    private final FingerPrintAuthCallback mCallback;
    private CancellationSignal mCancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Reports below Marshmallow, no sensor or no enrolled finger through the callback; otherwise
     * starts listening (a listening session already running is kept).
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCallback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            mCallback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            mCallback.onNoFingerPrintRegistered();
            return;
        }
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (signal.isCanceled() || errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                signal.cancel();
                mCallback.onAuthFailed(MESSAGE_ERROR, errString == null ? null : errString.toString());
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                mCallback.onAuthFailed(MESSAGE_ERROR, helpString == null ? null : helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                signal.cancel();
                mCallback.onAuthSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                mCallback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognized.");
            }
        }, null);
    }

    /**
     * Stops listening; does nothing when no session runs.
     */
    public void stopAuth() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
