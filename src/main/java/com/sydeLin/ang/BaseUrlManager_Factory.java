/*
 * Builds BaseUrlManager instances; get() fetches SharedPreferences from the provider on each call
 * and passes them to newInstance.
 */
package com.sydeLin.ang;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUrlManager_Factory implements Factory<BaseUrlManager> {
    private final Provider<SharedPreferences> sharedPrefProvider;

    public BaseUrlManager_Factory(Provider<SharedPreferences> sharedPrefProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public BaseUrlManager get() {
        return newInstance(this.sharedPrefProvider.get());
    }

    public static BaseUrlManager_Factory create(Provider<SharedPreferences> sharedPrefProvider) {
        return new BaseUrlManager_Factory(sharedPrefProvider);
    }

    /**
     * A static path for callers that already hold the SharedPreferences and need no provider.
     */
    public static BaseUrlManager newInstance(SharedPreferences sharedPref) {
        return new BaseUrlManager(sharedPref);
    }
}
