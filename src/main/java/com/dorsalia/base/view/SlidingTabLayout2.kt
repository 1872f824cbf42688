package com.dorsalia.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The strip of tabs above a ViewPager2.
 */
class SlidingTabLayout2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs)
