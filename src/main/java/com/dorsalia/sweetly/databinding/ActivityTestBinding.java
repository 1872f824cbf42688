/*
 * Binds the test layout: its root ConstraintLayout plus one required ImageView, testView. inflate
 * builds the tree without attaching it, adds the root to parent by hand when asked, then calls
 * bind, which throws if testView is absent.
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

import com.dorsalia.sweetly.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView testView;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView testView) {
    this.rootView = rootView;
    this.testView = testView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw; otherwise parent is used
    // only for the root's layout params.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.test_view;
      ImageView testView = rootView.findViewById(id);
      if (testView == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, and the cast runs only once testView
      // has been found.
      return new ActivityTestBinding((ConstraintLayout) rootView, testView);
    }
    // Turns the numeric id into its full resource name, such as package:id/test_view, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
