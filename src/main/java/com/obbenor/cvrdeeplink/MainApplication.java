/*
 * Application subclass whose onCreate initializes the Branch SDK with the application context when
 * the process starts.
 */
package com.obbenor.cvrdeeplink;

import android.app.Application;

import io.branch.referral.Branch;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Branch object initialization
        Branch.getAutoInstance(getApplicationContext());
    }
}
