package com.teltedex.eggine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	// A unit square around the origin, drawn as a strip, and the texture's corners on it.
	private static final FloatBuffer quad = buffer(new float[] { -0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f });
	private static final FloatBuffer coords = buffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });

	public Bitmap bitmap;
	public int width, height;
	private int[] glId = new int[1];
	private int glContext = 0;

	public Texture (Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Kept at the file's own size: the game measures sprites in playfield pixels.
		options.inScaled = false;
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	/**
	 * Draws the texture on the unit square; made in GL on first use, and again in a new GL context.
	 */
	public void draw (GL10 gl) {
		if (glContext != Eggine.getShared().glContext) {
			glContext = Eggine.getShared().glContext;
			gl.glGenTextures(1, glId, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, glId[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, glId[0]);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static FloatBuffer buffer (float[] values) {
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}
}
