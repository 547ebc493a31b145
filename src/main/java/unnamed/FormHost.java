package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.Alerts;
import main.GameMidlet;

/**
 * A one-field input form shown over the game canvas: OK brings the canvas back and runs the
 * action it was shown with (the action reads inputField); back only brings the canvas back.
 */
public class FormHost implements CommandListener {
   /**
    * Input is limited to 64 characters.
    */
   public final InputField inputField = new InputField("", "", 64, TextField.ANY);
   private final Form form = new Form("");
   private final Command okCommand = new Command("OK", Command.OK, 1);
   private final Command backCommand = new Command("Quay lại", Command.BACK, 2);
   private Action action;

   public FormHost() {
      this.form.append(this.inputField);
      this.form.addCommand(this.okCommand);
      this.form.addCommand(this.backCommand);
      this.form.setCommandListener(this);
   }

   /**
    * Shows the input form with the title; inputType 1 takes digits only, 0 any text. The field
    * starts empty.
    */
   public void show(String title, Action action, int inputType) {
      // Replaces the previous action; only the latest show's action runs.
      this.action = action;
      this.form.setTitle(title);
      // setConstraints empties contents that don't fit the new constraint, and setText("") then
      // clears whatever remains.
      this.inputField.setConstraints(inputType == 1 ? TextField.NUMERIC : TextField.ANY);
      this.inputField.setText("");
      Display.getDisplay(GameMidlet.midlet).setCurrent(this.form);
   }

   /**
    * OK runs the action after the canvas is back, so the action may show the form again for a
    * next step.
    */
   public void commandAction(Command command, Displayable displayable) {
      // The canvas comes back on either command. The action reads inputField afterwards, and the
      // field keeps its text until the next show.
      Display.getDisplay(GameMidlet.midlet).setCurrent(Alerts.gameCanvas);
      if (command == this.okCommand && this.action != null) {
         this.action.execute();
      }
   }
}
