/*
 * Checks the score screen against a local HTTP score server that is started on loopback before
 * each test and stopped after it. Scores are put on the server through its submit URL; then the
 * screen is opened with or without a score extra. The tests run the main looper until the list,
 * dialog or toast appears.
 */
package com.teltedex.dotter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltedex.dotter.R;
import com.teltedex.dotter.utils.Utils;
import com.teltedex.eggine.Eggine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {
    /**
     * Taken from the dotter.api property when the class loads; if that property was already set,
     * setUp reuses its port.
     */
    private static String api = System.getProperty("dotter.api");
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // ScoreScreen reads the setting once, so every test's server takes the same free port.
        if (api == null) {
            // A socket on port 0 gets a free loopback port and is closed again at once, so the
            // server can bind that port.
            try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                api = "http://127.0.0.1:" + free.getLocalPort() + "/dotter/scores.php";
            }
            System.setProperty("dotter.api", api);
        }
        // Every test binds the same port taken from api, which the previous tearDown freed.
        server = ScoreServer.start(URI.create(api).getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void submit(String name, int score) throws Exception {
        String device = "device1";
        // confirm is Utils.md5 of the device, the word dotter and the score joined together, for
        // example device1dotter50 for a score of 50.
        try (InputStream in = new URL(api + "?platform=A&name=" + name + "&score=" + score + "&device=" + device
                + "&confirm=" + Utils.md5(device + "dotter" + score)).openStream()) {
            // Reading the whole reply means the server has handled the request before the test
            // goes on.
            in.readAllBytes();
        }
    }

    private static ScoreScreen open(int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreScreen.class);
        // A score of 0 or less sends no extra, as when the screen is opened from the main screen.
        if (score > 0) intent.putExtra("score", score);
        return Robolectric.buildActivity(ScoreScreen.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about ten seconds in all, running pending main-looper
        // tasks between checks so that posted results are delivered; it asserts the condition at
        // the end.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int colour(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void withNoScoreItShowsTheServersTopScores() throws Exception {
        submit("ann", 50);
        submit("bob", 70);
        ListView list = open(0).findViewById(R.id.score_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        // Rows are ranked by score, highest first, with the rank in front of the name.
        assertEquals("1. bob", text(first, R.id.username));
        assertEquals("70", text(first, R.id.score));
        assertEquals("A", text(first, R.id.platform));
        assertEquals(LocalDate.now().toString(), text(first, R.id.date));
        // Rows alternate between two background colours.
        assertEquals(Color.argb(0xFF, 29, 35, 48), colour(first));
        assertEquals(Color.argb(0xFF, 39, 45, 58), colour(list.getAdapter().getView(1, null, list)));
    }

    @Test
    public void submitKeepsTheNameAndShowsItsRankHighlighted() throws Exception {
        submit("ann", 50);
        ListView list = open(42).findViewById(R.id.score_list);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_username);
        // The field drops the space and the exclamation mark as they are typed.
        name.setText("b ob!");
        assertEquals("bob", name.getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        // Submitting saves the name in the engine's shared preferences.
        assertEquals("bob", Eggine.getShared().mPrefs.getString("username", ""));
        waitFor(() -> list.getAdapter().getCount() == 2);
        View mine = list.getAdapter().getView(1, null, list);
        assertEquals("2. bob", text(mine, R.id.username));
        // The row just submitted gets a lighter colour than the plain rows.
        assertEquals(Color.argb(255, 79, 85, 98), colour(mine));
    }

    @Test
    public void anEmptyNameSendsNothingAndCancelShowsTheTopScores() throws Exception {
        submit("ann", 50);
        ListView list = open(42).findViewById(R.id.score_list);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        // An empty name only shows a toast: the same dialog stays open and no new one appears.
        assertEquals("Invalid Username", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        dialog.findViewById(R.id.cancel).performClick();
        // Only the score submitted earlier is listed, so the empty name sent nothing.
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void withNoServerItSaysItFailed() throws Exception {
        // The server is stopped before the screen opens, so loading fails.
        server.stop(0);
        open(0);
        waitFor(() -> "Failed to load scores!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playAgainStartsAGameAndBackTheMainScreen() {
        ScoreScreen screen = open(42);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.play).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(MainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
