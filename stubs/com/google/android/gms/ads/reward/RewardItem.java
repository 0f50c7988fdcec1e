/* Stand-in for Google Mobile Ads (see com.google.android.gms.ads.StandIn): the granted reward. */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
