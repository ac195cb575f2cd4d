// View binding for res/layout/fragment_on_boarding_phone.xml, written as the generated one looks.
package com.drasavan.liveiptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.drasavan.liveiptv.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed access to the onboarding screen's start button, pager and dot tabs, all required;
 * instances come only from bind.
 */
public final class FragmentOnBoardingPhoneBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final ViewPager onboardingViewPager;

  @NonNull
  public final TabLayout tabDots;

  private FragmentOnBoardingPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button getStarted, @NonNull ViewPager onboardingViewPager,
      @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.onboardingViewPager = onboardingViewPager;
    this.tabDots = tabDots;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the returned root is the inflated layout even
    // when attaching.
    View root = inflater.inflate(R.layout.fragment_on_boarding_phone, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that leaving the block early reports exactly the view that
    // failed, checked in the order getStarted, pager, tabDots.
    missingId: {
      id = R.id.getStarted;
      Button getStarted = rootView.findViewById(id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.onboardingViewPager;
      ViewPager onboardingViewPager = rootView.findViewById(id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentOnBoardingPhoneBinding((LinearLayout) rootView, getStarted,
          onboardingViewPager, tabDots);
    }
    // Builds the failure message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
