/*
 * Binds the settings dialog: a root ConstraintLayout plus fourteen required views. Ten of them
 * form five ImageView and ConstraintLayout pairs that share a name prefix; the rest are a
 * FontTextView, two more ImageViews and a LinearLayout. Both inflate methods route through bind.
 * bind resolves the fourteen ids one by one and throws on the first absent one, so the private
 * constructor only ever receives non-null views.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsalia.base.view.FontTextView;
import com.dorsalia.sweetly.R;

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView appVersionTv;

  @NonNull
  public final ImageView checkUpdateIv;

  @NonNull
  public final ConstraintLayout checkUpdateLayout;

  @NonNull
  public final ImageView closeDialogIv;

  @NonNull
  public final ImageView feedbackIv;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ImageView helperIv;

  @NonNull
  public final ConstraintLayout helperLayout;

  /**
   * Bound from the id named just layout. The lookup assigns to a LinearLayout, so a view of
   * another type under that id gives a ClassCastException.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView privacyPolicyIv;

  @NonNull
  public final ConstraintLayout privacyPolicyLayout;

  @NonNull
  public final ImageView qqIv;

  @NonNull
  public final ConstraintLayout qqLayout;

  @NonNull
  public final ImageView topBg;

  /**
   * bind passes these arguments by position, and many share the type ImageView or
   * ConstraintLayout. Swapping two of the same type would still compile and would bind the wrong
   * views to the fields.
   */
  private DialogSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView appVersionTv, @NonNull ImageView checkUpdateIv,
      @NonNull ConstraintLayout checkUpdateLayout, @NonNull ImageView closeDialogIv,
      @NonNull ImageView feedbackIv, @NonNull ConstraintLayout feedbackLayout,
      @NonNull ImageView helperIv, @NonNull ConstraintLayout helperLayout,
      @NonNull LinearLayout layout, @NonNull ImageView privacyPolicyIv,
      @NonNull ConstraintLayout privacyPolicyLayout, @NonNull ImageView qqIv,
      @NonNull ConstraintLayout qqLayout, @NonNull ImageView topBg) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.checkUpdateIv = checkUpdateIv;
    this.checkUpdateLayout = checkUpdateLayout;
    this.closeDialogIv = closeDialogIv;
    this.feedbackIv = feedbackIv;
    this.feedbackLayout = feedbackLayout;
    this.helperIv = helperIv;
    this.helperLayout = helperLayout;
    this.layout = layout;
    this.privacyPolicyIv = privacyPolicyIv;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.qqIv = qqIv;
    this.qqLayout = qqLayout;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; parent only supplies layout params for the root. When
    // attachToParent is true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      // Ids are tried in alphabetical order of name, from app_version_tv to top_bg, and the first
      // absent one is reported. A layout missing both feedback_iv and top_bg reports feedback_iv.
      id = R.id.app_version_tv;
      FontTextView appVersionTv = rootView.findViewById(id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.check_update_iv;
      ImageView checkUpdateIv = rootView.findViewById(id);
      if (checkUpdateIv == null) {
        break missingId;
      }

      id = R.id.check_update_layout;
      ConstraintLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.close_dialog_iv;
      ImageView closeDialogIv = rootView.findViewById(id);
      if (closeDialogIv == null) {
        break missingId;
      }

      id = R.id.feedback_iv;
      ImageView feedbackIv = rootView.findViewById(id);
      if (feedbackIv == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      ConstraintLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.helper_iv;
      ImageView helperIv = rootView.findViewById(id);
      if (helperIv == null) {
        break missingId;
      }

      id = R.id.helper_layout;
      ConstraintLayout helperLayout = rootView.findViewById(id);
      if (helperLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_iv;
      ImageView privacyPolicyIv = rootView.findViewById(id);
      if (privacyPolicyIv == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      ConstraintLayout privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.qq_iv;
      ImageView qqIv = rootView.findViewById(id);
      if (qqIv == null) {
        break missingId;
      }

      id = R.id.qq_layout;
      ConstraintLayout qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups pass; a root that is not a ConstraintLayout then
      // fails with ClassCastException, not the missing-view error.
      return new DialogSettingsBinding((ConstraintLayout) rootView, appVersionTv, checkUpdateIv,
          checkUpdateLayout, closeDialogIv, feedbackIv, feedbackLayout, helperIv, helperLayout,
          layout, privacyPolicyIv, privacyPolicyLayout, qqIv, qqLayout, topBg);
    }
    // Converts the id left by the failed lookup into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
