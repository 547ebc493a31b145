/*
 * Builds the tools menu and shows it through MenuManager starting at index 0.
 */
package unnamed;

import java.util.Vector;

final class ToolMenuAction implements Action
{

    
    public final void execute()
    {
	Vector v_item = new Vector();
	// On map 25 the refresh and list entries are left out.
	if(GameStatus.mapId!=25)
	{
	    v_item.addElement(new MenuItem(StringTable.refreshLabel,new RefreshAction()));
	    v_item.addElement(new MenuItem(StringTable.listLabel,new ListAction(-1)));
	}
	v_item.addElement(new MenuItem(StringTable.toolLabels[1][3],new MessageAction((byte)1)));
	v_item.addElement(new MenuItem(StringTable.toolLabels[1][4],new MessageAction((byte)2)));
	v_item.addElement(new MenuItem(StringTable.rankingLabels[1],new MenuChoiceAction(-1)));
	v_item.addElement(new MenuItem(StringTable.toolLabels[1][0],new VersionApplier()));
	v_item.addElement(new MenuItem(StringTable.toolLabels[1][1],new ClockInfoAction()));
	
	// The two option entries share a label, with the suffix 1 or 2, and pass option 4 or 5.
	v_item.addElement(new MenuItem(StringTable.toolLabels[1][2]+" 1",new SelectOptionAction(4)));
	v_item.addElement(new MenuItem(StringTable.toolLabels[1][2]+" 2",new SelectOptionAction(5)));
	
	// Modes 1 and 2 make RequestTask use item 2135 and item 2136, respectively.
	v_item.addElement(new MenuItem(StringTable.eventLabels[15],new RequestTask(1)));
	
	v_item.addElement(new MenuItem(StringTable.eventLabels[14],new RequestTask(2)));
        
       
	MenuManager.getInstance().show(v_item, 0);
    }

}
