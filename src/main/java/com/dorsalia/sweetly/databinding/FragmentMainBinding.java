/*
 * Binds the main fragment layout: a root ConstraintLayout holding ten required views. These are
 * the ImageViews homeBg and settingsIv, a ConstraintLayout, a HorizontalScrollView, four
 * ShapeableImageViews, a RecyclerView and a SmartRefreshLayout. The inflate overloads build the
 * tree and call bind, which looks up the ten ids in order and throws naming the first absent one.
 * Every public field is therefore non-null once construction returns.
 */
package com.dorsalia.sweetly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsalia.sweetly.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeBg;

  @NonNull
  public final ConstraintLayout homeTopLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final ShapeableImageView zendaRixIv;

  @NonNull
  public final RecyclerView iconDataRv;

  @NonNull
  public final ShapeableImageView makeShortcutIv;

  @NonNull
  public final ShapeableImageView qqThemeIv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView settingsIv;

  @NonNull
  public final ShapeableImageView weChatThemeIv;

  /**
   * Arguments are positional, and four share the type ShapeableImageView. The order here must keep
   * matching the call in bind, or those fields would silently hold the wrong views.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeBg,
      @NonNull ConstraintLayout homeTopLayout, @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull ShapeableImageView zendaRixIv, @NonNull RecyclerView iconDataRv,
      @NonNull ShapeableImageView makeShortcutIv, @NonNull ShapeableImageView qqThemeIv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView settingsIv,
      @NonNull ShapeableImageView weChatThemeIv) {
    this.rootView = rootView;
    this.homeBg = homeBg;
    this.homeTopLayout = homeTopLayout;
    this.horizontalScrollview = horizontalScrollview;
    this.zendaRixIv = zendaRixIv;
    this.iconDataRv = iconDataRv;
    this.makeShortcutIv = makeShortcutIv;
    this.qqThemeIv = qqThemeIv;
    this.refreshLayout = refreshLayout;
    this.settingsIv = settingsIv;
    this.weChatThemeIv = weChatThemeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, when given, only shapes the root's layout
    // params. The manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      // Lookups follow the order of the id names, and home_bg is checked first. When several views
      // are missing, the earliest one in this sequence is reported.
      id = R.id.home_bg;
      ImageView homeBg = rootView.findViewById(id);
      if (homeBg == null) {
        break missingId;
      }

      id = R.id.home_top_layout;
      ConstraintLayout homeTopLayout = rootView.findViewById(id);
      if (homeTopLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = rootView.findViewById(id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      // This id is not named after the field it fills, zendaRixIv, so match the field to the
      // layout by this id, not by the field name.
      id = R.id.hua_wei_theme_iv;
      ShapeableImageView zendaRixIv = rootView.findViewById(id);
      if (zendaRixIv == null) {
        break missingId;
      }

      id = R.id.icon_data_rv;
      RecyclerView iconDataRv = rootView.findViewById(id);
      if (iconDataRv == null) {
        break missingId;
      }

      id = R.id.make_shortcut_iv;
      ShapeableImageView makeShortcutIv = rootView.findViewById(id);
      if (makeShortcutIv == null) {
        break missingId;
      }

      id = R.id.qq_theme_iv;
      ShapeableImageView qqThemeIv = rootView.findViewById(id);
      if (qqThemeIv == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is camel case, refreshLayout, so the layout must
      // declare it with that exact spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settings_iv;
      ImageView settingsIv = rootView.findViewById(id);
      if (settingsIv == null) {
        break missingId;
      }

      id = R.id.we_chat_theme_iv;
      ShapeableImageView weChatThemeIv = rootView.findViewById(id);
      if (weChatThemeIv == null) {
        break missingId;
      }

      // Reached only when all ten lookups passed. The cast then requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentMainBinding((ConstraintLayout) rootView, homeBg, homeTopLayout,
          horizontalScrollview, zendaRixIv, iconDataRv, makeShortcutIv, qqThemeIv, refreshLayout,
          settingsIv, weChatThemeIv);
    }
    // Resolves the numeric id to its package:id/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
