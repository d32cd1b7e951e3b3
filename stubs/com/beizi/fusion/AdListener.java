// Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): splash ad callbacks.
package com.beizi.fusion;

public interface AdListener {
    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdShown();
}
