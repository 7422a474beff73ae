package markers;

/**
 * Annotation with no members and default retention, so reflection cannot see it at runtime.
 */
public @interface UiMarker {
}
