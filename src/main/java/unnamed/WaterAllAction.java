/*
 * Works on its own thread. For each building it uses item 121 when upgradeFlags[0] is set and item
 * 120 when upgradeFlags[1] is set, each time waiting for that item's network flag to clear. A
 * badge on the building lists what was applied. The busy flags follow the same pattern as
 * HarvestAllTask.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

final class WaterAllAction implements Action,Runnable
{

    public final void execute()
    {
	// A repeated execute while a run is active is ignored.
	if(busy)
	{
	    
	    return;
	}
	busy=true;
	Thread t=new Thread(this);
	t.start();
    }
    private static boolean busy=false;
    
    public final void run()
    {
	SecondaryMenuAction.busy=true;
	int id=GameState.ownerId;
	
	Vector v_farm=(GameState.buildings);
	boolean watered=false;
	for(int i=0;i<v_farm.size();++i)
	{
	    BuildingTask pp=(BuildingTask)v_farm.elementAt(i);
	    {
		String err="";
		if(pp.upgradeFlags[0])
		{
		    // If none of the item is held and acquire fails, the whole run stops without a
		    // message. Buildings already handled keep their results.
		    if(GameUtil.getAmount(1, 121)<=0&&GameUtil.acquire(1, 121, true)==null)
		    {
			busy=false;
			SecondaryMenuAction.busy=false;
			return;//het vat pham
		    }
		    // The flag is set before sending, then polled every 5 ms. After 20 seconds an error
		    // dialog is shown and the run ends.
		    NetworkManager.m_fertilizerResult=true;
		    ActionSender.getInstance().useItem(id,pp.slot,121);
		    long time=System.currentTimeMillis();
		    while(NetworkManager.m_fertilizerResult)
		    {
			GameUtil.sleep(5);
			if(System.currentTimeMillis()-time>=20000)
			{
			    busy=false;
			    SecondaryMenuAction.busy=false;
			    MenuBuilder.showMenu(StringTable.titles[2], StringTable.errors[1], new CloseDialogAction());
			    return;
			}
		    }
		    watered=true;
		    err=StringTable.careMessages[1][0];
		}
		if(pp.upgradeFlags[1])
		{
		    if(GameUtil.getAmount(1, 120)<=0&&GameUtil.acquire(1, 120, true)==null)
		    {
			busy=false;
			SecondaryMenuAction.busy=false;
			return;//het vat pham
		    }
		    NetworkManager.m_waterResult=true;
		    ActionSender.getInstance().useItem(id,pp.slot,120);
		    long time=System.currentTimeMillis();
		    while(NetworkManager.m_waterResult)
		    {
			GameUtil.sleep(5);
			if(System.currentTimeMillis()-time>=20000)
			{
			    busy=false;
			    SecondaryMenuAction.busy=false;
			    MenuBuilder.showMenu(StringTable.titles[2], StringTable.errors[1], new CloseDialogAction());
			    return;
			}
		    }
		    watered=true;
		    // When both flags apply, the labels are joined with a comma, as in "label0, label2".
		    if(!err.equals(""))
		    {
			err+=", ";
		    }
		    err+=StringTable.careMessages[1][2];
		}
		if(!err.equals(""))
		{
		    pp.badge=new Badge(25, err, (byte)0);
		    pp.badge.setPosition(pp.x, pp.y-45);
		}
		
	    }	   
	}
	busy=false;
	SecondaryMenuAction.busy=false;
	// The final message depends on whether anything was applied.
	if(watered)
	{
	    Alerts.showMessage(StringTable.careMessages[0][1]);
	}
	else
	{
	    Alerts.showMessage(StringTable.careMessages[0][2]);
	}
    }
}
