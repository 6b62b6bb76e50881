/*
 * Static fields shared across screens; the HanumanChalisa and Mangal screens set isBack on Back.
 */
package com.velbezo.manglidosh;

public class Config {

	public static Boolean isSubmit = false;
	public static Boolean isBack = false;
	public static int adCount = 0;
	
}
