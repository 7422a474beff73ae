/*
 * Shows a custom red toast with white text reading "Signup failed: " plus the exception's message.
 * SignUpCoroutine launches it on the main dispatcher when it catches a RestException. The context
 * and exception are captured at construction, and create copies them for a new continuation.
 * invoke runs invokeSuspend at once and returns Unit.
 */
package app.auth;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import io.github.jan.supabase.exceptions.RestException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SignUpFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context ctx;
    public final RestException exception;

    public SignUpFailedToast(Context context, RestException restException, Continuation continuation) {
        super(2, continuation);
        this.ctx = context;
        this.exception = restException;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignUpFailedToast(this.ctx, this.exception, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SignUpFailedToast lambda = (SignUpFailedToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SignUpFailedToast toast = this;
        ResultKt.throwOnFailure(obj);
        // A plain Toast with no text; its whole look comes from the layout set as its view below.
        Toast toast2 = new Toast(toast.ctx);
        LinearLayout linearLayout = new LinearLayout(toast.ctx);
        // Padding here and on the text view is in pixels, so the spacing looks smaller on denser
        // screens.
        linearLayout.setPadding(32, 32, 32, 32);
        linearLayout.setBackgroundColor(Color.parseColor("#CC0000")); // Red background
        TextView textView = new TextView(toast.ctx);
        textView.setText("Signup failed: " + toast.exception.getMessage());
        // Opaque white, readable on the red background.
        textView.setTextColor(Color.WHITE);
        // setTextSize with a single float takes scaled pixels.
        textView.setTextSize(18.0f);  // larger text
        textView.setPadding(16, 16, 16, 16);
        linearLayout.addView(textView);
        // The layout becomes the toast's entire content, with the text view as its only child.
        toast2.setView(linearLayout);
        toast2.setDuration(Toast.LENGTH_LONG);
        toast2.show();
        return Unit.INSTANCE;
    }
}
