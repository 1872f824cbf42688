/*
 * Wraps the activity_make_shortcut layout, exposing fourteen child views of a ConstraintLayout
 * root: six image views, three ConstraintLayouts, an EditText, a TextView, a FontTextView, a
 * ShapeableImageView and a ScrollView. The inflate overloads create the tree and hand it to bind,
 * which resolves each id in field order. It calls the private constructor only when every lookup
 * succeeded, and otherwise throws with the name of the first missing id.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsalia.base.view.FontTextView;
import com.dorsalia.sweetly.R;

public final class ActivityMakeShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView editAppIv;

  @NonNull
  public final EditText editShortcutLabelEt;

  @NonNull
  public final ConstraintLayout editShortcutLabelLayout;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView makeShortcutDone;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView selectAppIv;

  @NonNull
  public final ConstraintLayout selectAppLayout;

  @NonNull
  public final TextView selectedAppNameTv;

  /**
   * The local this lookup is assigned to has type ShapeableImageView, so a plain ImageView under
   * shortcut_select_image_iv makes bind fail with ClassCastException rather than yield null.
   */
  @NonNull
  public final ShapeableImageView shortcutSelectImageIv;

  /**
   * FontTextView comes from com.dorsalia.base.view; the element under title_tv must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Private so instances come only from bind, which passes views already checked non-null, in
   * field order.
   */
  private ActivityMakeShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView editAppIv,
      @NonNull EditText editShortcutLabelEt, @NonNull ConstraintLayout editShortcutLabelLayout,
      @NonNull ImageView hintIcon, @NonNull ImageView makeShortcutDone,
      @NonNull ImageView rightArrowIv, @NonNull ScrollView scrollView,
      @NonNull ImageView selectAppIv, @NonNull ConstraintLayout selectAppLayout,
      @NonNull TextView selectedAppNameTv, @NonNull ShapeableImageView shortcutSelectImageIv,
      @NonNull FontTextView titleTv, @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.editAppIv = editAppIv;
    this.editShortcutLabelEt = editShortcutLabelEt;
    this.editShortcutLabelLayout = editShortcutLabelLayout;
    this.hintIcon = hintIcon;
    this.makeShortcutDone = makeShortcutDone;
    this.rightArrowIv = rightArrowIv;
    this.scrollView = scrollView;
    this.selectAppIv = selectAppIv;
    this.selectAppLayout = selectAppLayout;
    this.selectedAppNameTv = selectedAppNameTv;
    this.shortcutSelectImageIv = shortcutSelectImageIv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its layout_ attributes are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call so the returned view is the inflated root; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_make_shortcut, parent, false);
    // parent must be non-null when attachToParent is true, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeShortcutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of the labelled block leaves id set to the
    // view that just failed.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.edit_app_iv;
      ImageView editAppIv = rootView.findViewById(id);
      if (editAppIv == null) {
        break missingId;
      }

      id = R.id.edit_shortcut_label_et;
      EditText editShortcutLabelEt = rootView.findViewById(id);
      if (editShortcutLabelEt == null) {
        break missingId;
      }

      id = R.id.edit_shortcut_label_layout;
      ConstraintLayout editShortcutLabelLayout = rootView.findViewById(id);
      if (editShortcutLabelLayout == null) {
        break missingId;
      }

      id = R.id.hint_icon;
      ImageView hintIcon = rootView.findViewById(id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.make_shortcut_done;
      ImageView makeShortcutDone = rootView.findViewById(id);
      if (makeShortcutDone == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = rootView.findViewById(id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so each id resolves wherever it
      // sits in the tree. If an id is duplicated, the first match found is used.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // For example, if the first eight ids resolve and select_app_iv does not, id equals
      // R.id.select_app_iv at the break and the remaining five ids are never searched.
      id = R.id.select_app_iv;
      ImageView selectAppIv = rootView.findViewById(id);
      if (selectAppIv == null) {
        break missingId;
      }

      id = R.id.select_app_layout;
      ConstraintLayout selectAppLayout = rootView.findViewById(id);
      if (selectAppLayout == null) {
        break missingId;
      }

      id = R.id.selected_app_name_tv;
      TextView selectedAppNameTv = rootView.findViewById(id);
      if (selectedAppNameTv == null) {
        break missingId;
      }

      id = R.id.shortcut_select_image_iv;
      ShapeableImageView shortcutSelectImageIv = rootView.findViewById(id);
      if (shortcutSelectImageIv == null) {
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

      // All fourteen views are non-null at this point; the root cast still requires a
      // ConstraintLayout.
      return new ActivityMakeShortcutBinding((ConstraintLayout) rootView, backIv, editAppIv,
          editShortcutLabelEt, editShortcutLabelLayout, hintIcon, makeShortcutDone, rightArrowIv,
          scrollView, selectAppIv, selectAppLayout, selectedAppNameTv, shortcutSelectImageIv,
          titleTv, titleView);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
