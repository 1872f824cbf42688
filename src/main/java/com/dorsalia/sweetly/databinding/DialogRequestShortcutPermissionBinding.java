/*
 * Binds the shortcut-permission request dialog: a root ConstraintLayout holding three
 * FontTextViews and two ImageViews, all required. The inflate overloads create the view tree and
 * hand it to bind. bind fills the private constructor's arguments one lookup at a time and stops
 * at the first null, so the class is never built with a partial set of views.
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

import com.dorsalia.base.view.FontTextView;
import com.dorsalia.sweetly.R;

public final class DialogRequestShortcutPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmToMakeShortcut;

  @NonNull
  public final FontTextView openPermissionTv;

  @NonNull
  public final FontTextView requestPermissionTv;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final ImageView virtualLine;

  /**
   * Private, so instances come only from bind, where each argument has already been checked for
   * null.
   */
  private DialogRequestShortcutPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmToMakeShortcut, @NonNull FontTextView openPermissionTv,
      @NonNull FontTextView requestPermissionTv, @NonNull FontTextView titleTv,
      @NonNull ImageView virtualLine) {
    this.rootView = rootView;
    this.confirmToMakeShortcut = confirmToMakeShortcut;
    this.openPermissionTv = openPermissionTv;
    this.requestPermissionTv = requestPermissionTv;
    this.titleTv = titleTv;
    this.virtualLine = virtualLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false, so the root gets that parent's layout params without
    // being added. The addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_shortcut_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestShortcutPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      // Views are checked in this order, from confirm_to_make_shortcut to virtual_line. The first
      // absent view ends the search and is the one reported.
      id = R.id.confirm_to_make_shortcut;
      ImageView confirmToMakeShortcut = rootView.findViewById(id);
      if (confirmToMakeShortcut == null) {
        break missingId;
      }

      id = R.id.open_permission_tv;
      FontTextView openPermissionTv = rootView.findViewById(id);
      if (openPermissionTv == null) {
        break missingId;
      }

      id = R.id.request_permission_tv;
      FontTextView requestPermissionTv = rootView.findViewById(id);
      if (requestPermissionTv == null) {
        break missingId;
      }

      // title_tv is also looked up in the shortcut-detail layout; each lookup is scoped to its own
      // root, so the shared name does not clash.
      id = R.id.title_tv;
      FontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.virtual_line;
      ImageView virtualLine = rootView.findViewById(id);
      if (virtualLine == null) {
        break missingId;
      }

      return new DialogRequestShortcutPermissionBinding((ConstraintLayout) rootView,
          confirmToMakeShortcut, openPermissionTv, requestPermissionTv, titleTv, virtualLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
