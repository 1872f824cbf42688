/*
 * Wraps a layout with a RelativeLayout root, exposing an image view, a ShapeableImageView, a
 * RecyclerView, a MaterialButton, a SubsamplingScaleImageView, a FontTextView and a title
 * ConstraintLayout. inflate creates the tree and bind looks up the seven ids in order. The private
 * constructor runs only after all of them resolve; otherwise bind throws naming the first missing
 * id.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorsalia.base.view.FontTextView;
import com.dorsalia.sweetly.R;

public final class ActivityZendaRixListBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout, so getRoot returns that class and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeableImageView helperCenterIv;

  /**
   * Looked up under an id whose resource entry name differs from this field's name, so a missing
   * view is reported under that entry, not as zendaRixRv.
   */
  @NonNull
  public final RecyclerView zendaRixRv;

  @NonNull
  public final MaterialButton jumpThemeApp;

  /**
   * Only the view is held; no image source is set by this class.
   */
  @NonNull
  public final SubsamplingScaleImageView othersStepIv;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final ConstraintLayout titleView;

  private ActivityZendaRixListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull ShapeableImageView helperCenterIv,
      @NonNull RecyclerView zendaRixRv, @NonNull MaterialButton jumpThemeApp,
      @NonNull SubsamplingScaleImageView othersStepIv, @NonNull FontTextView titleTv,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.helperCenterIv = helperCenterIv;
    this.zendaRixRv = zendaRixRv;
    this.jumpThemeApp = jumpThemeApp;
    this.othersStepIv = othersStepIv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZendaRixListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZendaRixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name does not follow the class name; this call determines which layout's
    // ids bind must find.
    View root = inflater.inflate(R.layout.activity_huawei_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZendaRixListBinding bind(@NonNull View rootView) {
    int id;
    // With back_iv and helper_center_iv found but the RecyclerView id absent, id holds that
    // RecyclerView id at the break and the four later lookups are skipped.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.helper_center_iv;
      ShapeableImageView helperCenterIv = rootView.findViewById(id);
      if (helperCenterIv == null) {
        break missingId;
      }

      id = R.id.hua_wei_theme_rv;
      RecyclerView zendaRixRv = rootView.findViewById(id);
      if (zendaRixRv == null) {
        break missingId;
      }

      id = R.id.jump_theme_app;
      MaterialButton jumpThemeApp = rootView.findViewById(id);
      if (jumpThemeApp == null) {
        break missingId;
      }

      id = R.id.others_step_iv;
      SubsamplingScaleImageView othersStepIv = rootView.findViewById(id);
      if (othersStepIv == null) {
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

      // Cast to RelativeLayout; any other root type throws ClassCastException here even though all
      // seven ids resolved.
      return new ActivityZendaRixListBinding((RelativeLayout) rootView, backIv, helperCenterIv,
          zendaRixRv, jumpThemeApp, othersStepIv, titleTv, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
