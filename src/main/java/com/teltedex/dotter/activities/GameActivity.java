/*
 * Runs one round of the game on a GL surface that the shared engine renders. Each tap adds a ball
 * at the touched playfield point, moving in the big arrow's current direction, and then turns both
 * header arrows on. The engine calls run after every update, and the first collision that the
 * manager reports stops all input, calls explode and, two seconds later, opens the score screen
 * with the ball count. Balls and direction survive recreation through the saved bundle.
 */
package com.teltedex.dotter.activities;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.teltedex.dotter.Ball;
import com.teltedex.dotter.BigArrow;
import com.teltedex.dotter.CollisionManager;
import com.teltedex.dotter.Layers;
import com.teltedex.dotter.R;
import com.teltedex.dotter.SmallArrow;
import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.Textures;

public class GameActivity extends DotterBaseActivity implements View.OnTouchListener, Runnable {
    private GLSurfaceView surface;
    private CollisionManager collisions = new CollisionManager();
    private SmallArrow smallArrow;
    private BigArrow bigArrow;
    private boolean gameOver = false;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        surface = findViewById(R.id.surfaceview);
        surface.setRenderer(egg);
        surface.setOnTouchListener(this);
        // newGame runs first so that the arrows exist before the saved direction is set on them;
        // both arrows get the same value.
        newGame();
        if (savedInstanceState != null) {
            collisions.loadState(savedInstanceState.getString("balls"));
            smallArrow.setDirection(savedInstanceState.getInt("direction"));
            bigArrow.setDirection(savedInstanceState.getInt("direction"));
        }
    }

    public void newGame() {
        // Held because the GL thread updates and draws under this same lock.
        synchronized (egg) {
            egg.clear();
            collisions.clear();
            egg.addSprite(new Sprite(160, 240, Textures.get(R.drawable.app_bg_ingame)), Layers.BACKGROUND);
            egg.addSprite(new Sprite(160, 18, Textures.get(R.drawable.header_bg)), Layers.HEADER);
            smallArrow = new SmallArrow();
            egg.addSprite(smallArrow, Layers.HEADER);
            bigArrow = new BigArrow();
            egg.addSprite(bigArrow, Layers.HEADER);
            // Makes run execute after each engine update, on the GL thread with the engine's lock
            // held.
            egg.onUpdate = this;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !gameOver) {
            // Scales view pixels to the 320 x 480 playfield: on a 640-wide view, a tap at x = 200
            // gives 100.
            float x = event.getX() * Eggine.WIDTH / v.getWidth();
            float y = event.getY() * Eggine.HEIGHT / v.getHeight();
            synchronized (egg) {
                Ball ball = new Ball(x, y, bigArrow.getDirection());
                egg.addSprite(ball, Layers.CIRCLES);
                collisions.addBall(ball);
                smallArrow.nextDirection();
                bigArrow.nextDirection();
            }
        }
        return true;
    }

    /**
     * Runs after each engine update: the first collision ends the game.
     */
    @Override
    public void run() {
        if (!gameOver && collisions.checkForCollisions()) {
            // The Handler was made on the UI thread, so the delayed start runs there even though
            // run is called from the GL thread.
            gameOver = true;
            collisions.explode();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(GameActivity.this, ScoreScreen.class);
                    intent.putExtra("score", collisions.getNumBalls());
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("balls", collisions.getState());
        outState.putInt("direction", bigArrow.getDirection());
    }

    @Override
    public void onResume() {
        super.onResume();
        surface.onResume();
    }

    @Override
    public void onPause() {
        surface.onPause();
        super.onPause();
    }

    @Override
    public String getTrackingName() {
        return "/game";
    }
}
