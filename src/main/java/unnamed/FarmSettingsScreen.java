/*
 * Edits the farm settings: the return interval in minutes and two independent option flags.
 * execute() copies the current FarmConfig values into the form and shows it. commandAction()
 * checks the typed interval, writes it to FarmConfig, and persists it through RecordStorage. It
 * then stores both checkboxes, calls FarmConfig.resetServers(), returns to the game canvas and
 * starts a new SetupWizard. Any command other than Save, or an event from another displayable,
 * just returns to the game canvas and keeps nothing.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import main.Alerts;
import main.GameMidlet;

public final class FarmSettingsScreen implements Action, CommandListener {

    /**
     * Built once per screen instance and reused every time execute() shows it; its title comes
     * from StringTable.settingTexts[3].
     */
    private final Form form = new Form(StringTable.settingTexts[3]);
    /**
     * Holds at most 3 characters, numbers only. Values therefore run from
     * -99 to 999 minutes.
     */
    private final TextField intervalField = new TextField("Thời gian về farm (phút):", null, 3, TextField.NUMERIC);
    /**
     * Both options toggle independently.
     */
    private final ChoiceGroup optionsGroup = new ChoiceGroup("Chức năng nâng cao:", Choice.MULTIPLE);
    /**
     * Fixed help text appended below the options; nothing reads it back.
     */
    private final StringItem helpItem = new StringItem("HD chức năng chuyển nick:", "\n- Bạn cần vào menu \"Chuyển NV\" thêm tất cả các nick cần chăm sóc và danh sách. Nick dc thêm cuối cùng sẽ là nick được treo trong thời gian chờ.\n- Lưu ý: Hãy kiểm tra và chắc chắn tất cả nick đều nhập đúng TK và MK. Nếu không khi auto chạy tới nick này sẽ bị kẹt vì không thể đăng nhập dc!");
    private final Command saveCommand = new Command("Lưu", Command.OK, 1);
    private final Command backCommand = new Command("Quay lại", Command.BACK, 2);
    /**
     * Taken once at construction, so GameMidlet.midlet must already be set when this screen is
     * created.
     */
    private Display display = Display.getDisplay(GameMidlet.midlet);
    private Alert alert;

    /**
     * Append order sets the layout. Option index 0 is multiServer and index 1 is autoRestart in
     * both execute() and commandAction(), so the two append calls must keep this order.
     */
    public FarmSettingsScreen() {
        this.optionsGroup.append("Tự chuyển nick", null);
        this.optionsGroup.append("Auto Anh Việt", null);
        this.form.append(this.intervalField);
        this.form.append(this.optionsGroup);
        this.form.append(this.helpItem);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.backCommand);
        this.form.setCommandListener(this);
    }

    /**
     * Reloads the fields from FarmConfig each time the screen opens. Edits left after pressing
     * Back are therefore overwritten on the next visit.
     */
    public void execute() {
        this.intervalField.setString(Integer.toString(FarmConfig.intervalMinutes));
        this.optionsGroup.setSelectedIndex(0, FarmConfig.multiServer);
        this.optionsGroup.setSelectedIndex(1, FarmConfig.autoRestart);
        this.display.setCurrent(this.form);
    }

    /**
     * Only Save on this form goes through validation; every other path falls through to the final
     * setCurrent and changes nothing.
     */
    public void commandAction(Command c, Displayable d) {
        if (d == this.form && c == this.saveCommand) {
            // Trimming means input made only of spaces counts as empty. The FOREVER alert waits
            // for the user, and after it is dismissed the display goes back to the form so the
            // value can be corrected.
            String value = this.intervalField.getString().trim();
            if (value.equals("")) {
            	this.alert = new Alert("Lỗi!", "Bạn chưa nhập khoảng thời gian giữa mỗi lần về farm chăm sóc!", null, AlertType.ERROR);
                this.alert.setTimeout(Alert.FOREVER);
                this.display.setCurrent(this.alert);
                return;
            }
            // Parsing also rejects text such as a lone "-", which the numeric field can hold. That
            // input shows the second alert. Input "-5" parses and is stored as -5, because no
            // range check follows.
            try {
                int n = Integer.parseInt(value);
                // FarmConfig is updated before the value is written to storage under
                // settingTexts[2] as its decimal text, e.g. 15 is stored as "15".
                FarmConfig.intervalMinutes = n;
                RecordStorage.save(StringTable.settingTexts[2], Integer.toString(n));
            } catch (NumberFormatException e) {
            	this.alert = new Alert("Lỗi!", "Thời gian nhập vào không hợp lệ!", null, AlertType.ERROR);
                this.alert.setTimeout(Alert.FOREVER);
                this.display.setCurrent(this.alert);
                return;
            }
            // The checkboxes are read only after the interval is accepted, so a rejected interval
            // also leaves both flags unchanged.
            FarmConfig.multiServer = this.optionsGroup.isSelected(0);
            FarmConfig.autoRestart = this.optionsGroup.isSelected(1);
            // Called after both flags are assigned, so it sees the new multiServer and autoRestart
            // values.
            FarmConfig.resetServers();
            // The canvas is made current before the success message and before the wizard starts.
            this.display.setCurrent(Alerts.gameCanvas);
            Alerts.showMessage("Lưu cài đặt thành công!");
            new SetupWizard().show();
            return;
        }
        this.display.setCurrent(Alerts.gameCanvas);
    }
}
