/*
 * Lets the user edit the auto-chat lines in a system text box and saves them under
 * GameConfig.messageKey, with newlines turned into "/n". execute switches the display to the box.
 * OK with non-blank text saves and moves on to the next setup form; cancel or blank text just
 * returns to the game canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

import main.Alerts;
import main.GameMidlet;

/**
 * Text box for the chat lines stored under GameConfig.messageKey. It takes up to 1024 characters
 * with the NON_PREDICTIVE input flag.
 */
final class MessageEditor implements Action, CommandListener {
   private final TextBox textBox = new TextBox(StringTable.textTable[0][1], null, 1024, TextField.NON_PREDICTIVE);
   private final Command okCommand = new Command(StringTable.commonTexts[0], Command.OK, 1);
   private final Command cancelCommand = new Command(StringTable.commonTexts[4], Command.BACK, 1);
   private String text;

   /**
    * Missing or empty saved text falls back to the same default lines that AutoChatTask uses.
    */
   public MessageEditor() {
      this.text = PreferenceStore.read(GameConfig.messageKey);
      if (this.text == null || this.text.length() == 0) {
         this.text = StringTable.textTable[0][5];
      }

      this.textBox.setTicker(new Ticker(GameTexts.getText12()));
      // Loaded text keeps its "/n" separators, so they appear as literal characters in the box
      // rather than as line breaks.
      this.textBox.setString(this.text);
      this.textBox.addCommand(this.okCommand);
      this.textBox.addCommand(this.cancelCommand);
      this.textBox.setCommandListener(this);
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (displayable == this.textBox && command == this.okCommand) {
         // Trimmed first, so text made only of spaces or newlines counts as empty and is not
         // saved.
         this.text = this.textBox.getString().trim();
         if (this.text.length() > 0) {
            // saved lines are separated by "/n"
            this.text = GameUtil.replaceAll(this.text, "\n", "/n");
            PreferenceStore.write(GameConfig.messageKey, this.text);
            Display.getDisplay(GameMidlet.midlet).setCurrent(Alerts.gameCanvas);
            // After saving, opens the next setup step prefilled with AccountConfig.defaultCount.
            Alerts.formHost.show(StringTable.textTable[0][8], new SetupStepAction((byte)3), 1);
            Alerts.formHost.inputField.setText(Integer.toString(AccountConfig.defaultCount));
            return;
         }
      }

      Display.getDisplay(GameMidlet.midlet).setCurrent(Alerts.gameCanvas);
   }

   public final void execute() {
      Display.getDisplay(GameMidlet.midlet).setCurrent(this.textBox);
   }
}
