package unnamed;

import main.GameMidlet;

final class OpenUrlAction implements Action
{

    private final String name;
    public OpenUrlAction(String url)
    {
	this.name=url;
    }
    public final void execute()
    {
	
        GameMidlet.openUrl(this.name);
	
    }

}
