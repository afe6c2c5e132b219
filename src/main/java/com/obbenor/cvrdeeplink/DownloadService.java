package com.obbenor.cvrdeeplink;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * IntentService runs each intent on a worker thread, one at a time.
 */
public class DownloadService extends IntentService {

    // Static Constants
    public static final int UPDATE_PROGRESS = 8344;

    // Constructors
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.d("Unity", "SERVY:DownloadService:onHandleIntent:");

        String urlToDownload = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            // A malformed "url" extra throws MalformedURLException, an IOException, so it lands in
            // the catch below.
            URL url = new URL(urlToDownload);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            // Both streams are closed when the block ends, also when a read or write throws.
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream("/storage/emulated/0/Android/data/com.Obbenor.ObbenorViewerCB_QA/files/idk.png")) {

                // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Without a content length (-1) there is no percentage to send; the last 100 still comes.
                    if (fileLength > 0) {
                        Bundle resultData = new Bundle();
                        // The multiplication is done in long before the cast, so large files don't
                        // overflow int. 512 of 2048 bytes gives 25.
                        resultData.putInt("progress" ,(int) (total * 100 / fileLength));
                        receiver.send(UPDATE_PROGRESS, resultData);
                    }
                    output.write(data, 0, count);
                }

                output.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bundle resultData = new Bundle();
        resultData.putInt("progress" ,100);
        receiver.send(UPDATE_PROGRESS, resultData);
    }
}
