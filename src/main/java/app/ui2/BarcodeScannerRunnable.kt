package app.ui2

import android.app.Application
import androidx.lifecycle.B_2
import app.data.AppViewModel
import app.shared.LensFacingFilter
import bridge.CallbackAdapter
import camera.CameraChoice
import checks.Conditions
import com.employee.tracker.BarcodeScannerActivity
import content.ContextHelper
import viewmodel.ModelProvider
import java.util.LinkedHashSet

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
                val lensFacingSet = LinkedHashSet<LensFacingFilter>()
                val lensFacing = activity.lensFacing
                // A lens facing of -1 fails here before any selector is built.
                Conditions.checkState("The specified lens facing is invalid.", lensFacing != -1)
                lensFacingSet.add(LensFacingFilter(lensFacing))
                val cameraChoice = CameraChoice()
                cameraChoice.filters = lensFacingSet
                activity.cameraSelector = cameraChoice

                val application: Application = activity.application
                // One factory with kind 24 is shared by every activity once created.
                if (PickerAction.instance == null) {
                    PickerAction.instance = PickerAction(application, 24)
                }
                val factory = PickerAction.instance!!
                val viewModel =
                    ModelProvider(activity, factory).get(AppViewModel::class.java) as AppViewModel
                // The camera provider is requested only once per view model
                if (viewModel.cameraProvider == null) {
                    viewModel.cameraProvider = B_2()
                    val app = viewModel.app
                    val cameraProviderFuture = androidx.camera.lifecycle.d_2.b(app)
                    val listener = CallbackAdapter(15, viewModel, cameraProviderFuture)
                    cameraProviderFuture.addListener(listener, ContextHelper.getMainExecutor(app))
                }
                val cameraProvider = viewModel.cameraProvider!!
                // A new observer is attached on every run, even when the provider already exists.
                cameraProvider.e(activity, ObserverAdapter(CameraProviderHandler(activity, 1)))
            }
        }
    }
}
