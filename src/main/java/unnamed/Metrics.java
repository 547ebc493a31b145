package unnamed;

/**
 * Text layout metrics: the step between two text lines.
 */
public class Metrics {
   /** Height of one text line plus its spacing: 15 px at scale 1. */
   public static int step = 15 * UiComponent.scale;
}
