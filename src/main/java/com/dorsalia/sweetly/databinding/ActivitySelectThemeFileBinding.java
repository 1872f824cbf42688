/*
 * Wraps the activity_select_theme_file layout, exposing three image views, three FontTextViews and
 * a ConstraintLayout under a ConstraintLayout root. inflate produces the view tree and bind
 * resolves all seven ids in field order, so the private constructor only ever receives non-null
 * views. A missing id ends in an exception instead of a partial binding.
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

public final class ActivitySelectThemeFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * hintTv and restoreTv share the FontTextView type but are separate lookups; each must exist
   * under its own id.
   */
  @NonNull
  public final FontTextView hintTv;

  @NonNull
  public final FontTextView restoreTv;

  @NonNull
  public final ImageView selectFileIv;

  @NonNull
  public final ImageView themeTypeIv;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final ConstraintLayout titleView;

  private ActivitySelectThemeFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull FontTextView hintTv, @NonNull FontTextView restoreTv,
      @NonNull ImageView selectFileIv, @NonNull ImageView themeTypeIv,
      @NonNull FontTextView titleTv, @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.hintTv = hintTv;
    this.restoreTv = restoreTv;
    this.selectFileIv = selectFileIv;
    this.themeTypeIv = themeTypeIv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectThemeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectThemeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_theme_file, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectThemeFileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups. For example, with back_iv, hint_tv and
    // restore_tv present but select_file_iv absent, id is R.id.select_file_iv at the break and the
    // last three ids are never looked up.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      FontTextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.restore_tv;
      FontTextView restoreTv = rootView.findViewById(id);
      if (restoreTv == null) {
        break missingId;
      }

      id = R.id.select_file_iv;
      ImageView selectFileIv = rootView.findViewById(id);
      if (selectFileIv == null) {
        break missingId;
      }

      id = R.id.theme_type_iv;
      ImageView themeTypeIv = rootView.findViewById(id);
      if (themeTypeIv == null) {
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

      // Reaching here means all seven views exist; the cast still fails for a root that is not a
      // ConstraintLayout.
      return new ActivitySelectThemeFileBinding((ConstraintLayout) rootView, backIv, hintTv,
          restoreTv, selectFileIv, themeTypeIv, titleTv, titleView);
    }
    // The resource name of the failing id, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
