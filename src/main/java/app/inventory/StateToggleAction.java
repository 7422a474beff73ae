/*
 * Zero-argument callback that writes to one captured MutableState and returns Unit. index picks
 * the write. Most cases store a fixed true or false. Case 2 clears the state to null, and cases 3
 * and 4 move a YearMonth with DateHelpers. Cases 15 and 16 hand the state to
 * VendorPerformerDetailScreenKt, and case 25 writes through ComposeLambdaHost.setStateValue. Any
 * other index flips a Boolean.
 */
package app.inventory;


import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.MainActivity;
import fair.quest.fairquest.vendor_performer.VendorPerformerDetailScreenKt;

import app.screens.ComposeLambdaHost;

import java.time.YearMonth;

import app.data.DateHelpers;

public final class StateToggleAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final MutableState param;

    public StateToggleAction(MutableState state, int index) {
        this.index = index;
        this.param = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Despite its name, context is the state being changed in every case.
        MutableState context = this.param;
        switch (this.index) {
            case 0:
                context.setValue(false);
                break;
            case 1:
                context.setValue(false);
                break;
            case 2:
                // The state read here must accept null, unlike the true/false cases.
                context.setValue(null);
                break;
            case 3:
                // Reads the current value and casts it to YearMonth, so the state must hold a
                // YearMonth or the cast throws ClassCastException. Case 4 does the same with
                // nextMonth.
                context.setValue(DateHelpers.previousMonth((YearMonth) context.getValue()));
                break;
            case 4:
                context.setValue(DateHelpers.nextMonth((YearMonth) context.getValue()));
                break;
            case 5:
                context.setValue(false);
                break;
            case 6:
                context.setValue(false);
                break;
            case 7:
                context.setValue(true);
                break;
            case 8:
                context.setValue(false);
                break;
            case 9:
                context.setValue(false);
                break;
            case 10:
                context.setValue(true);
                break;
            case 11:
                context.setValue(false);
                break;
            case 12:
                context.setValue(true);
                break;
            case 13:
                context.setValue(false);
                break;
            case 14:
                context.setValue(true);
                break;
            case 15:
                // Cases 15 and 16 return the delegate's result cast to Unit rather than the shared
                // unit, so a non-Unit result would throw ClassCastException.
                return (kotlin.Unit) VendorPerformerDetailScreenKt.clearFlagOnDismiss(context);
            case 16:
                return (kotlin.Unit) VendorPerformerDetailScreenKt.clearFlagOnClick(context);
            case 17: {
                int stable = MainActivity.stable;
                context.setValue(false);
                break;
            }
            case 18: {
                int stable = MainActivity.stable;
                context.setValue(true);
                break;
            }
            case 19: {
                int stable = MainActivity.stable;
                context.setValue(false);
                break;
            }
            case 20: {
                int stable = MainActivity.stable;
                context.setValue(true);
                break;
            }
            case 21: {
                int stable = MainActivity.stable;
                context.setValue(false);
                break;
            }
            case 22:
                context.setValue(true);
                break;
            case 23:
                context.setValue(false);
                break;
            case 24:
                context.setValue(false);
                break;
            case 25:
                // Goes through ComposeLambdaHost.setStateValue instead of calling setValue
                // directly.
                ComposeLambdaHost.setStateValue(context, false);
                break;
            case 26:
                context.setValue(true);
                break;
            case 27:
                context.setValue(true);
                break;
            case 28:
                // Boolean.FALSE stores the same value as the autoboxed false used in the other
                // cases.
                context.setValue(Boolean.FALSE);
                break;
            default:
                // Reached for index 29 and above or any negative index. The state must hold a
                // non-null Boolean: true becomes false and false becomes true, while null throws
                // NullPointerException on unboxing.
                context.setValue(Boolean.valueOf(!((Boolean) context.getValue()).booleanValue()));
                break;
        }
        return unit;
    }
}
