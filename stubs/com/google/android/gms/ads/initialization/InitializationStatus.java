/*
 * Stand-in for Google's mobile ads SDK (see MobileAds): the state reported once it has started.
 */
package com.google.android.gms.ads.initialization;

/**
 * Empty here, unlike the SDK's, which has getAdapterStatusMap().
 */
public interface InitializationStatus {
}
