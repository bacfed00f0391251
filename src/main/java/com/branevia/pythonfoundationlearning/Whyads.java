/*
 * Opens a screen that only inflates the activity_whyads layout, with no state or view setup done
 * in code.
 */
package com.branevia.pythonfoundationlearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Whyads extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whyads);
    }
}
