// Stand-in for the old AdMob SDK, which no registry serves: no ad service is reached,
// so every loadAd is answered on the main looper with NO_FILL, and show() shows nothing.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener mListener;

    public InterstitialAd(Activity pActivity, String pAdUnitId) {
    }

    public void loadAd(AdRequest pRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null)
                mListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
        });
    }

    public void setAdListener(AdListener pListener) {
        mListener = pListener;
    }

    /**
     * Always false, unlike the SDK after loading.
     */
    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
