/*
 * A menu action that works on its own thread. It reloads the item list from the server, waits for
 * the reply, and then uses item 2135 (mode 1) or 2136 (mode 2) from the inventory, lowering the
 * matching EventCounter. Any other mode does nothing.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

final class RequestTask implements Action,Runnable
{

    private final int type;
    
    public RequestTask(int mode)
    {
	type=mode;
    }
    /**
     * The mode selects the item id. An unknown mode returns before any thread is started.
     */
    public final void execute()				   
    {
	switch(type)
	{
	    case 1:
	    {
		mid=2135;
	    }
	    break;
	    case 2:
	    {
		mid=2136;
	    }
	    break;
	    default:
	    return;
	}
	Thread t=new Thread(this);
	t.start();
	
    }
    private int mid;
    /**
     * These flags are set before the request and polled until something else clears them. With no
     * inventory, hasLoadedMap is checked every 500 ms; otherwise hasCleanMap is checked every 200
     * ms. Either wait shows an error after 20 seconds and stops.
     */
    public static boolean hasLoadedMap=false;
    public static boolean hasCleanMap=false;
    public final void run()
    {
	
	if(GameMidlet.inventory==null)
	{
	    hasLoadedMap=true;
	    Navigator.getInstance().requestItems(GameMidlet.player.id);
	    ApplicationSettings.getInstance().reload();
	    
	    long time=System.currentTimeMillis();
	    while(hasLoadedMap)
	    {
		GameUtil.sleep(500);
		if(System.currentTimeMillis()-time>=20000)
		{
		    Alerts.showMessage(StringTable.errors[2]);
		    return;
		}
	    }
	   
	}
	else
	{
	    hasCleanMap=true;
	    Navigator.getInstance().requestItems(GameMidlet.player.id);
	    ApplicationSettings.getInstance().reload();
	    
	    long time=System.currentTimeMillis();
	    while(hasCleanMap)
	    {
		GameUtil.sleep(200);
		if(System.currentTimeMillis()-time>=20000)
		{
		    Alerts.showMessage(StringTable.errors[2]);
		    return;
		}
	    }
	}
	
	BattleState.getInstance().reset();
	Vector v_actor=new Vector();
	// Skips unknown items and categories 30 and 40, so every entry kept has item data for the
	// second loop.
	for(int i=0;i<GameMidlet.inventory.size();i++)
	{
	   InventoryEntry cs=(InventoryEntry)GameMidlet.inventory.elementAt(i);
	   ItemData sk=ErrorLogger.getItem(cs.itemId);
	   if(sk!=null&&sk.category!=30&&sk.category!=40)
	   v_actor.addElement(cs);
	}
       
	  for(int i=0;i<v_actor.size();i++)
	  {
	      InventoryEntry cs=(InventoryEntry)v_actor.elementAt(i);
	      ItemData sk=ErrorLogger.getItem(cs.itemId);
	      // Each matching entry triggers one use, followed by a 50 ms pause. For example, two
	      // entries of 2135 cause two uses and lower firstEventCount by up to 2, never below 0.
	      if(sk.id==mid)
	      {
		  Navigator.getInstance().useItem(mid,1);
		  
		  if(mid==2135&&EventCounter.firstEventCount>0)
		  {
		      EventCounter.firstEventCount--;
		  }
		  if(mid==2136&&EventCounter.secondEventCount>0)
		  {
		      EventCounter.secondEventCount--;
		  }
		  // The flag is cleared after any use.
		  if(EventCounter.flagged)
		  {
		      EventCounter.flagged=false;
		  }
		  GameUtil.sleep(50);
	      }
	  }
    }
}
