/*
 * Resets every plot in GameState.tasks. After confirmation, on its own thread, it sets each plot's
 * tile to 120 or 34 depending on cropKind, clears planted plots on the server, and then offers
 * sowing.
 */
package unnamed;

import java.util.Vector;

final class TillLandAction implements Action,Runnable
{

    private final boolean confirmed;
    
    public TillLandAction(boolean confirmed)
    {
	this.confirmed=confirmed;
	
    }
    public final void execute()
    {
	// An unconfirmed instance only shows a dialog. Confirming it runs a confirmed copy.
	if(!confirmed)
	{
	    
	    MenuBuilder.showMenu(StringTable.titles[0],"Bạn có chắc muốn làm đất?\n(Cây cũ sẽ bị phá nếu có)", new TillLandAction(true));
	    return;
	}
	Thread t=new Thread(this);
	t.start();
    }
    public final void run()
    {
	int id=GameState.ownerId;
	Vector v_list=(GameState.tasks);
	
	for(int i=0;i<v_list.size();++i)
	{
	    TaskRecord  cur=(TaskRecord)v_list.elementAt(i);
	    if(cur.cropKind==2)
	    cur.taskCode=120;
	    else
	    cur.taskCode=34;
	    
	    // The map index is row*mapColumns+column; for example, row 2, column 3 with 5 columns
	    // gives 13.
	    GameStatus.tiles[cur.row*GameStatus.mapColumns+cur.column]=(short)cur.taskCode;
	    if(cur.cropId!=-1)
	    {
		// Only plots that hold a crop send setPlot, using the list index, with 20 ms between
		// requests.
		ActionSender.getInstance().setPlot(id,i,-1);
	    GameUtil.sleep(20);
	    }
	    
	    cur.cropId=-1;
	}        
       
	MenuBuilder.showMenu(StringTable.titles[0],"Đã làm đất xong! Gieo hạt luôn?",new SowAction());
	
    }

}
