/*
 * Hilt-injected fragment that hands the fragment_main layout to MainFragmentBase. On view creation
 * it runs the base setup first and then binds the created view. On view destruction it only defers
 * to the base.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments

import android.os.Bundle
import android.view.View
import app.fragment.hilt.MainFragmentBase
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.databinding.FragmentMainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainFragment : MainFragmentBase(R.layout.fragment_main) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: FragmentMainBinding = FragmentMainBinding.bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
