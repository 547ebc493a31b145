package unnamed;

/**
 * Menu entry with a line telling what it does; the menu shows the line of the highlighted entry.
 */
public class DescribedMenuItem extends MenuItem {
   public final String description;

   public DescribedMenuItem(String label, String description, Action action) {
      super(label, action);
      // Fixed at construction; the menu reads it while this entry is highlighted.
      this.description = description;
   }
}
