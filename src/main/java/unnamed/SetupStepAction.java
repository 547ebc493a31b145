/*
 * Runs a three-step setup chain. At each step, formHost.show receives a new SetupStepAction for
 * the next step, and that action runs later. Step 1 loads the saved account text, or a default,
 * into the input field. Step 2 saves a non-empty entry and asks for a count, prefilled with
 * AccountConfig.defaultCount. Step 3 parses the count, applies it, and opens the main menu.
 */
package unnamed;

import main.Alerts;

final class SetupStepAction implements Action {

    public SetupStepAction(byte step) {
        this.step = step;
    }

    public void execute() {
        switch (this.step) {
            case 1:
                this.data = RecordStorage.load(AccountConfig.accountKey);
                if (this.data == null || this.data.length() == 0) {
                    this.data = StringTable.setupTexts[0][5];
                }
                Alerts.formHost.show(StringTable.setupTexts[0][2], new SetupStepAction((byte) 2), 0);
                Alerts.formHost.inputField.setText(this.data);
                return;
            case 2:
                this.data = Alerts.formHost.inputField.getText().trim();
                // Empty input returns without saving or moving on, so the user stays on the step 2
                // form.
                if (this.data.length() <= 0) {
                    return;
                }
                RecordStorage.save(AccountConfig.accountKey, this.data);
                Alerts.formHost.show(StringTable.setupTexts[0][8], new SetupStepAction((byte) 3), 1);
                Alerts.formHost.inputField.setText(Integer.toString(AccountConfig.defaultCount));
                return;
        }
        // Steps other than 1, 2 and 3 do nothing.
        if (this.step != 3) {
            return;
        }
        int n;
        try {
            n = Integer.parseInt(Alerts.formHost.inputField.getText());
        } catch (NumberFormatException e) {
            // Input that is not a number, such as "abc", falls back to a count of 5.
            n = 5;
        }
        AccountConfig.setCount(n);
        Alerts.showMessage(StringTable.setupTexts[0][9]);
        new MainMenuAction().execute();
    }

    private String data;
    private final byte step;
}
