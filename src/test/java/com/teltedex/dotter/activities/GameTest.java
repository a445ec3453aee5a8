/*
 * Drives GameActivity under Robolectric through taps, saved-state bundles and frames stepped with
 * Frames.after. The checks cover how balls are placed, moved and wrapped, when the game ends, and
 * that state survives recreation. Ball state is read back from the saved balls string.
 */
package com.teltedex.dotter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.teltedex.dotter.R;
import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Each test gets a freshly created, started and resumed game.
     */
    private ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();

    private void tap(float x, float y) {
        View surface = game.get().findViewById(R.id.surfaceview);
        // The inverse of the activity's scaling, so that tests give x and y in playfield units
        // whatever the view's size.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                x * surface.getWidth() / Eggine.WIDTH, y * surface.getHeight() / Eggine.HEIGHT, 0));
    }

    private Bundle saved() {
        Bundle state = new Bundle();
        game.saveInstanceState(state);
        return state;
    }

    /** Each ball as direction, x, y. */
    private float[][] balls() {
        String[] lines = saved().getString("balls").split("\n");
        float[][] balls = new float[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            String[] parts = lines[i].split(",");
            balls[i] = new float[] { Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]) };
        }
        return balls;
    }

    private static float[] drawnAt(ArrayList<float[]> frame, float x, float y) {
        for (float[] sprite : frame) {
            // Frame entries start with x and y, and the 0.01 tolerance absorbs float rounding;
            // null comes back when nothing is drawn there.
            if (Math.abs(sprite[0] - x) < 0.01 && Math.abs(sprite[1] - y) < 0.01) return sprite;
        }
        return null;
    }

    @Test
    public void mainScreenButtonsStartTheGameAndTheScores() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.findViewById(R.id.new_game).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.scores).performClick();
        Intent scores = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreScreen.class.getName(), scores.getComponent().getClassName());
        assertEquals(null, scores.getExtras());
    }

    @Test
    public void tapsAddBallsThatMoveInTheArrowsDirectionAndTurnTheArrows() {
        tap(100, 200);
        tap(200, 300);
        float[][] balls = balls();
        // The first ball takes the starting direction, 0, and the second takes the next one; after
        // two taps the saved direction is 2.
        assertEquals(0, balls[0][0], 0); // LEFT
        assertEquals(100, balls[0][1], 0.1);
        assertEquals(200, balls[0][2], 0.1);
        assertEquals(1, balls[1][0], 0); // UP
        assertEquals(2, saved().getInt("direction"));
        // Two -90 degree steps: the small arrow in the header points right.
        assertEquals(180, drawnAt(Frames.after(0), 285, 18)[2], 0.01);

        ArrayList<float[]> frame = Frames.after(1000);
        balls = balls();
        // After one second, the left-moving ball has gone 75 playfield units from x = 100.
        assertEquals(100 - 75, balls[0][1], 0.5);
        // The upward ball moves 75 * 504 / 344, about 109.9 units, so its y ends near 190.1.
        assertEquals(300 - 75 * 504f / 344f, balls[1][2], 0.5);
        // The big arrow's hint shows again after 500 ms.
        assertTrue(drawnAt(frame, 160, 240)[3] > 0);
    }

    @Test
    public void aBallThatCrossesAnEdgeComesBackOnTheOtherSide() {
        tap(10, 100);
        Frames.after(1000);
        // 10 - 75 is past the left edge, so it moves on by 320 + 24.
        assertEquals(10 - 75 + 344, balls()[0][1], 0.5);
    }

    @Test
    public void twoBallsThatMeetEndTheGameWithTheScore() {
        tap(100, 100);
        tap(110, 100);
        tap(300, 400);
        // One short frame runs the collision check that ends the game; the next two seconds let
        // the delayed start of the score screen run.
        Frames.after(16);
        Frames.after(2000);
        Intent next = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(ScoreScreen.class.getName(), next.getComponent().getClassName());
        // The score is the ball count: all three balls, including the one far from the collision.
        assertEquals(3, next.getIntExtra("score", 0));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void aRecreatedGameHasItsBallsAndDirectionBack() {
        tap(50, 100);
        tap(250, 300);
        tap(150, 400);
        String balls = saved().getString("balls");
        game.recreate();
        assertEquals(balls, saved().getString("balls"));
        // Three taps step the direction from 0 to 3, and recreation restores it.
        assertEquals(3, saved().getInt("direction"));
    }
}
