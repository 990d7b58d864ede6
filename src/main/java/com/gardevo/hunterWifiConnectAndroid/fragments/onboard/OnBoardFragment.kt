/*
 * Runs a three-slide onboarding pager and leaves it for the main screen. onViewCreated gathers the
 * layout's views into a PagerBinding, builds the slides adapter from string and drawable
 * resources, and registers a page-change callback that sets the counter, the button label and the
 * toolbar back arrow for each page. The next button and the back arrow go to listener classes,
 * while the skip menu item navigates straight to the main fragment. The binding field is set only
 * from onViewCreated until onDestroyView, so code that reads it with !! must run in that window.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.onboard

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.core.logging.Logger
import app.binding.PagerBinding
import app.onboard.pager.OnBoardNextClickListener
import app.onboard.pager.OnBoardPreviousClickListener
import app.onboard.pager.slides.OnBoardSlidesAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.data.model.OnBoardData

class OnBoardFragment : Fragment(R.layout.fragment_onboard_viewpager_parent) {

    var binding: PagerBinding? = null

    var adapter: OnBoardSlidesAdapter? = null

    /**
     * Inside apply the receiver is the toolbar, so resources are the toolbar's; the icon and a new
     * back listener are set again on every selection of page 1 or 2.
     */
    private fun setupToolbar() = binding!!.toolbar.apply {
        navigationIcon =
            resources.getDrawable(R.drawable.ic_arrow_back, null)
        setNavigationOnClickListener(OnBoardPreviousClickListener(binding!!))
    }

    /**
     * Returns true for the skip item after navigating; any other item goes to the Fragment
     * default, which reports it as not handled.
     */
    private fun handleMenuItem(item: MenuItem): Boolean =
        if (item.itemId == R.id.skip_item) {
            navigateToMain(); true
        } else super.onOptionsItemSelected(item)

    fun navigateToMain() {
        // Before the view exists or after onDestroyView there is nothing to navigate from, so the
        // call does nothing.
        val view = view ?: return
        // Navigation throws if the current destination has no such action, for example on a
        // repeated tap after leaving; the failure is only logged, with the thread name.
        try {
            Navigation.findNavController(view).navigate(R.id.action_onBoardFragment_to_mainFragment)
        } catch (e: Exception) {
            val message = "failed to go to destination | $e"
            Logger.debug("thread ${Thread.currentThread().name} | go : $message")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up a view of the layout, failing with the view's resource name when it is absent
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments are positional, so their order must match PagerBinding's constructor.
        binding = PagerBinding(
            (view as ConstraintLayout),
            findRequired<ViewPager2>(R.id.onBoardingParentContainer),
            findRequired<Guideline>(R.id.onBoardingParentGuidelineBottom),
            findRequired<Guideline>(R.id.onBoardingParentGuidelineLeft),
            findRequired<Guideline>(R.id.onBoardingParentGuidelineRight),
            findRequired<MaterialButton>(R.id.onBoardingParentNextBtn),
            findRequired<MaterialTextView>(R.id.onBoardingParentPositionCounter),
            findRequired<LinearProgressIndicator>(R.id.onBoardingParentProgressBar),
            findRequired<MaterialToolbar>(R.id.onBoardingParentToolbar),
        )

        adapter = OnBoardSlidesAdapter(
            listOf(
                OnBoardData(
                    resources.getString(R.string.on_board_convenience_title),
                    resources.getString(R.string.on_board_convenience_new_subtitle),
                    R.drawable.onboard_convenience
                ),
                OnBoardData(
                    resources.getString(R.string.on_board_compatibility_title),
                    resources.getString(R.string.on_board_compatibility_subtitle),
                    R.drawable.onboard_quote
                ),
                OnBoardData(
                    resources.getString(R.string.on_board_control_new_title),
                    resources.getString(R.string.on_board_control_new_subtitle),
                    R.drawable.onboard_knowledge
                )
            )
        )

        // A non-null local copy, captured by the callback below, so the callback does not read the
        // nullable field.
        val binding = binding!!
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The counter texts assume three pages; a new slide needs its own branch, since
                // any other position changes nothing.
                when (position) {
                    0 -> {
                        binding.textView.text = "1/3"
                        binding.button.text = getString(R.string.next_)
                        // The first page has no previous page, so the back arrow is removed.
                        binding.toolbar.navigationIcon = null
                    }

                    1 -> {
                        binding.textView.text = "2/3"
                        binding.button.text = getString(R.string.next_)
                        setupToolbar()
                    }

                    2 -> {
                        binding.textView.text = "3/3"
                        binding.button.text = getString(R.string.done_)
                        setupToolbar()
                    }

                    else -> Unit
                }
            }
        })

        binding.button.setOnClickListener(OnBoardNextClickListener(this))
        binding.toolbar.apply {
            // The menu is inflated for each new view; the skip item's id is the one handleMenuItem
            // checks.
            inflateMenu(R.menu.menu_onboard)
            setOnMenuItemClickListener(::handleMenuItem)
        }
    }

    companion object { const val startPosition = 0 }
}
