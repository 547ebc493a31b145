package unnamed;

import main.Alerts;

/**
 * Hint toggle: sets Config.showHints to the value it was built with.
 */
final class StatusUpdater implements Action {

    public StatusUpdater(boolean enabled) {
        this.enabled = enabled;
    }

    public void execute() {
        // This sets the flag rather than flipping it, so choosing the same entry twice leaves it
        // unchanged.
        Config.showHints = enabled;
        Alerts.showMessage(enabled ? StringTable.toggleTexts[0] : StringTable.toggleTexts[1]);
    }

    private final boolean enabled;
}
