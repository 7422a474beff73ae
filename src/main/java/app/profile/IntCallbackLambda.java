/*
 * No-argument callback that boxes the captured int and passes it to the captured one-argument
 * function, then returns Unit; e.g. value 3 results in callback.invoke(3).
 */
package app.profile;

public final class IntCallbackLambda implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final int value;

    public IntCallbackLambda(kotlin.jvm.functions.Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer boxedValue = Integer.valueOf(value);
        callback.invoke(boxedValue);
        return kotlin.Unit.INSTANCE;
    }
}
