/*
 * Stand-in for the ad service's AdRequest: the ad service is not rebuilt here, so a request
 * carries nothing and only exists to be handed to AdView.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
