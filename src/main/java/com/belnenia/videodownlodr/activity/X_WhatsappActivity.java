/*
 * Lists the files in WhatsApp/Media/.Statuses under external storage, sorted by name through
 * GalleryUtils.list. A tap copies the chosen file, under the same name, into the app's WhatsApp
 * save folder, and a toast reports whether it was saved or failed.
 */
package com.belnenia.videodownlodr.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnenia.videodownlodr.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.GalleryUtils;

/**
 * The WhatsApp status saver: lists the statuses on the device; a tap saves a copy.
 */
public class X_WhatsappActivity extends AppCompatActivity {
    /**
     * Kept from the list call, so a tapped position indexes the same sorted order that the adapter
     * shows. It is an empty array when the folder is missing.
     */
    public File[] statuses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_file_list);
        setTitle(GalleryUtils.WHATSAPP);
        ListView listView = findViewById(R.id.list);
        statuses = GalleryUtils.list(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"),
                listView, findViewById(R.id.empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File status = statuses[position];
                String message;
                try {
                    GalleryUtils.init();
                    // The copy runs on the main thread. An existing file with the same name is
                    // overwritten, because FileOutputStream truncates its target.
                    GalleryUtils.copy(new FileInputStream(status), new File(GalleryUtils.folder(GalleryUtils.WHATSAPP), status.getName()));
                    message = getString(R.string.saved, status.getName());
                } catch (IOException e) {
                    message = getString(R.string.download_failed);
                }
                Toast.makeText(X_WhatsappActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
