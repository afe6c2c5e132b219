/*
 * Drives the plug-in by hand and prints what it does instead of asserting. It sends an
 * install-referrer broadcast with the referrer property, reports whether CustomReceiver logged its
 * receipt, and prints both handler results for that same intent. If a url property is given, it
 * also runs DownloadService into the storage folder, prints each progress value, idles the
 * service's worker looper so the last report is out, and prints the saved file's size.
 */
package com.obbenor.cvrdeeplink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import io.branch.referral.Branch;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: plays the part of the Unity app, which is absent here, on the plug-in as Robolectric
 * loads it from the manifest. Run as the README says, with the system properties referrer and url.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("Branch set up: " + (Branch.getInstance() != null));

        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        // With no referrer property the extra is stored as null.
        intent.putExtra("referrer", System.getProperty("referrer"));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("INSTALL_REFERRER reached CustomReceiver: " + ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(log -> log.msg.equals("CustomReceiver:onReceive")));
        // The handlers are called directly on the broadcast intent, on a fresh receiver separate
        // from the one the broadcast reached.
        CustomReceiver receiver = new CustomReceiver();
        System.out.println("handleCampaignVRESlug: \"" + receiver.handleCampaignVRESlug(intent) + "\"");
        System.out.println("handleCampaignLSCode: \"" + receiver.handleCampaignLSCode(intent) + "\"");

        String url = System.getProperty("url");
        // Without a url property only the referrer part runs.
        if (url == null) {
            return;
        }
        // Stands for the device's storage.
        File folder = new File("/storage/emulated/0/Android/data/com.Obbenor.ObbenorViewerCB_QA/files");
        folder.mkdirs();
        Intent download = new Intent(app, DownloadService.class);
        download.putExtra("url", url);
        download.putExtra("receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                System.out.println("progress: " + resultData.getInt("progress"));
            }
        });
        Robolectric.buildService(DownloadService.class, download).create().get().onStartCommand(download, 0, 1);
        // The service's worker has sent its last 100 once its looper is idle.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only the download worker's looper is idled, picked out by its thread name.
            if (looper.getThread().getName().equals("IntentService[DownloadService]")) {
                shadowOf(looper).idle();
            }
        }
        File file = new File(folder, "idk.png");
        // File.length gives 0 when nothing was saved, so a failed download prints 0 bytes.
        System.out.println("downloaded: " + file + " (" + file.length() + " bytes)");
    }
}
