package com.drasavan.liveiptv.phone.view.onboarding;

import android.os.Bundle;

import com.drasavan.liveiptv.R;

import e.m.b.e_2;

public class OnboardingPhoneActivity extends e_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_phone);
    }
}
