/*
 * Runs DownloadService against a local HTTP server and records every progress value its
 * ResultReceiver gets. The helper starts the service, then blocks on a latch that drops once per
 * 100 reported, so each test states how many 100s end its run. One test checks that the saved file
 * matches the served bytes and that progress never falls and ends with two 100s; the other checks
 * that an unusable URL still reports a single 100.
 */
package com.obbenor.cvrdeeplink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Folder the service is expected to write into; the downloaded file is read back from it as
     * idk.png.
     */
    private static final File OUT = new File("/storage/emulated/0/Android/data/com.Obbenor.ObbenorViewerCB_QA/files");

    /** Starts the service as Android does and returns the progress values once 100 has come that many times. */
    private static List<Integer> download(String url, int hundreds) throws InterruptedException {
        // The receiver is built with a null handler, so its callback runs on the thread that sends
        // the result while the test thread reads the list; the copy-on-write list keeps that
        // reading consistent.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(hundreds);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                assertEquals(DownloadService.UPDATE_PROGRESS, resultCode);
                progress.add(resultData.getInt("progress"));
                if (resultData.getInt("progress") == 100) {
                    done.countDown();
                }
            }
        });
        Robolectric.buildService(DownloadService.class, intent).create().get().onStartCommand(intent, 0, 1);
        // Fails if the expected number of 100s has not arrived within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return progress;
    }

    @Test
    public void downloadsBodyAndReportsProgress() throws Exception {
        byte[] body = new byte[5000];
        for (int i = 0; i < body.length; i++) {
            // The cast wraps, so the body repeats every 256 bytes, which lets a shifted or
            // truncated copy show up.
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, read back below from the server address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            OUT.mkdirs();
            // The last chunk brings 100, then the end of the download brings it again.
            List<Integer> progress = download("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png", 2);
            assertArrayEquals(body, Files.readAllBytes(new File(OUT, "idk.png").toPath()));
            // More than two values means at least one report came before the final pair of 100s.
            assertTrue(progress.size() > 2);
            for (int i = 1; i < progress.size(); i++) {
                assertTrue(progress.get(i) >= progress.get(i - 1));
            }
            assertEquals(List.of(100, 100), progress.subList(progress.size() - 2, progress.size()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void malformedUrlStillEndsWithHundred() throws Exception {
        assertEquals(List.of(100), download("not a url", 1));
    }
}
