/*
 * Only sets activity_onboarding_tv as its content; being a FragmentActivity, it can host fragments
 * that the layout declares.
 */
package com.drasavan.liveiptv.tv.view.onboarding;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drasavan.liveiptv.R;

public class OnboardingTVActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_tv);
    }
}
