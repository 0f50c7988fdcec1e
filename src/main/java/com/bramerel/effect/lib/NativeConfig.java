/*
 * Holds shared constants; urlGetFrameByPosition is a public, non-final char array, so any code can
 * replace or edit it.
 */
package com.bramerel.effect.lib;

public class NativeConfig {
	public static final String FOLDER_NAME = "Selfie Camera HD";
	public static final int  CELL_NUMBER = 1;
	public static char [] urlGetFrameByPosition = {'p','h','o','t','o','_','f','r','a','m','e','_','l','o','v','e','_','G','e','t','_','F','r','a','m','e'};
	
	
}
