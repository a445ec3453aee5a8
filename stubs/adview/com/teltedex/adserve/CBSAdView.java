// Stand-in for the ad service's banner view, which is not rebuilt here: a View that shows nothing.
package com.teltedex.adserve;

import android.content.Context;
import android.view.View;

public class CBSAdView extends View {
	public CBSAdView(Context context) {
		super(context);
	}
}
