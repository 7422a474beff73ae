/*
 * Restart lambda that calls Helpers.ProfileSectionCard again with its captured title, items,
 * label, callback and bitmask, using the composer supplied when the scope recomposes.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.Helpers;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProfileComposable implements kotlin.jvm.functions.Function2 {

  public final String title;
  public final List items;
  public final String label;
  public final Function1 onSelect;
  public final long bitmask;
  public final int changedFlags;

  public ProfileComposable(String title, List items, String label,
      Function1 onSelect, long bitmask,
      int changedFlags) {
    this.title = title;
    this.items = items;
    this.label = label;
    this.onSelect = onSelect;
    this.bitmask = bitmask;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object param1, Object param2) {
    Composer composer = (Composer)param1;
    ((Integer)param2).getClass();
    // Bit 0 is ORed into the captured flags before updateChangedFlags; e.g. captured flags 6
    // become 7 before the update. The int passed as the second argument is not used for this.
    int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
    List itemList = items;
    Function1 selectCallback = onSelect;
    Helpers.ProfileSectionCard(title, itemList, label, selectCallback, this.bitmask, composer, updatedChangedFlags);
    return Unit.INSTANCE;
  }
}
