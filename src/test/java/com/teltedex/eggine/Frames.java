package com.teltedex.eggine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs engine frames on a GL10 that records, for each sprite drawn, its x, y, GL angle and alpha.
 * No GL thread runs under Robolectric, so the tests advance the clock and run each frame.
 */
public class Frames implements InvocationHandler {
    private final ArrayList<float[]> drawn = new ArrayList<float[]>();
    private float[] current;

    /** The shared engine, emptied, with the app's context. */
    public static Eggine emptyEngine() {
        Eggine egg = Eggine.getShared();
        egg.setContext(RuntimeEnvironment.getApplication());
        egg.clear();
        egg.onUpdate = null;
        return egg;
    }

    public static ArrayList<float[]> after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Frames frames = new Frames();
        Eggine.getShared().onDrawFrame((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, frames));
        return frames.drawn;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glTranslatef")) current = new float[] { (Float) args[0], (Float) args[1], 0, 0 };
        if (method.getName().equals("glRotatef")) current[2] = (Float) args[0];
        if (method.getName().equals("glColor4f")) current[3] = (Float) args[3];
        if (method.getName().equals("glDrawArrays")) drawn.add(current);
        return null;
    }
}
