/*
 * Creates once, at class load, a shared composable lambda under key 1297721778 that wraps the
 * InventoryScreenLambda singleton.
 */
package app.inventory;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InventoryScreenComposables {
    public static final ComposableLambda inventoryLambda = ComposableLambdaKt.composableLambdaInstance(1297721778, false, InventoryScreenLambda.instance);
}
