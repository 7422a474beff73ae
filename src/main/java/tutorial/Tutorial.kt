package tutorial

import androidx.compose.runtime.Composable
import talvivo.GuidedOverlay
import talvivo.OnboardingOverlay

/** The tutorial's welcome dialog; its button starts the tutorial. */
@Composable
fun TutorialWelcomeDialog(onDismiss: () -> Unit) {
    OnboardingOverlay(onStartTutorial = onDismiss)
}

/** One step (0 to 8) of the guided tutorial; a tap anywhere goes on to the next. */
@Composable
fun TutorialOverlay(currentStep: Int, onNext: () -> Unit) {
    GuidedOverlay(step = currentStep, onNextStep = onNext)
}
