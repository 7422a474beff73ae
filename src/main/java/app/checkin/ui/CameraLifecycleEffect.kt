/*
 * A single function object that does one of two jobs, picked by the constructor used. The first
 * job stores a new fair list in Compose state and launches CheckInCoroutine in the given scope.
 * The second runs as a DisposableEffect body: it waits for the ProcessCameraProvider future,
 * publishes the provider into state, and rebinds useCases to the lifecycle owner with the selected
 * camera. The fields are loosely typed and cast back in invoke according to kind, so kind and the
 * constructor's arguments must stay in step.
 */
package app.checkin.ui

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LifecycleOwner
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 1: camera setup for a DisposableEffect; kind 0: stores the fair list and starts the check-in.
class CameraLifecycleEffect : (Any?) -> Any? {
    /**
     * 0 selects the fair-list branch; any other value takes the camera branch.
     */
    val kind: Int
    val context: Context
    val owner: Any
    val state: MutableState<*>
    val extra: Any

    /** Kind 1: the use cases (preview, capture) bound together with the selected camera. */
    var useCases: Array<androidx.camera.core.UseCase> = emptyArray()

    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        cameraProvider: MutableState<ProcessCameraProvider?>,
        selector: MutableState<CameraSelector>
    ) {
        kind = 1
        this.context = context
        owner = lifecycleOwner
        state = cameraProvider
        extra = selector
    }

    constructor(
        coroutineScope: CoroutineScope,
        fairsState: MutableState<List<Fair>>,
        context: Context,
        dataStore: DataStore<Preferences>
    ) {
        kind = 0
        owner = coroutineScope
        state = fairsState
        this.context = context
        extra = dataStore
    }

    /**
     * p1 must be a List<Fair> when kind is 0 and a DisposableEffectScope otherwise; any other type
     * throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fairs = p1 as List<Fair>
                val fairsState = state as MutableState<List<Fair>>
                // Set before launching, so CheckInCoroutine reads the new list from
                // fairsState.value instead of the old one.
                fairsState.value = fairs
                val dataStore = extra as DataStore<Preferences>
                (owner as CoroutineScope).launch {
                    CheckInCoroutine(context, dataStore, fairsState)
                }
                return Unit
            }
            else -> {
                val eff = p1 as DisposableEffectScope
                val ctx = context
                val providerFuture = ProcessCameraProvider.getInstance(ctx)
                val cameraProvider = state as MutableState<ProcessCameraProvider?>
                val selector = extra as MutableState<CameraSelector>
                val lifecycleOwner = owner as LifecycleOwner
                // The listener runs on the main executor once the future completes, so the state
                // write and the binding both happen on the main thread.
                providerFuture.addListener(
                    {
                        val provider = providerFuture.get()
                        cameraProvider.value = provider
                        // Clears every earlier binding on the process-wide provider before binding
                        // again, so a new selector replaces the old camera instead of adding to
                        // it.
                        provider.unbindAll()
                        // useCases is read when the listener fires, not when invoke runs, so it
                        // must be assigned before the provider future completes.
                        provider.bindToLifecycle(lifecycleOwner, selector.value, *useCases)
                    },
                    ContextCompat.getMainExecutor(ctx)
                )
                // The returned object is the DisposableEffect's result.
                return app.camera.CameraProviderDisposer(ctx)
            }
        }
    }
}
