/*
 * Shows the fixed how-to-use layout and binds no views or listeners.
 */
package com.belnenia.videodownlodr;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class X_HowToUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_how_to_use);
    }
}
