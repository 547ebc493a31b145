/*
 * Works on its own thread. For every building with progress under 100, it uses item 122 repeatedly
 * until progress reaches 100, waiting after each use for the network layer to clear a flag. The
 * static running flag and SecondaryMenuAction.busy mark the work in progress, and every exit
 * resets both.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

final class HarvestAllTask implements Action,Runnable
{

    public final void execute()
    {
	// A second execute while a run is active is ignored.
	if(running)
	{
	    
	    return;
	}
	running=true;
	Thread t=new Thread(this);
	t.start();
    }
    private static boolean  running=false;
    
    public final void run()
    {
	SecondaryMenuAction.busy=true;
	int id=GameState.ownerId;
	
	Vector v_farm=(GameState.buildings);
	boolean harvested1=false;
	
	// The tool stack is looked up once. Its count is decremented locally after each use and
	// removed at zero. If acquire then fails, the run stops without a message.
	ItemStack freeHandTool =GameUtil.findEntry(1,122);
	for(int i=0;i<v_farm.size();++i)
	{
	    BuildingTask pp=(BuildingTask)v_farm.elementAt(i);
	    {
		if(pp.progress<100)
		{
		    while(pp.progress<100)
		    {
			if(freeHandTool==null)
			{
			    if((freeHandTool= GameUtil.acquire(1, 122, true))==null)
			    {
			       running=false;
			       SecondaryMenuAction.busy=false;
			       return;//het vat pham
			    }
			    
			}
			// The flag is set before the request goes out, so a reply that clears it is not
			// missed. The loop polls every 5 ms and gives up after 20 seconds with an error
			// dialog.
			NetworkManager.m_harvestResult=true;
			ActionSender.getInstance().useItem(id,pp.slot,122);
			long time=System.currentTimeMillis();
			while(NetworkManager.m_harvestResult)
			{
			    GameUtil.sleep(5);
			    if(System.currentTimeMillis()-time>=20000)
			    {
				running=false;
				SecondaryMenuAction.busy=false;
			        MenuBuilder.showMenu(StringTable.titles[2], StringTable.errors[1], new CloseDialogAction());
			        return;
			    }
			}
			if(freeHandTool!=null)
			{
			    if(--freeHandTool.count<=0)
			    {
				GameUtil.removeEntry(1, freeHandTool);
				freeHandTool=null;
			    }
			}
		    }
		    // Each building that needed work gets a badge 45 pixels above it.
		    harvested1=true;
		    pp.badge=new Badge(25, StringTable.careMessages[1][4], (byte)0);
		    pp.badge.setPosition(pp.x, pp.y-45);
		}
	    }	   
	}
	running=false;
	SecondaryMenuAction.busy=false;
	// The closing message depends on whether any building was harvested.
	if(harvested1)
	{
	    Alerts.showMessage(StringTable.careMessages[0][4]);
	}
	else
	{
	    Alerts.showMessage(StringTable.careMessages[0][5]);
	}
    }
}
