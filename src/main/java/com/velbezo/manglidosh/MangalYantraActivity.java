/*
 * Screen that shows the mangal_yantra layout and requests a banner ad into its adview as soon as
 * it is created.
 */
package com.velbezo.manglidosh;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MangalYantraActivity extends Activity {


	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mangal_yantra);
		
		 // The layout must contain adview, or findViewById returns null here.
		 AdView mAdView = (AdView) findViewById(R.id.adview);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
	}

		
}
