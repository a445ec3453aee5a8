package com.teltedex.eggine;

import android.graphics.PointF;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	/** The sprite's centre on the 320 x 480 playfield. */
	public PointF position;
	public Texture texture;
	public float width, height;
	public float alpha = 1, red = 1, green = 1, blue = 1;
	public float scaleX = 1, scaleY = 1;
	/** Degrees, counter-clockwise on screen. */
	public float rotation = 0;
	public boolean visible = true;
	/** A dead sprite leaves the engine at the end of the update. */
	public boolean dead = false;
	protected Eggine egg = Eggine.getShared();
	protected ArrayList<SpriteModifier> modifiers = new ArrayList<SpriteModifier>();

	public Sprite (float x, float y, Texture texture) {
		position = new PointF(x, y);
		this.texture = texture;
		if (texture != null) {
			width = texture.width;
			height = texture.height;
		}
	}

	public void rotate (float deg) { rotation += deg; }

	public void scale (float s) { scale(s, s); }

	public void scale (float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void moveBy (float dx, float dy) {
		position.x += dx;
		position.y += dy;
	}

	public void setRGBA (float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void addModifier (SpriteModifier m) {
		m.init(this);
		modifiers.add(m);
	}

	public void removeModifier (SpriteModifier m) { modifiers.remove(m); }

	public void updateMovement () {
		// By index, so a modifier may add another during its update; it runs in this same pass.
		for (int i = 0; i < modifiers.size(); i++) {
			SpriteModifier m = modifiers.get(i);
			if (!m.expired) m.onUpdate(this);
		}
		for (int i = modifiers.size() - 1; i >= 0; i--) {
			if (modifiers.get(i).expired) modifiers.remove(i);
		}
	}

	public void draw (GL10 gl) {
		if (!visible || texture == null) return;
		gl.glPushMatrix();
		gl.glTranslatef(position.x, position.y, 0);
		// y grows downwards, so a positive GL angle turns clockwise on screen.
		gl.glRotatef(-rotation, 0, 0, 1);
		gl.glScalef(scaleX * width, scaleY * height, 1);
		gl.glColor4f(red, green, blue, alpha);
		texture.draw(gl);
		gl.glPopMatrix();
		for (int i = 0; i < modifiers.size(); i++) modifiers.get(i).onDraw(this, gl);
	}
}
