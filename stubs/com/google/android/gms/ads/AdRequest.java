// Stand-in for the Google Mobile Ads SDK: an ad request, which here never leads to a download.
// Not the real library.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The settings of one ad request, made with Builder.
 */
public class AdRequest {
    /**
     * Test device id standing for any emulator.
     */
    public static final String DEVICE_ID_EMULATOR = "emulator";
    /**
     * Error code passed to AdListener.onAdFailedToLoad when no ad is available.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
    }

    /**
     * Collects the request settings; build() may be called more than once.
     */
    public static class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
