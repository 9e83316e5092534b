package app.ui2

import android.app.Application
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.AppViewModel
import com.employee.tracker.BarcodeScannerActivity

/**
 * Kind 0 re-posts itself onto the UI thread; any other kind builds the camera selector
 * and starts observing the camera provider.
 */
class BarcodeScannerRunnable(val activity: BarcodeScannerActivity,
    val kind: Int) : Runnable   {

    override fun run() {
        when (kind)  {
            // Kind 0 only hops to the UI thread and does the setup as kind 1.
            0 -> activity.runOnUiThread(BarcodeScannerRunnable(activity, 1))
            else-> {
                val lensFacing = activity.lensFacing
                // A lens facing of -1 fails here before any selector is built.
                check(lensFacing != -1) { "The specified lens facing is invalid." }
                activity.cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

                val application: Application = activity.application
                // One factory with kind 24 is shared by every activity once created.
                if (PickerAction.instance == null) {
                    PickerAction.instance = PickerAction(application, 24)
                }
                val factory = PickerAction.instance!!
                val viewModel =
                    ViewModelProvider(activity, factory).get(AppViewModel::class.java)
                // The camera provider is requested only once per view model
                if (viewModel.cameraProvider == null) {
                    viewModel.cameraProvider = MutableLiveData<ProcessCameraProvider>()
                    val app: Application = viewModel.getApplication()
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(app)
                    // The provider is handed to the live data once the future completes.
                    val listener = Runnable { viewModel.cameraProvider!!.value = cameraProviderFuture.get() }
                    cameraProviderFuture.addListener(listener, ContextCompat.getMainExecutor(app))
                }
                val cameraProvider = viewModel.cameraProvider!!
                // A new observer is attached on every run, even when the provider already exists.
                cameraProvider.observe(activity, Observer<ProcessCameraProvider> { BarcodeScanCallback(activity, 1).invoke(it) })
            }
        }
    }
}
