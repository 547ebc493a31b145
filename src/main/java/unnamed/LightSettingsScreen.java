/*
 * Settings form with two gauges. The first gauge edits GameTiming.timeoutSeconds in inverted form
 * and is saved only when Save is pressed. The second gauge sets the screen backlight at once
 * through the Nokia DeviceControl API. itemStateChanged() reacts to gauge moves, and
 * commandAction() saves the level if needed. Both commands then return to the game canvas. The
 * backlight level is a static field, so it carries over between screen instances but is never
 * written to RecordStorage.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import main.Alerts;
import main.GameMidlet;

public final class LightSettingsScreen implements Action, CommandListener, ItemStateListener {

    private final Form form = new Form(StringTable.lightTexts[1]);
    private final Command saveCommand = new Command(StringTable.commandTexts[1], Command.OK, 1);
    private final Command backCommand = new Command(StringTable.commandTexts[4], Command.BACK, 1);
    private Gauge levelGauge;
    /**
     * Ranges over 0 to 10 and is scaled by 10 into the percentage passed to
     * DeviceControl.setLights.
     */
    private Gauge lightGauge; // screen backlight, Nokia only
    /**
     * Mirrors the level gauge. It is set from the stored timeout in the constructor and updated on
     * every gauge change.
     */
    private int selectedLevel;

    public LightSettingsScreen() {
        // The gauge shows 100 minus the timeout, so a timeout of 30 appears as level 70.
        this.selectedLevel = (int) (100 - GameTiming.timeoutSeconds);
        this.levelGauge = new Gauge(StringTable.lightTexts[2], true, 100, this.selectedLevel);
        this.lightGauge = new Gauge(StringTable.lightTexts[3], true, 10, LightSettingsScreen.lightLevel);
        this.form.append(this.levelGauge);
        this.form.append(this.lightGauge);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.backCommand);
        this.form.setCommandListener(this);
        this.form.setItemStateListener(this);
    }
    
    /**
     * Save writes the timeout only when the gauge value equals selectedLevel, which
     * itemStateChanged keeps in step with the gauge. Back, and Save after the write, both end on
     * the game canvas.
     */
    public void commandAction(Command c, Displayable d) {
        if (d == this.form && c == this.saveCommand) {
            int selectedPercent = this.levelGauge.getValue();
            if (this.selectedLevel == selectedPercent) {
                // Converts back from gauge to timeout: level 70 gives 100 - 70 = 30, stored under
                // settingTexts[0] as "30".
                GameTiming.timeoutSeconds = 100 - selectedPercent;
                RecordStorage.save(StringTable.settingTexts[0], Long.toString(GameTiming.timeoutSeconds));
            }
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(Alerts.gameCanvas);
    }
    
    public void execute() {
        Display.getDisplay(GameMidlet.midlet).setCurrent(this.form);
    }

    public void itemStateChanged(Item item) {
        if (item == this.levelGauge) {
            this.selectedLevel = this.levelGauge.getValue();
            return;
        }
        if (item == this.lightGauge) {
            // Probes for the Nokia class by name before DeviceControl is touched. Devices without
            // it get the error alert and the backlight call is skipped.
            try {
                Class.forName("com.nokia.mid.ui.DeviceControl");
            } catch (ClassNotFoundException e) {
                Alert alert = new Alert("Lỗi!", "Chức năng chỉnh ánh sáng màn hình chỉ áp dụng cho điện thoại Nokia!", null, AlertType.ERROR);
                alert.setTimeout(Alert.FOREVER);
                Display.getDisplay(GameMidlet.midlet).setCurrent(alert);
                return;
            }
            
            // The new level is kept even though the screen stays open, and it is applied at once:
            // level 7 calls setLights(0, 70).
            LightSettingsScreen.lightLevel = this.lightGauge.getValue();
            DeviceControl.setLights(0, LightSettingsScreen.lightLevel * 10);
        }
    }

    /**
     * Starts at 5, the gauge's middle position, until the user moves the backlight gauge.
     */
    private static int lightLevel = 5;
}
