/*
 * Broadcast receiver for connectivity changes that also tracks a 0–4 cellular signal level. The
 * first broadcast it receives lazily installs a PhoneStateListener. After that, each signal update
 * is mapped to a level using GSM ASU, or CDMA and EVDO readings, and stored in a volatile field
 * for getSignalLevel. Subclasses supply onConnectivityChanged, which runs only for the
 * connectivity action.
 */
package com.tencent.base.os.info;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.tencent.base.AppConfig;

abstract class SignalStrengthReceiver extends BroadcastReceiver {
    private volatile PhoneStateListener phoneStateListener;
    /**
     * Stays -1 until the first signal-strength callback arrives, or when that callback has no
     * SignalStrength.
     */
    private volatile int signalLevel;
    private final boolean supportsSignalListening;

    public abstract void onConnectivityChanged();

    public SignalStrengthReceiver() {
        boolean supported;
        this.signalLevel = -1;
        // Signal listening is enabled only on API levels at or above 7.
        if (Build.VERSION.SDK_INT >= 7) {
            supported = true;
        } else {
            supported = false;
        }
        this.supportsSignalListening = supported;
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            AppConfig.registerReceiver(this, intentFilter);
        } catch (Exception exp) {
        }
    }

    public int getSignalLevel() {
        return this.signalLevel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked on the volatile field, so concurrent broadcasts install at most one
        // listener.
        if (this.supportsSignalListening && this.phoneStateListener == null) {
            synchronized (this) {
                if (this.phoneStateListener == null) {
                    listenSignalStrength();
                }
            }
        }
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            onConnectivityChanged();
        }
    }

    @SuppressLint({"InlinedApi"})
    private void listenSignalStrength() {
        this.phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signal) {
                SignalStrengthReceiver.this.signalLevel = SignalStrengthReceiver.this.computeSignalLevel(signal);
                super.onSignalStrengthsChanged(signal);
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) AppConfig.getSystemService("phone");
        if (telephonyManager != null) {
            // The listener is only ever registered with the TelephonyManager here.
            telephonyManager.listen(this.phoneStateListener, 256);
        } else {
            // Clearing the field lets the next broadcast retry when the telephony service is
            // unavailable.
            this.phoneStateListener = null;
        }
    }

    private int computeSignalLevel(SignalStrength signalStrength) {
        if (signalStrength == null) {
            return -1;
        }
        int level;
        if (signalStrength.isGsm()) {
            level = gsmLevel(signalStrength);
        } else {
            int cdmaLevel = cdmaLevel(signalStrength);
            int evdoLevel = evdoLevel(signalStrength);
            // Uses the lower non-zero of the CDMA and EVDO levels, or whichever of them is
            // non-zero. For example, CDMA 2 and EVDO 3 give 2, CDMA 0 and EVDO 3 give 3, and EVDO
            // 0 always yields the CDMA level.
            if (evdoLevel == 0) {
                level = cdmaLevel;
            } else if (cdmaLevel != 0 && evdoLevel > cdmaLevel) {
                level = cdmaLevel;
            } else {
                return evdoLevel;
            }
        }
        return level;
    }

    private int gsmLevel(SignalStrength signal) {
        int asu = signal.getGsmSignalStrength();
        // The 99 test must come before the upper bands, since 99 would otherwise map to 4. ASU 3–4
        // gives 1, 5–7 gives 2, 8–11 gives 3.
        if (asu <= 2 || asu == 99) {
            return 0;
        }
        if (asu >= 12) {
            return 4;
        }
        if (asu >= 8) {
            return 3;
        }
        if (asu >= 5) {
            return 2;
        }
        return 1;
    }

    private int cdmaLevel(SignalStrength signal) {
        int i = 4;
        int cdmaDbm = signal.getCdmaDbm();
        int cdmaEcio = signal.getCdmaEcio();
        // The final level is the lower of the dBm band and the Ec/Io band. Ec/Io from -90 upward
        // caps nothing, because the cap stays 4. For example, dBm -80 gives 3, Ec/Io -120 gives 2,
        // and the result is 2.
        int levelDbm = cdmaDbm >= -75 ? 4 : cdmaDbm >= -85 ? 3 : cdmaDbm >= -95 ? 2 : cdmaDbm >= -100 ? 1 : 0;
        if (cdmaEcio < -90) {
            i = cdmaEcio >= -110 ? 3 : cdmaEcio >= -130 ? 2 : cdmaEcio >= -150 ? 1 : 0;
        }
        return levelDbm >= i ? i : levelDbm;
    }

    private int evdoLevel(SignalStrength signal) {
        int i = 4;
        int evdoDbm = signal.getEvdoDbm();
        int evdoSnr = signal.getEvdoSnr();
        // Same lower-of-two rule as CDMA, with SNR 7 or above leaving the cap at 4. For example,
        // dBm -70 gives 3, SNR 4 gives 2, and the result is 2.
        int levelEvdoDbm = evdoDbm >= -65 ? 4 : evdoDbm >= -75 ? 3 : evdoDbm >= -90 ? 2 : evdoDbm >= -105 ? 1 : 0;
        if (evdoSnr < 7) {
            i = evdoSnr >= 5 ? 3 : evdoSnr >= 3 ? 2 : evdoSnr >= 1 ? 1 : 0;
        }
        return levelEvdoDbm >= i ? i : levelEvdoDbm;
    }

}
