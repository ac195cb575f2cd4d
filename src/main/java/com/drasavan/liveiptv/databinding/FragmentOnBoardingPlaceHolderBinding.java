// View binding for res/layout/fragment_on_boarding_place_holder.xml, written as the generated one
// looks.
package com.drasavan.liveiptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.drasavan.liveiptv.R;

/**
 * Binding for one onboarding page's title, description and image; all three are required and
 * resolved in bind.
 */
public final class FragmentOnBoardingPlaceHolderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private: only bind, after finding every view, constructs one.
   */
  private FragmentOnBoardingPlaceHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching is done below, which
    // keeps the inflated view as what bind receives.
    View root = inflater.inflate(R.layout.fragment_on_boarding_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingPlaceHolderBinding bind(@NonNull View rootView) {
    // The last id assigned before a null lookup is the one reported, so the description is checked
    // first, then the image, then the title.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout for this cast to succeed.
      return new FragmentOnBoardingPlaceHolderBinding((LinearLayout) rootView, description, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with its resource name rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
