/*
 * Second start screen. Tapping start_two opens X_MainActivity on top of this screen without
 * finishing it, so Back from home returns here. Each tap starts a new X_MainActivity.
 */
package com.belnenia.videodownlodr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belnenia.videodownlodr.activity.X_MainActivity;

public class X_Start_ActivityTWO extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_start_two);
        findViewById(R.id.start_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(X_Start_ActivityTWO.this, X_MainActivity.class));
            }
        });
    }
}
