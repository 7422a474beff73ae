package app.screens;

import android.content.Context;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Asks for fine location and, on API 33 and above, for notifications: both in one request while
 * location is not granted, else notifications alone while they are not granted.
 */
public final class LocationPermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComponentActivity activity;
    public final Context context;

    public LocationPermissionRequester(Context context2, ComponentActivity activity2, Continuation completion) {
        super(2, completion);
        this.context = context2;
        this.activity = activity2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The coroutine scope passed as value is not kept; only context and activity carry over.
        return new LocationPermissionRequester(this.context, this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LocationPermissionRequester) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int permission = ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION");
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (permission != 0) {
            // Request codes 100 and 1001 keep the two results apart in the activity's result
            // callback. A second request while this one is pending would be ignored, so from API 33
            // notifications are asked for in this same request.
            ActivityCompat.requestPermissions(this.activity, Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 100);
        }
        // POST_NOTIFICATIONS exists only from API 33, so older versions skip this check entirely.
        if (permission == 0 && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        }
        return Unit.INSTANCE;
    }
}
