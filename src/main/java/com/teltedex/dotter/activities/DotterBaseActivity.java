/*
 * Common setup for every screen: lock it to portrait, hand the activity to the shared engine, read
 * the device's Android ID, load the asset font and build an ad view; each resume logs the
 * subclass's tracking name.
 */
package com.teltedex.dotter.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.teltedex.adserve.CBSAdView;
import com.teltedex.eggine.Eggine;

public abstract class DotterBaseActivity extends Activity {
    protected Eggine egg;
    protected String device;
    protected Typeface bauhaus;
    protected View ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        egg = Eggine.getShared();
        // Must come before any Textures.get call, which loads through the engine's context; the
        // engine keeps the application context, not this activity.
        egg.setContext(this);
        device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        bauhaus = Typeface.createFromAsset(getAssets(), "bauhaus.ttf");
        ad = new CBSAdView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics service is not part of this build: the page view is logged.
        Log.i("Dotter", "Page view: " + getTrackingName());
    }

    public abstract String getTrackingName();
}
