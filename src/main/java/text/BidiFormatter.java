/*
 * getEntryDir and getExitDir step through the text with a DirectionalityScanner, forward from the
 * start or backward from the end. They track embedding depth to find the strong character that
 * decides the direction. unicodeWrap combines both results with a first-strong guess over the
 * whole text. With them it chooses a leading mark, an optional embedding around the text, and a
 * trailing mark for the formatter's left-to-right or right-to-left context.
 */
package text;

import bidi.TextDirectionHeuristicCompat;

import android.text.SpannableStringBuilder;

/**
 * This class provides:
 * - ability to guess direction of text;
 * - wrapping of text with Unicode directional marks and embeddings.
 */
public final class BidiFormatter {

  public static final String LRM_STRING = Character.toString('\u200e');
  public static final String RLM_STRING = Character.toString('\u200f');

  public final boolean isRtlContext;

  /** Default Bidi formatters for left-to-right and right-to-left contexts. */
  public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false);
  public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true);

  public BidiFormatter(boolean isRtlContext) {
    this.isRtlContext = isRtlContext;
  }

  /**
   * Guesses the direction of the text from its first strong character, taking embeddings and
   * overrides into account. Returns -1 for left-to-right, 1 for right-to-left and 0 if unknown.
   */
  public static int getEntryDir(CharSequence sequence) {
    // A fresh scanner per call keeps index and lastChar local to this scan.
    DirectionalityScanner scanner = new DirectionalityScanner(sequence);
    scanner.index = 0;
    int firstNonEmptyEmbeddingLevel = 0;
    int embeddingLevelDir = 0;
    int embeddingLevel = 0;
    while (true) {
      int index = scanner.index;
      if (index >= scanner.length || firstNonEmptyEmbeddingLevel != 0) {
        break;
      }
      CharSequence text = scanner.text;
      byte directionality;
      // A high surrogate makes the scanner read a whole code point and advance by its char count;
      // e.g. a supplementary character moves index forward by 2.
      if (Character.isHighSurrogate(scanner.lastChar = text.charAt(index))) {
        int codePoint = Character.codePointAt(text, scanner.index);
        int start = scanner.index;
        scanner.index = Character.charCount(codePoint) + start;
        directionality = Character.getDirectionality(codePoint);
      } else {
        scanner.index++;
        char lastChar = scanner.lastChar;
        // Characters below U+0700 take their directionality from the scanner's precomputed table
        // instead of Character.getDirectionality.
        if (lastChar < '\u0700') {
          directionality = DirectionalityScanner.directionalityTable[lastChar];
        } else {
          directionality = Character.getDirectionality(lastChar);
        }
      }
      // Values follow Character.DIRECTIONALITY_*: 0 left-to-right, 1 and 2 right-to-left, 9
      // boundary neutral, 14 and 15 left-to-right embedding and override, 16 and 17 right-to-left
      // embedding and override, 18 pop directional format.
      if (directionality != 0) {
        if (directionality != 1 && directionality != 2) {
          // Boundary neutrals are skipped entirely and never count as the first character inside
          // an embedding.
          if (directionality == 9) {
            continue;
          }
          switch (directionality) {
            case 14:
            case 15:
              embeddingLevel++;
              embeddingLevelDir = -1;
              continue;
            case 16:
            case 17:
              embeddingLevel++;
              embeddingLevelDir = 1;
              continue;
            case 18:
              embeddingLevel--;
              embeddingLevelDir = 0;
              continue;
            default:
              break;
          }
        } else if (embeddingLevel == 0) {
          return 1;
        }
      } else if (embeddingLevel == 0) {
        return -1;
      }
      // Reached by every other character. At level 0 this stores 0 and scanning goes on, while
      // inside an embedding it records the depth and ends the loop. E.g. an RLE followed by a
      // left-to-right letter records level 1, and since embeddingLevelDir is 1 the method returns
      // 1.
      firstNonEmptyEmbeddingLevel = embeddingLevel;
    }
    if (firstNonEmptyEmbeddingLevel != 0) {
      // embeddingLevelDir holds the direction of the last opener read and is reset to 0 by a pop;
      // when it is nonzero, that opener encloses the first character.
      if (embeddingLevelDir != 0) {
        return embeddingLevelDir;
      }
      // Walk back to the embedding that opened the first strong character.
      while (scanner.index > 0) {
        // Reading backward, a pop raises the level and an opener lowers it, so the first opener
        // met at the recorded depth is the one enclosing the first character.
        switch (scanner.previousDirectionality()) {
          case 14:
          case 15:
            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
              return -1;
            }
            break;
          case 16:
          case 17:
            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
              return 1;
            }
            break;
          case 18:
            embeddingLevel++;
            continue;
          default:
            continue;
        }
        embeddingLevel--;
      }
    }
    // E.g. empty text, or text whose characters are neither left-to-right nor right-to-left and
    // sit outside any embedding, returns 0.
    return 0;
  }

  /**
   * Guesses the direction of the text from its last strong character, taking embeddings and
   * overrides into account. Returns -1 for left-to-right, 1 for right-to-left and 0 if unknown.
   */
  public static int getExitDir(CharSequence sequence) {
    DirectionalityScanner scanner = new DirectionalityScanner(sequence);
    // Starts past the last char and reads backward, so pops are seen before their openers and
    // raise the level.
    scanner.index = scanner.length;
    int embeddingLevel = 0;
    outer:
    while (true) {
      // Re-entered through continue outer when a character is met while this value is still 0;
      // that records the current level without moving the scanner.
      int lastNonEmptyEmbeddingLevel = embeddingLevel;
      while (scanner.index > 0) {
        byte directionality = scanner.previousDirectionality();
        if (directionality != 0) {
          if (directionality != 1 && directionality != 2) {
            if (directionality != 9) {
              switch (directionality) {
                case 14:
                case 15:
                  // An opener at the recorded depth encloses the last character and gives the
                  // answer; any other opener is left behind, which lowers the level.
                  if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                    return -1;
                  }
                  break;
                case 16:
                case 17:
                  if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                    return 1;
                  }
                  break;
                case 18:
                  embeddingLevel++;
                  continue;
                default:
                  if (lastNonEmptyEmbeddingLevel == 0) {
                    continue outer;
                  }
                  continue;
              }
              embeddingLevel--;
            }
            continue;
          }
          // A right-to-left character at level 0 answers at once; inside an embedding it only
          // records the depth when none is recorded yet.
          if (embeddingLevel != 0) {
            if (lastNonEmptyEmbeddingLevel == 0) {
              continue outer;
            }
            continue;
          }
          return 1;
        }
        if (embeddingLevel == 0) {
          return -1;
        }
        if (lastNonEmptyEmbeddingLevel == 0) {
          continue outer;
        }
      }
      // The whole text was read without an answer, e.g. empty text or text with only boundary
      // neutrals.
      return 0;
    }
  }

  public final SpannableStringBuilder unicodeWrap(CharSequence str) {
    TextDirectionHeuristicCompat textDirectionHeuristicCompat = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    // Null input returns null rather than an empty builder.
    if (str == null) {
      return null;
    }
    // b is the first-strong guess for the whole text, with a left-to-right default.
    boolean b = textDirectionHeuristicCompat.isRtl(str, str.length());
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    boolean b2 = (b ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(str, str.length());
    String str2 = "";
    String str3 = RLM_STRING;
    String str4 = LRM_STRING;
    boolean isRtlContext = this.isRtlContext;
    // Leading mark: in a left-to-right context an LRM when b2 is true or the text starts
    // right-to-left; in a right-to-left context an RLM when b2 is false or the text starts
    // left-to-right; otherwise nothing is added.
    spannableStringBuilder.append(!isRtlContext && (b2 || getEntryDir(str) == 1) ? str4
        : isRtlContext && (!b2 || getEntryDir(str) == -1) ? str3 : "");
    // When the guessed direction differs from the context, the text is enclosed in U+202B
    // (right-to-left embedding) or U+202A (left-to-right embedding) and closed with U+202C (pop
    // directional formatting); e.g. right-to-left text in a left-to-right context is wrapped in
    // U+202B and U+202C.
    if (b != isRtlContext) {
      spannableStringBuilder.append(b ? '\u202b' : '\u202a');
      spannableStringBuilder.append(str);
      spannableStringBuilder.append('\u202c');
    } else {
      spannableStringBuilder.append(str);
    }
    boolean b3 = (b ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(str, str.length());
    // The trailing mark follows the same rule as the leading one but uses the exit direction, so
    // text ending opposite to the context is fenced off from what follows it.
    if (!isRtlContext && (b3 || getExitDir(str) == 1)) {
      str2 = str4;
    } else if (isRtlContext && (!b3 || getExitDir(str) == -1)) {
      str2 = str3;
    }
    spannableStringBuilder.append(str2);
    return spannableStringBuilder;
  }
}
