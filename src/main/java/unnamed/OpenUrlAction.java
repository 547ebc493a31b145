/*
 * A menu action that passes its fixed URL to GameMidlet.openUrl when executed.
 */
package unnamed;

import main.GameMidlet;

final class OpenUrlAction implements Action
{

    private final String url;
    public OpenUrlAction(String url)
    {
	this.url=url;
    }
    public final void execute()
    {
	
        GameMidlet.openUrl(this.url);
	
    }

}
