/*
 * PrefManager's first-launch flag decides the path; tapping the start button clears it, so later
 * launches skip the screen.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Shows the welcome screen on the first launch only; its button, and every later launch, go on to
 * Login.
 */
public class WelcomeActivity extends AppCompatActivity {
    Button startButton;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(this);
        if (!prefManager.isFirstTimeLaunch()) {
            launchLogin();
            // Returning here skips setContentView and the button setup for a screen that is
            // already leaving.
            return;
        }
        setContentView(R.layout.activity_welcome);

        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before leaving, so the next launch takes the branch above.
                prefManager.setFirstTimeLaunch(false);
                launchLogin();
            }
        });
    }

    private void launchLogin() {
        startActivity(new Intent(this, Login.class));
        // finish() takes the welcome screen off the back stack, so back from Login does not return
        // to it.
        finish();
    }
}
