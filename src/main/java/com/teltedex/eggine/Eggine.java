package com.teltedex.eggine;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.teltedex.eggine.emitters.SteadyEmitter;

import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine: it holds the sprites layer by layer and the emitters, updates them and, as the
 * GLSurfaceView's renderer, draws them on a 320 x 480 playfield with y growing downwards.
 * Touches come on the UI thread and frames on the GL thread, so both hold the engine's lock.
 */
public class Eggine implements GLSurfaceView.Renderer {
	public static final int WIDTH = 320;
	public static final int HEIGHT = 480;
	private static Eggine shared = new Eggine();

	public Context context;
	public Random rand = new Random();
	public SharedPreferences mPrefs;
	/** Run after each update step, with the engine's lock held. */
	public Runnable onUpdate;
	/** Counts GL contexts, so textures are made again after one is lost. */
	int glContext = 0;
	private TreeMap<Integer, ArrayList<Sprite>> layers = new TreeMap<Integer, ArrayList<Sprite>>();
	private ArrayList<SteadyEmitter> emitters = new ArrayList<SteadyEmitter>();

	public static Eggine getShared () { return shared; }

	public static long getTime () { return SystemClock.uptimeMillis(); }

	public void setContext (Context context) {
		this.context = context.getApplicationContext();
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	public synchronized void addSprite (Sprite sprite, int layer) {
		ArrayList<Sprite> sprites = layers.get(layer);
		if (sprites == null) {
			sprites = new ArrayList<Sprite>();
			layers.put(layer, sprites);
		}
		sprites.add(sprite);
	}

	public synchronized void addEmitter (SteadyEmitter emitter, int layer) {
		emitter.layer = layer;
		emitters.add(emitter);
	}

	public synchronized void removeEmitter (SteadyEmitter emitter) { emitters.remove(emitter); }

	/**
	 * Empties the engine for a new game. Its sprites are marked dead, which frees pooled particles.
	 */
	public synchronized void clear () {
		for (ArrayList<Sprite> sprites : layers.values()) {
			for (Sprite s : sprites) s.dead = true;
		}
		layers.clear();
		emitters.clear();
	}

	public synchronized void update () {
		for (int i = 0; i < emitters.size(); i++) emitters.get(i).update();
		for (ArrayList<Sprite> sprites : new ArrayList<ArrayList<Sprite>>(layers.values())) {
			for (int i = 0; i < sprites.size(); i++) sprites.get(i).updateMovement();
		}
		if (onUpdate != null) onUpdate.run();
		for (ArrayList<Sprite> sprites : layers.values()) {
			for (int i = sprites.size() - 1; i >= 0; i--) {
				if (sprites.get(i).dead) sprites.remove(i);
			}
		}
	}

	@Override
	public synchronized void onDrawFrame (GL10 gl) {
		update();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		for (ArrayList<Sprite> sprites : layers.values()) {
			for (int i = 0; i < sprites.size(); i++) sprites.get(i).draw(gl);
		}
	}

	@Override
	public void onSurfaceChanged (GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, WIDTH, HEIGHT, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public synchronized void onSurfaceCreated (GL10 gl, EGLConfig config) {
		glContext++;
		gl.glClearColor(0, 0, 0, 1);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
