/*
 * Wraps the activity_main layout: a LinearLayout root holding the FragmentContainerView under
 * nav_host_fragment and a plain view under status_bar_fix. The inflate overloads produce the root
 * and pass it to bind, which looks up both ids in turn and builds the binding only if both are
 * present.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dorsalia.sweetly.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Typed as View, so any view class under status_bar_fix satisfies the lookup.
   */
  @NonNull
  public final View statusBarFix;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull View statusBarFix) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.statusBarFix = statusBarFix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root itself is returned; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // nav_host_fragment is checked first, so when both ids are absent the message names only
    // nav_host_fragment.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.status_bar_fix;
      View statusBarFix = rootView.findViewById(id);
      if (statusBarFix == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, navHostFragment, statusBarFix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
