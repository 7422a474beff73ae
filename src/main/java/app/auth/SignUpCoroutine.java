package app.auth;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import mainthread.MainDispatcherHolder;

import scheduling.SchedulerDispatcher;

import io.github.jan.supabase.exceptions.RestException;

import common.UnitValue;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import suspend.SuspendLambda;

import functions.ComposableFunction2;

import result.ResultKt;

/**
 * Starts LoginCoroutine on its own Default-dispatcher scope. A RestException from the launch call
 * shows SignUpFailedToast on the main dispatcher.
 */
public final class SignUpCoroutine extends SuspendLambda implements ComposableFunction2 {
    public Object L$0;
    public final Context ctx;
    public final MutableState result$delegate;
    public final MutableState submitting$delegate;
    public final MutableState inputState;

    public SignUpCoroutine(MutableState mutableState, MutableState mutableState2, Context context, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.inputState = mutableState;
        this.result$delegate = mutableState2;
        this.ctx = context;
        this.submitting$delegate = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.ctx;
        MutableState mutableState = this.submitting$delegate;
        SignUpCoroutine toast = new SignUpCoroutine(this.inputState, this.result$delegate, context, mutableState, continuation);
        // The scope passed to invoke is kept here. It is read back as the launch scope for the
        // error toast.
        toast.L$0 = obj;
        return toast;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Binds a new instance to the caller's scope and runs it once. invoke always returns Unit.
        SignUpCoroutine lambda = (SignUpCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState submitting = this.submitting$delegate;
        SignUpCoroutine toast = this;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) toast.L$0;
        try {
            // lets the compiler accept the RestException catch below
            if (false) {
                throw (RestException) null;
            }
            CoroutineBuilders.launch(CoroutineBuilders.scopeFor(Dispatchers.Default), null, 0, new LoginCoroutine(toast.inputState, toast.result$delegate, toast.ctx, toast.submitting$delegate, null), 3);
        } catch (RestException e) {
            SchedulerDispatcher scheduler = Dispatchers.SCHEDULER;
            CoroutineBuilders.launch(coroutineScope, MainDispatcherHolder.dispatcher, 0, new SignUpFailedToast(toast.ctx, e, null), 2);
        } finally {
            // Runs as soon as the try block ends, whether or not it threw, so submitting is false
            // again on every path.
            CreateAccountScreenKt.setFlagValue(submitting, false);
        }
        return UnitValue.INSTANCE;
    }
}
