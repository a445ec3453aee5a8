/*
 * Starts the score server, points the dotter.api property at it, builds the main screen under
 * Robolectric and prints the text of every TextView in its window, depth first, each in brackets.
 */
package com.teltedex.dotter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedex.dotter.activities.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

/**
 * The start: MainScreen under Robolectric, with the score server stand-in on 127.0.0.1, printing
 * what the screen shows. Run with: mvn -q test -Dtest=DotterLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class DotterLauncher {
    @Test
    public void start() throws Exception {
        // The port the server actually bound is read back from its address, so the property names
        // a reachable URL.
        int port = ScoreServer.start(0).getAddress().getPort();
        System.setProperty("dotter.api", "http://127.0.0.1:" + port + "/dotter/scores.php");
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
