/*
 * Binds a dialog made of a FontTextView cancelTv, three ImageViews and a plain View underLine, all
 * under a root ConstraintLayout. The inflate overloads delegate to bind, which resolves the five
 * ids in order and throws naming the first missing one, so a returned binding has every field set.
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

public final class DialogSelectIconSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView cancelTv;

  @NonNull
  public final ImageView iconLocalSource;

  @NonNull
  public final ImageView iconThirdPartySource;

  @NonNull
  public final ImageView onlineIconSource;

  /**
   * Typed as plain View, so the lookup accepts whatever widget the layout puts under under_line;
   * only its presence is checked.
   */
  @NonNull
  public final View underLine;

  private DialogSelectIconSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView cancelTv, @NonNull ImageView iconLocalSource,
      @NonNull ImageView iconThirdPartySource, @NonNull ImageView onlineIconSource,
      @NonNull View underLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.iconLocalSource = iconLocalSource;
    this.iconThirdPartySource = iconThirdPartySource;
    this.onlineIconSource = onlineIconSource;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectIconSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectIconSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below; passing true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_select_icon_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectIconSourceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      FontTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.icon_local_source;
      ImageView iconLocalSource = rootView.findViewById(id);
      if (iconLocalSource == null) {
        break missingId;
      }

      id = R.id.icon_third_party_source;
      ImageView iconThirdPartySource = rootView.findViewById(id);
      if (iconThirdPartySource == null) {
        break missingId;
      }

      id = R.id.online_icon_source;
      ImageView onlineIconSource = rootView.findViewById(id);
      if (onlineIconSource == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = rootView.findViewById(id);
      if (underLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast then needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new DialogSelectIconSourceBinding((ConstraintLayout) rootView, cancelTv,
          iconLocalSource, iconThirdPartySource, onlineIconSource, underLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
