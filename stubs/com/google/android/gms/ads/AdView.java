/*
 * Stand-in for the ad service's banner view: a plain View that layouts inflate. It fetches and
 * shows no ad; loadAd only keeps the request it was given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	/** The last request given to loadAd, or null: shows whether the screen asked for its banner. */
	public AdRequest getRequest() {
		return request;
	}
}
