package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.analyzer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.BarcodeScannerViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.LoadingGraphic
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.ReticleAnimator
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.ReticleGraphic
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.SurfaceViewOverlay
import app.wifi.setup.logMessage as logIt

/**
 * Analyzes the frames passed in from the camera and reports any detected barcode to the view model.
 */
class BarcodeAnalyzer constructor(
    private val viewModel: BarcodeScannerViewModel,
    private var graphicOverlay: SurfaceViewOverlay
) :
    ImageAnalysis.Analyzer {

    /** Barcode Detector object.  */
    private val scanner = BarcodeScanning.getClient()

    /** Animator for the reticle.  */
    private val reticleAnimator = ReticleAnimator(graphicOverlay)


    /**
     * Creates and initializes the animator that informs the user they have successfully found a
     * barcode and shows the loading indicator.
     */
    private fun createLoadingAnimator(barcode: Barcode): ValueAnimator {
        // Ending past 1.0 gives the loading graphic a short hold after full progress before the
        // result is published.
        val endProgress = 1.1f
        return ValueAnimator.ofFloat(0f, endProgress).apply {
            duration = 1500
            addUpdateListener {
                // Fires once the value reaches the end, and again on any later frame at or past
                // it, so publishing can repeat.
                if ((animatedValue as Float).compareTo(endProgress) >= 0) {
                    // A barcode without a raw value reads as empty.
                    val text = barcode.rawValue.orEmpty()
                    // Values with this prefix are rejected with an invalid prompt instead of being
                    // published.
                    // An empty value is rejected the same way.
                    if (text.isEmpty() || text.startsWith("X-HM://")) {
                        "barcodeInCenter $text".logIt("MLKitBarcodeAnalyzer: analyze: Invalid")
                        viewModel.setChipState(R.string.info_invalid_barcode)
                    } else if ((barcode.rawValue as String).length != 12) {
                        "Result $text".logIt("Barcode: MLKitBarcodeAnalyzer")
                        viewModel.setDetectedBarcode(text)
                    } else {
                        "Result $text".logIt("Barcode: MLKitBarcodeAnalyzer")
                        viewModel.setDetectedBarcode(text)
                    }
                } else {
                    // Redraws the loading graphic for each frame before the end is reached.
                    graphicOverlay.invalidate()
                }
            }
        }
    }

    /**
     * Closing the detector stops further detection; later process calls on it may fail and only
     * reach the failure listener.
     */
    private fun stop() {
        try {
            scanner.close()
        } catch (e: Exception) {
            "scanner $scanner".logIt("MLKitBarcodeAnalyzer: stop")
        }
    }

    /**
     * ImageProxy.image is an experimental CameraX API.
     */
    @SuppressLint("UnsafeExperimentalUsageUsage")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // Frames without a backing image are skipped.
        if (mediaImage != null) {
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val inputImage = InputImage.fromMediaImage(
                mediaImage,
                rotationDegrees
            )

            val result = scanner.process(inputImage)

            result.addOnSuccessListener { barcodes ->
                // Take the first detected barcode, if any
                val barcodeInCenter = barcodes.firstOrNull()
                // Clears the last frame's graphics so only one reticle or loading graphic is
                // drawn.
                graphicOverlay.clear()
                if (barcodeInCenter == null) {
                    reticleAnimator.start()
                    graphicOverlay.add(ReticleGraphic(graphicOverlay, reticleAnimator))
                    viewModel.setChipState(R.string.prompt_point_at_a_barcode)
                } else {
                    "barcodeInCenter ${barcodeInCenter.rawValue}".logIt("MLKitBarcodeAnalyzer: analyze")
                    viewModel.setChipState(R.string.prompt_searching)
                    // Update the view to reflect we are "loading"
                    stop()
                    reticleAnimator.cancel()
                    val loadingAnimator = createLoadingAnimator(barcodeInCenter)
                    loadingAnimator.start()
                    graphicOverlay.add(LoadingGraphic(graphicOverlay, loadingAnimator))
                }
                // The frame must be closed after processing or CameraX delivers no more frames to
                // this analyzer.
                imageProxy.close()
                graphicOverlay.invalidate()
            }.addOnFailureListener {
                // Closed on failure too, so a failed frame does not stall analysis.
                imageProxy.close()
            }
        }
    }
}
