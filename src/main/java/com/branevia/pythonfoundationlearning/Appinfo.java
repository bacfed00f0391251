/*
 * Activity that only inflates the app-info layout, with no state and no input handling.
 */
package com.branevia.pythonfoundationlearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Appinfo extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appinfo);
    }
}
