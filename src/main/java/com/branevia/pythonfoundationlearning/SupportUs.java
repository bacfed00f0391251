/*
 * Shows the support screen from its layout and keeps the one button disabled, so the screen opens
 * with that button switched off.
 */
package com.branevia.pythonfoundationlearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class SupportUs extends AppCompatActivity {
 Button supportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_us);


        // The cast assumes supportBtn in activity_support_us is a Button; if the layout lacks that
        // id, findViewById returns null and setEnabled throws.
        supportButton = (Button)findViewById(R.id.supportBtn);
        supportButton.setEnabled(false);
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }
}
