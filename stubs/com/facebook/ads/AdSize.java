/* Stand-in for Facebook Audience Network (see StandIn). */
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50
}
