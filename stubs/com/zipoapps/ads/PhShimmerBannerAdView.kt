/*
 * Stand-in for the helper library's banner view (see com.zipoapps.premiumhelper.d_2): an empty
 * frame, no ad.
 */
package com.zipoapps.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
