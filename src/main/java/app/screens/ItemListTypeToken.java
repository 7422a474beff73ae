/*
 * Captures List<? extends Item> for Gson, keeping the element type despite erasure.
 */
package app.screens;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ItemListTypeToken extends TypeToken<List<? extends Item>> {
}
