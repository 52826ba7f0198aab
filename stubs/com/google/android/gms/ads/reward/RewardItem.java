// Stand-in for the Google Mobile Ads SDK: the reward that a rewarded video earns.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
