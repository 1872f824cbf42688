/*
 * Wraps the activity_online_shortcut_icon layout, exposing an image view, a SlidingTabLayout2, a
 * FontTextView, a ConstraintLayout and a ViewPager2 under a ConstraintLayout root. Callers either
 * inflate it or pass an existing root to bind, then read the five public fields. bind checks each
 * id in order and either returns a complete binding or throws naming the first absent view.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorsalia.base.view.FontTextView;
import com.dorsalia.base.view.SlidingTabLayout2;
import com.dorsalia.sweetly.R;

public final class ActivityOnlineShortcutIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Only the view is exposed; bind does not connect this tab strip to viewPager.
   */
  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Held as inflated: no adapter or page setup happens in this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnlineShortcutIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull FontTextView titleTv, @NonNull ConstraintLayout titleView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineShortcutIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached, and its layout_ attributes are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineShortcutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_online_shortcut_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineShortcutIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If back_iv and tabLayout resolve but title_tv does not, the break leaves id at
      // R.id.title_tv, and title_view and view_pager are never searched.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout2 tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityOnlineShortcutIconBinding((ConstraintLayout) rootView, backIv, tabLayout,
          titleTv, titleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
