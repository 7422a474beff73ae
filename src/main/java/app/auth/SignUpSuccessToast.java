/*
 * Tells the user the account was created and asks them to confirm by email with a long toast, then
 * opens LoginActivity from the captured context. As with the other toast lambdas, create copies
 * the context for a new continuation, and invoke runs invokeSuspend straight away and returns
 * Unit.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fair.quest.fairquest.login.LoginActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SignUpSuccessToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context ctx;

    public SignUpSuccessToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.ctx = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignUpSuccessToast(this.ctx, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SignUpSuccessToast lambda = (SignUpSuccessToast) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SignUpSuccessToast toast = this;
        ResultKt.throwOnFailure(obj);
        Toast toastMakeText = Toast.makeText(toast.ctx, "✅ Account created!\nPlease check your email to confirm.", Toast.LENGTH_LONG);
        // getView can return null; each styling step below checks for that, and when it is null
        // the toast still shows with default styling.
        View view = toastMakeText.getView();
        if (view != null) {
            view.setBackgroundResource(android.R.drawable.toast_frame);
        }
        TextView textView = null;
        if (view != null) {
            // android.R.id.message is the text view inside the default toast layout; if it is
            // absent, text size and padding are left unchanged.
            textView = (TextView) view.findViewById(android.R.id.message);
        }

        if (textView != null) {
            textView.setTextSize(18.0f);                 // bigger, readable
        }

        if (textView != null) {
            textView.setPadding(40, 30, 40, 30);            // nice padding
        }
        // The same duration already passed to makeText.
        toastMakeText.setDuration(Toast.LENGTH_LONG);
        toastMakeText.show();

        // Open the login screen
        Intent intent = new Intent(toast.ctx, LoginActivity.class);
        // Runs whether or not the styling above applied, right after the toast is shown.
        toast.ctx.startActivity(intent);
        return Unit.INSTANCE;
    }
}
