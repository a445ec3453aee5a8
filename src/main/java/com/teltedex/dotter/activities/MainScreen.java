/*
 * Opening screen: on top of the shared setup it shows the main layout, whose two buttons open a
 * new game or the score screen; neither intent carries any extras.
 */
package com.teltedex.dotter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltedex.dotter.R;

public class MainScreen extends DotterBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        findViewById(R.id.new_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreen.this, GameActivity.class));
            }
        });
        findViewById(R.id.scores).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreen.this, ScoreScreen.class));
            }
        });
    }

    @Override
    public String getTrackingName() {
        return "/main";
    }
}
