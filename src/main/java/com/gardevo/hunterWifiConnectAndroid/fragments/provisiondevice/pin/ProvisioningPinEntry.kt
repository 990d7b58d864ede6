/*
 * Gathers a row of PIN entry boxes, moves the cursor from box to box as single digits are typed,
 * and compares the first eight digits with the PIN that generateDevicePin derives from the device
 * bssid held in the shared provisioning view model. Boxes are collected and given listeners in
 * onResume only while entryBoxMutableList is empty. That list is emptied in onDestroyView, on
 * cancel and back, and before moving on. A match is stored in the view model and opens password
 * entry, either from the action button or when the last box gets a digit. A mismatch shows a toast
 * with the entered digits.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.textfield.TextInputEditText
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel

import app.binding.FragmentProvisioningEntryPinBinding
import app.wifi.setup.concatText as combinePinValue
import app.wifi.setup.DebugLog.log as debugLog
import app.wifi.setup.generateDevicePin
import app.wifi.setup.go
import app.wifi.setup.logMessage
import app.wifi.setup.readPinEntry
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ProvisioningPinEntry :
    Hilt_ProvisioningPinEntry(R.layout.fragment_provisioning_entry_pin) {
    private val provisioningViewModel by activityViewModels<ProvisioningSharedViewModel>()
    /**
     * Holds the boxes in the order they appear as direct children of rootLayout, and that order is
     * the digit order of the PIN; an empty list means the current view has not been wired yet.
     */
    private var entryBoxMutableList = mutableListOf<TextInputEditText>()
    private var inputManager: InputMethodManager? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView; viewBinding throws if it is read outside
     * that span.
     */
    private var _binding: FragmentProvisioningEntryPinBinding? = null
    private val viewBinding get() = _binding!!

    private var textBeforeChange: String? = null

    /**
     * Only direct children of rootLayout are checked, so a box nested inside another layout is not
     * collected.
     */
    private fun collectEditTexts() {
        viewBinding.rootLayout.children.forEach {
            if (it is TextInputEditText)
                entryBoxMutableList.add(it)
        }
    }

    /**
     * Two watchers are added to the box, and beforeTextChanged runs for all of a box's watchers
     * before any afterTextChanged, so the first watcher sees the value the second one recorded.
     */
    private fun setEntryBoxNavigation(box: TextInputEditText) {
        box.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(entryNumber: Editable?) {
                for (index in 0 until entryBoxMutableList.size) {
                    // The changed Editable is matched by identity against each box's editableText
                    // to find which box fired.
                    if (entryNumber === entryBoxMutableList[index].editableText) {
                        if ((entryNumber as Editable).isNotBlank()) {
                            // Example: a box holding 3 gets 5 typed after it, giving 35, and since
                            // the last char 5 differs from the old 3, only 5 is kept. Typing 3
                            // before an existing 5 also gives 35, but its last char equals the old
                            // 5, so the leading 3 is kept instead. Either setText fires this
                            // watcher again with one char, which takes the branch below.
                            if (entryNumber.length >= 2) {
                                val newEntry =
                                    entryNumber.toString()
                                        .substring(entryNumber.length - 1, entryNumber.length)
                                if (newEntry != textBeforeChange) entryBoxMutableList[index].setText(newEntry)
                                else {
                                    entryBoxMutableList[index].setText(
                                        entryNumber.toString().substring(0, entryNumber.length - 1)
                                    )
                                }
                            } else {
                                // A single digit in any box except the last moves focus to the
                                // next box and puts the cursor at its end.
                                if (index != entryBoxMutableList.size - 1) {
                                    entryBoxMutableList[index + 1].requestFocus()
                                    entryBoxMutableList[index + 1]
                                        .setSelection(entryBoxMutableList[index + 1].length())
                                } else {
                                    // validate pin entry and open pass entry pin
                                    if (!setUpPinEntryValidation()) {
                                        Toast.makeText(
                                            context,
                                            getString(
                                                R.string.info_invalid_pin,
                                                entryBoxMutableList.combinePinValue())
                                            , Toast.LENGTH_SHORT).show()
                                    } else {
                                        provisioningViewModel.setDevicePinCodeValue(
                                            entryBoxMutableList.combinePinValue()
                                        )
                                        // Emptying the list before leaving makes onResume collect
                                        // and wire the boxes again for the next view.
                                        entryBoxMutableList.clear()
                                        view?.go(
                                            R.id.action_provisioningPinEntry_to_provisioningPasswordEntry
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // remember the previous content to keep only the newly typed digit
        box.addTextChangedListener(object : TextWatcher {
            // This snapshot is taken before the change, and textBeforeChange is shared by all boxes.
            // afterTextChanged can then compare the new text against what this box held.
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                textBeforeChange = text.toString()
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProvisioningEntryPinBinding.bind(view)

        viewBinding.toolbar.inflateMenu(R.menu.menu_cancel)

        // The cancel item empties the list and returns to the intro screen; any other item goes to
        // onOptionsItemSelected.
        viewBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.cancel_item -> {
                    entryBoxMutableList.clear()

                    view.go(
                            R.id.action_provisioningPinEntry_to_introProvisioningFragment
                    )
                    true
                }
                else -> super.onOptionsItemSelected(it)
            }
        }

        // The navigation icon empties the list the same way and returns to the choice screen
        // instead.
        viewBinding.toolbar.setNavigationOnClickListener {
            entryBoxMutableList.clear()

            view.go(
                R.id.action_provisioningPinEntry_to_provisionChoiceFragment
            )
        }

        setUpPinEntryButton()
    }

    private fun setUpPinEntryButton() {
        // Runs the same check with the same outcomes as filling the last box, for a user who taps
        // the button instead.
        viewBinding.actionButton.setOnClickListener {
            if (!setUpPinEntryValidation()) {
                Toast.makeText(
                    context,
                    getString(
                        R.string.info_invalid_pin,
                        entryBoxMutableList.combinePinValue())
                    , Toast.LENGTH_SHORT).show()
            } else {
                provisioningViewModel.setDevicePinCodeValue(
                    entryBoxMutableList.combinePinValue()
                )
                entryBoxMutableList.clear()

                view?.go(
                    R.id.action_provisioningPinEntry_to_provisioningPasswordEntry
                )
            }
        }
    }

    private fun setKeyListener(index: Int) {
        // When delete is pressed down, focus moves to the previous box with the cursor at its end;
        // the first box has no previous box. Returning false leaves the event unconsumed.
        entryBoxMutableList[index].setOnKeyListener { view, keyCode, keyEvent ->

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val hasPrevious = index != 0
                    if (hasPrevious) {
                        entryBoxMutableList[index - 1].requestFocus()
                        entryBoxMutableList[index - 1]
                            .setSelection(entryBoxMutableList[index - 1].length())
                    }
                }
            }
            return@setOnKeyListener false
        }

        }

    private fun setListeners() {
        // open keyboard
        val inputMethodManager = context?.applicationContext?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        )

        // The stored pin is reset each time the view is set up, so a value from an earlier visit
        // is never carried forward.
        provisioningViewModel.setDevicePinCodeValue("")

        // Each box is cleared before its watchers are attached, so the clearing does not trigger
        // focus moves or validation.
        entryBoxMutableList.forEach { box ->
            box.text?.clear()
            setEntryBoxNavigation(box)
            setKeyListener(entryBoxMutableList.indexOf(box))
        }

        entryBoxMutableList.first().requestFocus()
        // If the service lookup gave null, the cast throws; any exception here is logged, and
        // focus stays on the first box.
        try {
            (inputMethodManager as InputMethodManager).showSoftInput(
                entryBoxMutableList.first(),
                0,
            )
            // inputManager is never assigned in this class, so this call only requests focus again.
            showSoftKeyboard()

        } catch (e: Exception) {
            "failed to set InputMethod".logMessage("setListeners")
        }
    }

    /**
     * Returns true only when there are at least eight boxes and the digits read from the first
     * eight equal generateDevicePin's result for the bssid. With fewer than eight boxes, it
     * returns false without reading them. If deviceWifiInfo has no value, a null bssid is passed.
     */
    private fun setUpPinEntryValidation(): Boolean {
        var showNextPage = false

        debugLog("entryBoxArray.size : ${entryBoxMutableList.size}",
            "setUpPinEntryValidation")
        if (entryBoxMutableList.size == 8) {
            debugLog("true | entryBoxArray.size : ${entryBoxMutableList.size}",
                "setUpPinEntryValidation")
            val enteredPin: String = readPinEntry(entryBoxMutableList)

            val generatedPin = generateDevicePin(
                provisioningViewModel.deviceWifiInfo.value?.bssid
            )

            showNextPage = enteredPin == generatedPin

        } else if (entryBoxMutableList.size > 8) {
            // only the first eight boxes are checked
            val pinBox = entryBoxMutableList.take(8).toMutableList()
            debugLog("false | pinBox.size : ${pinBox.size}",
                "setUpPinEntryValidation")
            val enteredPin: String = readPinEntry(pinBox)

            val generatedPin = generateDevicePin(
                provisioningViewModel.deviceWifiInfo.value?.bssid
            )

            showNextPage = enteredPin == generatedPin

        } else {
            debugLog("true | entryBoxArray.size : ${entryBoxMutableList.size}",
                "setUpPinEntryValidation")
        }
        return showNextPage
    }


    /**
     * Focuses the first box and asks inputManager to show the keyboard for it, when inputManager
     * is set.
     */
    private fun showSoftKeyboard() {
        entryBoxMutableList.first().requestFocus()
        inputManager?.showSoftInput(entryBoxMutableList.first(), 0)
    }

    /**
     * Clearing both the binding and the box list ties them to the view's lifetime, so the next
     * onResume on a new view collects fresh boxes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        entryBoxMutableList.clear()
    }


    override fun onPause() {
        super.onPause()
        // Logs the current box list under the onPause tag.
        debugLog("entryBoxArray $entryBoxMutableList","onPause")
    }


    override fun onResume() {
        super.onResume()
        // The boxes are collected and given their listeners once for each view; the list is
        // emptied with the view, so a resume without leaving keeps the boxes as they are.
        if (entryBoxMutableList.isEmpty()) {
            collectEditTexts()
            setListeners()
        }
    }

}
