/*
 * Manages one setup dialog at a time: a non-cancelable progress dialog whose text follows the view
 * model's status, and error dialogs for the provisioning, determination and registration steps. A
 * show method that proceeds first dismisses the dialog it holds, then stores the new one in
 * dialog. Only the progress dialog inflates a binding. dismissDialog clears that binding, which
 * also keeps status updates away from a closed view.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner

import app.binding.ProgressBinding
import app.wifi.setup.logMessage as logX

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.gardevo.hunterWifiConnectAndroid.R

class RegistrationDialog {
    private var dialog: AlertDialog? = null
    private var dialogBinding: ProgressBinding? = null
    /**
     * Non-null only between inflation in showDialog and the next dismissDialog; reading it outside
     * that window throws.
     */
    private val dialogViewBinding: ProgressBinding
        get() = dialogBinding!!

    fun showDialog(context: Context?, lifecycleOwner: LifecycleOwner?, viewModel: RegistrationViewModel) {
        // A null context is logged through logX and the method returns without showing anything.
        with (context ?: return "null context".logX("showDialog")) {
            // Dismissing clears dialogBinding, so it has to happen before the new binding is created
            if (dialog != null) dismissDialog()
            dialogBinding = ProgressBinding.inflate(LayoutInflater.from(this))

            MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialAlertDialog).apply {
                setView(dialogViewBinding.root)
                // Back presses and outside taps cannot close the progress dialog; only
                // dismissDialog removes it.
                setCancelable(false)
            }.create().also { dialog = it }
            dialog?.show()

            lifecycleOwner?.let {
                // A new observer is registered on each call and lives with the lifecycle owner;
                // the binding null check makes it skip updates after dismissal.
                viewModel.currentDialogStatus.observe(it) { status ->
                    dialogBinding?.let {
                        dialogViewBinding.progressText.text = status
                    }
                }
            }
        }
    }

    fun showProvisioningErrorDialog(context: Context?, error: Int?, retryFunc: () -> Unit, cancelFunc: () -> Unit) {
        // Unlike showDialog, the held dialog is dismissed even when the context turns out to be
        // null.
        if (dialog != null) dismissDialog()
        with (context ?: return "null context".logX("showProvisioningErrorDialog")) {
            MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialAlertDialog).apply {
                setTitle(getString(R.string.dialog_provisioning))
                // error is a string resource id; null falls back to the generic info_error text.
                setMessage(getString(error ?: R.string.info_error))
                setPositiveButton(getString(R.string.retry_)) { _, _ ->
                    retryFunc()
                }
                setNegativeButton(getString(R.string.cancel_)) { _, _ ->
                    cancelFunc()
                }
            }.create().also { dialog = it }
            dialog?.show()
        }
    }

    /**
     * Only a retry button is offered, with no cancel callback.
     */
    fun showDeterminationErrorDialog(context: Context?, error: Int?, retryFunc: () -> Unit) {
        if (dialog != null) dismissDialog()
        with (context ?: return "null context".logX("showDialog")) {
            MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialAlertDialog).apply {
                setTitle(getString(R.string.dialog_determination))
                setMessage(getString(error ?: R.string.info_error))
                setPositiveButton(getString(R.string.retry_)) { _, _ -> retryFunc() }
            }.create().also { dialog = it }
            dialog?.show()
        }
    }

    fun showRegistrationErrorDialog(context: Context?, error: Int?, retryFunc: () -> Unit, cancelFunc: () -> Unit) {
        if (dialog != null) dismissDialog()
        with (context ?: return "null context".logX("showRegistrationErrorDialog")) {
            MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialAlertDialog).apply {
                setTitle(getString(R.string.dialog_registration))
                setMessage(getString(error ?: R.string.info_error))
                setPositiveButton(getString(R.string.retry_)) { _, _ ->
                    retryFunc()
                }
                setNegativeButton(getString(R.string.cancel_)) { _, _ ->
                    cancelFunc()
                }
            }.create().also { dialog = it }
            dialog?.show()
        }
    }

    fun dismissDialog() {
        // Clearing the binding first makes any later status update skip the old view.
        dialogBinding = null
        dialog?.dismiss()
        dialog = null
    }
}
