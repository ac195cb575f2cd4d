/*
 * Shows phone onboarding as a ViewPager of pages built from string arrays and the TV fragment's
 * icons, with dot tabs tracking the current page. The get-started button appears once the last
 * page is reached. Pressing it stores that onboarding is done and finishes the activity with
 * RESULT_OK.
 */
package com.drasavan.liveiptv.phone.view.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.onboarding.OnBoardingPagerAdapter
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.databinding.FragmentOnBoardingPhoneBinding
import com.drasavan.liveiptv.tv.view.onboarding.OnBoardingTVFragment

class OnBoardingPhoneFragment : Fragment() {
    private lateinit var binding: FragmentOnBoardingPhoneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingPhoneBinding.inflate(inflater, container, false)

        val manager = childFragmentManager
        val titles = resources.getStringArray(R.array.onboarding_title)
        val descs = resources.getStringArray(R.array.onboarding_description)
        val icons = OnBoardingTVFragment.iconResIds
        val pagerAdapter = OnBoardingPagerAdapter(manager, titles, descs, icons)

        // The last-page check uses the icon count as the page count. With the six icons shown,
        // index 5 is the last page.
        val count = icons.size

        binding.tabDots.setupWithViewPager(binding.onboardingViewPager, true)
        binding.onboardingViewPager.adapter = pagerAdapter
        binding.onboardingViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The button is only ever made visible and never hidden again, so paging back from
                // the last page keeps it on screen.
                if (position == count - 1) binding.getStarted.visibility = View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.getStarted.setOnClickListener {
            requireContext().run {
                // Default shared preferences of the app
                getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE).run {
                    // Writing false under this key marks onboarding as finished. The TV fragment
                    // writes the same key.
                    edit().putBoolean("PREFERENCE_ON_BOARDING", false).apply()
                }
            }
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
