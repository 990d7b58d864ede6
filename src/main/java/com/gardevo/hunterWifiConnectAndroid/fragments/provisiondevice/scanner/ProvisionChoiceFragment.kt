/*
 * Scans a device QR code with the back camera and, when the code has 12 characters, turns it into
 * a network name and a colon-separated address that are stored in the shared provisioning view
 * model before moving to PIN entry. Tapping the root layout opens list selection instead, and the
 * toolbar's navigation icon returns to the intro screen. onViewCreated binds the views and checks
 * the camera permission. Once the permission is granted, createOverlayInstance starts a fresh
 * executor and posts createCameraInstance, which waits for the camera provider and lets
 * bindCameraInstance bind preview, capture and analysis. setUpBarcodeObserver reacts to the chip
 * state and detected barcode of barcodeScannerViewModel, which BarcodeAnalyzer is handed along
 * with the overlay.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.DeviceConnectionInfo
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.analyzer.BarcodeAnalyzer

import app.binding.ScannerBinding
import app.analytics.EventLogger
import app.wifi.setup.logMessage as logIt
import app.wifi.setup.showSnackbar

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The provisioning scanner screen has 2 methods for connecting a device:
 *      1) Barcode scanning of a QR code.
 *      2) Selecting from a list.
 */
@AndroidEntryPoint
class ProvisionChoiceFragment :
    Hilt_ProvisionChoiceFragment(R.layout.fragment_provisioning_choice) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; getViewBinding throws while it is null,
     * so callbacks that can outlive the view check it before using the binding.
     */
    private var _binding: ScannerBinding? = null

    /**
     * Filled when the provider future completes; bindCameraInstance throws IllegalStateException
     * if it is still null, and a successful scan unbinds everything from it.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced on every createOverlayInstance call with the previous one shut down; it runs the
     * barcode analyzer off the main thread and is shut down again in onDestroyView.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * Built in bindCameraInstance; its analyzer is cleared once a barcode has been accepted so no
     * further frames are analysed.
     */
    private var imageAnalyzer: ImageAnalysis? = null

    private lateinit var imageCapture: ImageCapture
    private var camera: Camera? = null

    private var metrics: DisplayMetrics? = null
    private var screenAspectRatio: Int? = null

    /**
     * Loaded in createOverlayInstance with the chip as target; the chip observer starts it only
     * when the chip goes from gone to visible.
     */
    private var promptChipAnimator: AnimatorSet? = null

    /**
     * Activity-scoped, so the device info set after a scan is held by a view model that other
     * fragments of the same activity can obtain.
     */
    private val provisioningViewModel: ProvisioningSharedViewModel by activityViewModels()
    /**
     * Fragment-scoped; the analyzer writes into it and this fragment observes it.
     */
    private val barcodeScannerViewModel: BarcodeScannerViewModel by viewModels()

    /**
     * Injected field; used only to log a success event after a barcode is accepted.
     */
    @Inject lateinit var firebaseEventLogger: EventLogger

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
             Bind views. All views are in the binding.
         */
        _binding = ScannerBinding.bind(view)

        // Navigation failures are caught and logged so a tap cannot crash the screen.
        getViewBinding().apply {
            toolbar.setNavigationOnClickListener {
                try {
                    view.findNavController().navigate(R.id.action_provisionChoiceFragment_to_introProvisioningFragment)
                } catch (exception: Exception) {
                    "failed to go to destination | $exception".logIt("go")
                }
            }
            // A tap anywhere on the root layout switches to choosing the device from a list.
            rootLayout.setOnClickListener {
                try {
                    view.findNavController().navigate(R.id.action_provisionChoiceFragment_to_provisioningListView)
                } catch (exception: Exception) {
                    "failed to go to destination | $exception".logIt("go")
                }
            }
        }

        // Runs after binding because the camera setup it triggers reads views through
        // getViewBinding.
        checkForCameraPermission()
    }

    /**
     * Starts the scanner when the camera permission is granted, otherwise asks for it.
     */
    private fun checkForCameraPermission() {
        val fragment = this
        // Registered on every call, which happens from onViewCreated, before the fragment is
        // started, as the activity result API requires; it is launched only when the permission is
        // not yet granted.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    // A grant performs the same two steps as the already-granted branch below.
                    fragment.createOverlayInstance()
                    fragment.setUpBarcodeObserver()
                } else {
                    // On denial no camera is started; the list option stays reachable through the
                    // root layout tap.
                    showSnackbar(view, getString(R.string.info_unavailable_feature))
                    "this feature isn't available".logIt("checkForCameraPermission")
                }
            }

        when {
            // Already granted: the scanner starts at once without a dialog.
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                fragment.createOverlayInstance()
                fragment.setUpBarcodeObserver()
            }

            // When a rationale is due, the permission is asked for again all the same.
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                "show rationale".logIt("checkForCameraPermission")
                requestPermissionLauncher.launch(
                    Manifest.permission.CAMERA
                )
            }

            else -> {
                requestPermissionLauncher.launch(
                    Manifest.permission.CAMERA
                )
            }
        }
    }

    /**
     * Creates the camera and bind it to the provision camera view.
     *
     * Afterwards, sets up the listeners/analyzers for the camera.
     * @see BarcodeAnalyzer
     */
    private fun createCameraInstance(): Job =
        lifecycleScope.launch(Dispatchers.Main) {
            "".logIt("createCameraInstance")

            // getInstance returns a future; the listener below runs on the main executor once it
            // has completed.
            val cameraProviderFuture =
                ProcessCameraProvider.getInstance(requireContext())

            // Because the listener runs asynchronously, the view may be gone by the time it fires.
            cameraProviderFuture.addListener({
                // The screen may have been left before the provider is ready.
                _binding ?: return@addListener
                // get() does not block here because the listener only runs after the future has
                // completed.
                cameraProvider = cameraProviderFuture.get()

                when {
                    // The selector in bindCameraInstance requires the back lens, so a device
                    // without one gets a snackbar instead of a failed binding.
                    cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true -> {
                        bindCameraInstance()
                    }

                    else -> {
                        showSnackbar(view, getString(R.string.info_unavailable_feature))
                        "this feature isn't available".logIt("createCameraInstance")
                    }
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        }

    /**
     * Restarts the camera executor, starts the camera once the overlay is laid out
     * and prepares the prompt chip animation.
     */
    private fun createOverlayInstance() {
        "".logIt("createScannerInstance")

        // Called again after an invalid barcode, so the old thread is shut down; the camera
        // binding posted below registers the analyzer on the new executor.
        cameraExecutor?.shutdown()
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Posting defers the camera start until the overlay has been attached and laid out, so
        // bindCameraInstance reads a measured preview size.
        getViewBinding().overlay.post {
            createCameraInstance()
        }

        // Reloaded on every reset, so a new animator replaces any running one; the cast fails if
        // the resource root is not a set.
        promptChipAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.bottom_prompt_chip_enter
        ) as AnimatorSet

        promptChipAnimator?.setTarget(
            getViewBinding().chip
        )
    }

    /**
     * Wrapper function for obtaining the view binding for this fragment.
     *
     * @return ScannerBinding - the view binding for this fragment
     */
    private fun getViewBinding(): ScannerBinding {
        // Throws NullPointerException before onViewCreated or after onDestroyView.
        return _binding!!
    }

    /**
     * When the view is cleared, shutdown the camera executor and clear the binding.
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // The camera use cases are bound to viewLifecycleOwner and are released with it; only the
        // executor needs explicit shutdown here.
        cameraExecutor?.shutdown()
        _binding = null
    }

    private fun setUpBarcodeObserver() {
        val fragment = this
        barcodeScannerViewModel.apply {
            // Each chip message is a string resource id.
            chipState().observe(viewLifecycleOwner, { chipMessage ->
                // Show the Chip UI
                val firstAppearance = getViewBinding().chip.visibility == View.GONE
                getViewBinding().chip.visibility = View.VISIBLE

                // Show the message attached to the current Chip state
                getViewBinding().chip.text = fragment.getString(chipMessage)

                // Reset the scanner if the text was an invalid barcode
                if (chipMessage == R.string.info_invalid_barcode) {
                    // An invalid barcode rebuilds the executor and rebinds the camera, so scanning
                    // starts over.
                    fragment.createOverlayInstance()
                }

                // Start the chip animation only if the chip was gone before and is visible now
                val shouldAnimate = (
                        firstAppearance &&
                                getViewBinding().chip.visibility == View.VISIBLE
                        )

                // Example: the first message shows the gone chip and starts the animation; later
                // messages only change the text while the chip stays visible.
                promptChipAnimator?.apply {
                    if (shouldAnimate && !isRunning) {
                        start()
                    }
                }
            })

            // The empty string set below after a successful scan is filtered out here, so
            // resetting does not trigger a second navigation.
            detectedBarcode.observe(viewLifecycleOwner, { newBarcode ->
                if (!newBarcode.isNullOrEmpty()) {
                    "barcode $newBarcode".logIt("setUpBarcodeObserver")

                    // Vibrate the phone
                    requireContext()
                        .getSystemService(
                            Vibrator::class.java
                        )?.let { vibrator ->
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    200,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        }

                    // Only 12-character codes produce data; any other length yields info with both
                    // values null.
                    val packagedData = when (newBarcode.length) {
                        12 -> {
                            val btMac = newBarcode
                            // substring(6) of a 12-character code keeps its last six characters,
                            // which are appended to a fixed prefix.
                            val ssid = "SIMPLEconnect Fan-${newBarcode.substring(6)}"

                            var result = ""

                            // i tracks the character index; a colon goes before every even index
                            // after 0. Example: "0123456789AB" becomes "01:23:45:67:89:AB" and the
                            // name ends in "6789AB".
                            var i = 0
                            for (char in newBarcode) {
                                when {
                                    // The first character never gets a leading colon.
                                    i == 0 -> {
                                        i++
                                        result = result.plus(char)
                                    }

                                    i % 2 == 0 -> {
                                        if (i == btMac.lastIndex) {
                                            i++
                                            result = result.plus(char)
                                        } else {
                                            i++
                                            result = result.plus(":$char")
                                        }
                                    }

                                    else -> {
                                        i++
                                        result = result.plus(char)
                                    }
                                }
                            }

                            // Built from the derived name and the colon-separated form; btMac
                            // keeps the raw code and is read only for its lastIndex.
                            DeviceConnectionInfo(ssid, result)
                        }

                        else -> {
                            DeviceConnectionInfo(null, null)
                        }
                    }

                    "packagedData : $packagedData".logIt("setUpBarcodeObserver")
                    // Stored in the activity-scoped view model before navigating away.
                    provisioningViewModel.setDeviceWifiInfoValue(packagedData)

                    // Hide the chip
                    getViewBinding().chip.visibility = View.GONE

                    // Reset the barcode data
                    barcodeScannerViewModel.setDetectedBarcode("")

                    // Unbind the outputs
                    imageAnalyzer?.clearAnalyzer()
                    // Clearing the analyzer and unbinding the camera stop further frames from
                    // producing another barcode while the screen is being left.
                    cameraProvider?.unbindAll()

                    // Log the success event
                    firebaseEventLogger.logProvisioningScanner("SUCCESS")

                    // If the view is already gone, navigation is skipped.
                    view?.run {
                        // Navigate to the pin entry screen
                        try {
                            this.findNavController().navigate(R.id.action_provisionChoiceFragment_to_provisioningPinEntry)
                        } catch (exception: Exception) {
                            "failed to go to destination | $exception".logIt("go")
                        }
                    }
                }
            })
        }
    }

    /**
     * Chooses an aspect ratio from the preview view's size, builds preview, capture and analysis
     * use cases for the back lens and binds them to the view lifecycle; cameraProvider and
     * cameraExecutor must already be set.
     */
    private fun bindCameraInstance() {
        "".logIt("bindCameraInstance")

        val viewBinding = getViewBinding()

        val previewViewWidth = viewBinding.previewView.width
        val previewViewHeight = viewBinding.previewView.height

        // Long side over short side, e.g. 1080x1920 gives about 1.78 and 1080x1440 gives about
        // 1.33.
        val previewRatio =
            maxOf(previewViewWidth, previewViewHeight).toDouble() / minOf(previewViewWidth, previewViewHeight)

        // 1.78 is nearer 16:9 and 1.33 nearer 4:3; a tie picks 4:3, and an unmeasured 0x0 view
        // gives NaN, which fails the comparison and picks 16:9.
        val previewAspectRatio =
            if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
                AspectRatio.RATIO_4_3
            } else {
                AspectRatio.RATIO_16_9
            }

        // The local shadows the field so the rest of the method works with a non-null provider.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val preview = Preview.Builder()
            .setTargetAspectRatio(previewAspectRatio)
            .build()

        // Assigned on every bind, which also initialises the lateinit field.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(previewAspectRatio)
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Define the image analyzer.
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetAspectRatio(previewAspectRatio)
            .build()
            .also {
                // The executor was created by createOverlayInstance before this method could run.
                it.setAnalyzer(
                    cameraExecutor!!,
                    BarcodeAnalyzer(barcodeScannerViewModel, getViewBinding().overlay)
                )
            }

        // Earlier use cases are removed first so that a rebind after an invalid barcode does not
        // conflict with the previous binding.
        cameraProvider.unbindAll()

        // A binding failure leaves the preview blank, so the feature is reported as unavailable.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner, cameraSelector, preview, imageCapture, imageAnalyzer
            )

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(viewBinding.previewView.surfaceProvider)
        } catch (exc: Exception) {
            // A binding failure leaves the preview blank, and the feature is reported as
            // unavailable.
            showSnackbar(view, getString(R.string.info_unavailable_feature))
            "binding failed | $exc".logIt("bindCameraInstance")
        }
    }

    /**
     * Reference ratios, expressed as long side over short side to match previewRatio.
     */
    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
