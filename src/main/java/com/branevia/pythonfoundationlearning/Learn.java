/*
 * Shows the ten module names in a ListView and, on a tap, starts Lessonlist with the module number
 * in the "module" int extra.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the ten modules; a tap opens the module's lesson cards in Lessonlist.
 */
public class Learn extends AppCompatActivity {

    /**
     * Order matters: a row's list position is its index here, and that index plus one is the
     * module number sent on.
     */
    String moduleArray[] = {
            "Module 1", "Module 2", "Module 3", "Module 4", "Module 5",
            "Module 6", "Module 7", "Module 8", "Module 9", "Module 10"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);

        ListView listView = (ListView) findViewById(R.id.list_learn);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_code, moduleArray));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Lessonlist counts modules from 1.
                Intent intent = new Intent(Learn.this, Lessonlist.class);
                // Tapping the third row, "Module 3", gives position 2 and so sends 3.
                intent.putExtra("module", position + 1);
                startActivity(intent);
            }
        });
    }
}
