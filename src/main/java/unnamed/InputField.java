package unnamed;

import javax.microedition.lcdui.TextField;

/**
 * A text field of the MIDP forms (login screen, form host) read and set as plain text.
 */
public class InputField extends TextField {
   public InputField(String label, String text, int maxSize, int constraints) {
      super(label, text, maxSize, constraints);
   }

   /**
    * getString and setString under the names the callers use.
    */
   public String getText() {
      return this.getString();
   }

   public void setText(String text) {
      this.setString(text);
   }
}
