/*
 * Binds the rotate_loading_view layout, exposing its FrameLayout root and one RotateLoadingView
 * child. inflate builds the tree and hands the root to bind, which finds the child by id and will
 * not build the binding if the child is absent.
 */
package com.dorsalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsalia.base.R;
import com.dorsalia.base.view.RotateLoadingView;

public final class RotateLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RotateLoadingView loading;

  private RotateLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull RotateLoadingView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attach set to false returns this layout's root, and
    // a true flag adds it below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rotate_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateLoadingViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.loading;
      RotateLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new RotateLoadingViewBinding((FrameLayout) rootView, loading);
    }
    // getResourceName converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
