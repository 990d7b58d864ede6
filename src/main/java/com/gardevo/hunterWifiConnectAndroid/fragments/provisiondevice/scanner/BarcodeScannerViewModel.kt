package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wifi.setup.logMessage as logIt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BarcodeScannerViewModel : ViewModel() {
    /**
     * Holds a string resource id, not text, so observers must resolve it before display.
     */
    private val _chipState: MutableLiveData<Int> = MutableLiveData()
    fun chipState(): LiveData<Int> = _chipState

    /**
     * Raw barcode value; observers receive each value set here, including repeats of the same
     * string.
     */
    private val _detectedBarcode: MutableLiveData<String> = MutableLiveData()
    val detectedBarcode : LiveData<String>
        get() = _detectedBarcode

    /**
     * Publishes the string resource of the prompt chip on the main thread.
     */
    fun setChipState(chipMessage: Int) =
        viewModelScope.launch(Dispatchers.Main) {
            _chipState.value = chipMessage
            "chipState ${chipState().value}".logIt("setChipState")
        }
    /**
     * Publishes the raw value of a detected barcode on the main thread.
     */
    fun setDetectedBarcode(barcode: String) =
        viewModelScope.launch(Dispatchers.Main) {
            _detectedBarcode.value = barcode
            "barcode ${detectedBarcode.value}".logIt("setBarcodeWorkflowState")
        }

}
