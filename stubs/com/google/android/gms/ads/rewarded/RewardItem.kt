// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads.rewarded

/** The reward a user earned by watching a rewarded ad. */
class RewardItem
