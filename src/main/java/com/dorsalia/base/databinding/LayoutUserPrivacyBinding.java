/*
 * Binds the layout_user_privacy layout: a RelativeLayout root with a plain View called line and
 * four TextViews, each kept in a final field. inflate creates the tree, and bind looks up all five
 * children by id. The object exists only once every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package com.dorsalia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsalia.base.R;

public final class LayoutUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any view carrying the line id satisfies bind's lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotUse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  private LayoutUserPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvNotUse, @NonNull TextView tvTitle,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.line = line;
    this.tvContent = tvContent;
    this.tvNotUse = tvNotUse;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root comes back for bind. When attachToParent is true the
    // root is added to the parent next, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPrivacyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The five lookups run in the order line, tv_content, tv_not_use, tv_title, tv_use. The first
    // null breaks out with id still holding that view's id, so a tree missing both tv_title and
    // tv_use reports tv_title.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_use;
      TextView tvNotUse = rootView.findViewById(id);
      if (tvNotUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      return new LayoutUserPrivacyBinding((RelativeLayout) rootView, line, tvContent, tvNotUse,
          tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
