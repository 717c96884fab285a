/*
 * Exit screen that shows the ads from X_Start_Activity.AdItem.getAds() in a three-column grid,
 * each cell with its image loaded by Picasso and its title. Tapping a cell opens that ad's package
 * on the store through openAppPage. The yes button broadcasts an "ACTION_CLOSE" intent and then
 * finishes. The no button only finishes, which returns to the screen below.
 */
package com.belnenia.videodownlodr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AdViewHolder;
import unnamed.ItemClickSupport;

public class X_AdViewExit extends AppCompatActivity {
    /**
     * Read once in onCreate. The adapter, the item count and the click handler all index into this
     * same list, so a grid position is also a list index.
     */
    public ArrayList<X_Start_Activity.AdItem> ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_adview_exit);
        ads = X_Start_Activity.AdItem.getAds();

        RecyclerView recyclerView = findViewById(R.id.exit_ads);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<AdViewHolder>() {
            @Override
            public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x_adview_listitem, parent, false));
            }

            @Override
            public void onBindViewHolder(AdViewHolder holder, int position) {
                // Runs for each position as cells are bound or recycled; Picasso loads the image
                // into the cell's icon view asynchronously.
                Picasso.with(X_AdViewExit.this).load(ads.get(position).getImageUrl()).into(holder.icon);
                holder.title.setText(ads.get(position).getTitle());
            }

            @Override
            public int getItemCount() {
                return ads.size();
            }
        });
        // The listener is attached to every cell view as it attaches, and it maps the tapped view
        // back to its adapter position.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                openAppPage(ads.get(position).getPackageName());
            }
        });

        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent before finish, so any receiver registered for
                // "ACTION_CLOSE" hears of the exit while this screen closes.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same package id is opened as a Play Store web page
     * instead. In both URIs the package name is appended directly after "id=".
     */
    public void openAppPage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
