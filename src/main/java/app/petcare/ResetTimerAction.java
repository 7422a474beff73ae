/*
 * Closes the dialog and starts a countdown of durationMinutes, storing its end time in the
 * deadline state.
 */
package app.petcare;

import androidx.compose.runtime.MutableState;

public final class ResetTimerAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MutableState dialogVisible;
    public final int durationMinutes;
    public final MutableState timerActive;
    public final MutableState deadline;

    public ResetTimerAction(int durationMinutes, MutableState dialogVisible, MutableState timerActive, MutableState deadline) {
        this.durationMinutes = durationMinutes;
        this.dialogVisible = dialogVisible;
        this.timerActive = timerActive;
        this.deadline = deadline;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Hiding the dialog and switching the timer on come before the deadline is written; all
        // three are state writes that readers observe.
        this.dialogVisible.setValue(false);
        this.timerActive.setValue(true);
        // The deadline is in epoch milliseconds. For example, 5 minutes gives now + 300000. The
        // multiplication is done in int, so it stays exact only up to 35791 minutes.
        this.deadline.setValue(Long.valueOf(System.currentTimeMillis() + (this.durationMinutes * 60000)));
        return kotlin.Unit.INSTANCE;
    }
}
