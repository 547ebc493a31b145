/*
 * Sets Config.soundEnabled to the constructor flag and shows soundTexts[6] when enabling or
 * soundTexts[7] when disabling.
 */
package unnamed;

import main.Alerts;

final class SoundToggleAction implements Action {

    public SoundToggleAction(boolean enabled) {
        this.enabled = enabled;
    }

    public void execute() {
        Config.soundEnabled = enabled;
        Alerts.showMessage(enabled ? StringTable.soundTexts[6] : StringTable.soundTexts[7]);
    }

    private final boolean enabled;
}
