/* Stand-in for Facebook Audience Network (see StandIn): what every ad kind is. */
package com.facebook.ads;

public interface Ad {
}
