/*
 * Builds one form holding a key, its seconds, the schedule text, a poll delay and a toggle key,
 * and handles its four commands. Capture opens a KeyCaptureCanvas that is given this instance, Add
 * appends the current key and seconds to the schedule, Save rewrites the record store, and any
 * other command returns to the game canvas. Nothing is written until Save, so edits made on the
 * form are lost if the user goes back.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import main.Alerts;
import main.GameMidlet;

/**
 * The key schedule form. A key is caught by KeyCaptureCanvas, given its seconds and added to the
 * schedule "key:seconds,..."; saving writes the store StringTable.messages[16]: record 1 the
 * schedule, record 2 the poll delay in ms, record 3 the key that, held, starts or stops it.
 */
final class InputScreens implements CommandListener {
   final Display display = Display.getDisplay(GameMidlet.midlet);
   final TextField keyField = new TextField("Phím", "", 6, TextField.NUMERIC);
   final TextField valueField = new TextField("Số giây", "0", 6, TextField.NUMERIC);
   private final TextField scheduleField = new TextField("Lịch phím", "", 500, TextField.ANY);
   private final TextField delayField = new TextField("Độ trễ (ms)", "200", 6, TextField.NUMERIC);
   private final TextField toggleField = new TextField("Phím bật/tắt", "", 6, TextField.NUMERIC);
   final Form returnScreen = new Form("Lịch phím");
   private final Command captureCommand = new Command("Bắt phím", Command.SCREEN, 1);
   private final Command addCommand = new Command("Thêm", Command.SCREEN, 2);
   private final Command saveCommand = new Command("Lưu", Command.OK, 3);
   private final Command backCommand = new Command("Quay lại", Command.BACK, 4);

   /**
    * The fields are appended in display order, and the form reports its commands to this instance
    * through commandAction.
    */
   InputScreens() {
      this.returnScreen.append(this.keyField);
      this.returnScreen.append(this.valueField);
      this.returnScreen.append(this.scheduleField);
      this.returnScreen.append(this.delayField);
      this.returnScreen.append(this.toggleField);
      this.returnScreen.addCommand(this.captureCommand);
      this.returnScreen.addCommand(this.addCommand);
      this.returnScreen.addCommand(this.saveCommand);
      this.returnScreen.addCommand(this.backCommand);
      this.returnScreen.setCommandListener(this);
   }

   public void show() {
      this.display.setCurrent(this.returnScreen);
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == this.captureCommand) {
         // A new capture canvas is made on every press and gets this instance as its argument.
         this.display.setCurrent(new KeyCaptureCanvas(this));
      } else if (command == this.addCommand) {
         String schedule = this.scheduleField.getString();
         // A comma is added only when the schedule already has text: with "5:3", key 8 and 10
         // seconds it becomes "5:3,8:10", and from empty it becomes "8:10".
         this.scheduleField.setString((schedule.length() > 0 ? schedule + "," : "") + this.keyField.getString() + ":" + this.valueField.getString());
      } else if (command == this.saveCommand) {
         this.save();
      } else {
         this.display.setCurrent(Alerts.gameCanvas);
      }
   }

   /**
    * Writes the three records into a new store, then returns to the canvas. An empty field is
    * refused: its readers take an empty record (null) for no data.
    */
   private void save() {
      // The bytes come from getBytes, so the platform's default encoding is used.
      byte[] schedule = this.scheduleField.getString().getBytes();
      byte[] delay = this.delayField.getString().getBytes();
      byte[] toggle = this.toggleField.getString().getBytes();
      if (schedule.length == 0 || delay.length == 0 || toggle.length == 0) {
         this.display.setCurrent(new Alert(null, StringTable.messages[20], null, AlertType.ERROR));
         return;
      }
      try {
         try {
            // The old store is deleted first so the new one numbers its records from 1 again,
            // which keeps the schedule, delay and toggle at records 1, 2 and 3.
            RecordStore.deleteRecordStore(StringTable.messages[16]);
         } catch (RecordStoreException e) {
            // no store yet
         }
         RecordStore store = RecordStore.openRecordStore(StringTable.messages[16], true);
         // The order of these three adds fixes which record id each value gets.
         store.addRecord(schedule, 0, schedule.length);
         store.addRecord(delay, 0, delay.length);
         store.addRecord(toggle, 0, toggle.length);
         store.closeRecordStore();
         this.display.setCurrent(Alerts.gameCanvas);
         Alerts.showMessage("Đã lưu lịch phím!");
      } catch (RecordStoreException e) {
         // On any store failure the form stays shown and only the failure message appears.
         Alerts.showMessage(StringTable.messages[22]);
      }
   }
}
