/*
 * Shows the static activity_references layout as the References screen, which is opened from the
 * main menu.
 */
package com.branevia.pythonfoundationlearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class References extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references);
    }
}
