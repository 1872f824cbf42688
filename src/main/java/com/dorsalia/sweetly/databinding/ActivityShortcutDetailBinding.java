/*
 * Holds the shortcut-detail layout's root ConstraintLayout and its five required child views as
 * final fields. Both inflate methods end in bind. bind looks up each child by id and throws on the
 * first one that is missing, so a binding that is returned never holds a null view.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsalia.base.view.FontTextView;
import com.dorsalia.sweetly.R;

public final class ActivityShortcutDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final ConstraintLayout titleView;

  private ActivityShortcutDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull RecyclerView detailRv, @NonNull ImageView downloadIv,
      @NonNull FontTextView titleTv, @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.detailRv = detailRv;
    this.downloadIv = downloadIv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is done by hand below. Passing parent still
    // lets the root take layout params suited to that parent. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_shortcut_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutDetailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      // Lookups run in a fixed order, starting with back_iv. When several views are missing, the
      // message names the earliest one in this order.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.detail_rv;
      RecyclerView detailRv = rootView.findViewById(id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = rootView.findViewById(id);
      if (downloadIv == null) {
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

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new ActivityShortcutDetailBinding((ConstraintLayout) rootView, backIv, detailRv,
          downloadIv, titleTv, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
