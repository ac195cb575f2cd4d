/*
 * Shows the phone onboarding screen by inflating activity_onboarding_phone as the content view.
 */
package com.drasavan.liveiptv.phone.view.onboarding;

import android.os.Bundle;

import com.drasavan.liveiptv.R;

import androidx.fragment.app.FragmentActivity;

public class OnboardingPhoneActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_phone);
    }
}
