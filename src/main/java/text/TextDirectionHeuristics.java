/*
 * Four shared TextDirectionHeuristicCompat instances. LTR and RTL pass no algorithm, only a
 * default direction, while the FIRSTSTRONG pair pass FirstStrongAlgorithm and differ only in the
 * default direction given.
 */
package text;

import bidi.TextDirectionHeuristicCompat;

public abstract class TextDirectionHeuristics {

  public static final TextDirectionHeuristicCompat LTR = new TextDirectionHeuristicCompat(/* algorithm= */ null, /* defaultIsRtl= */ false);

  public static final TextDirectionHeuristicCompat RTL = new TextDirectionHeuristicCompat(/* algorithm= */ null, /* defaultIsRtl= */ true);

  public static final TextDirectionHeuristicCompat FIRSTSTRONG_LTR = new TextDirectionHeuristicCompat(FirstStrongAlgorithm.INSTANCE, /* defaultIsRtl= */ false);

  public static final TextDirectionHeuristicCompat FIRSTSTRONG_RTL = new TextDirectionHeuristicCompat(FirstStrongAlgorithm.INSTANCE, /* defaultIsRtl= */ true);
}
