/*
 * Builds the six-entry farm menu, binding each entry to its own action, and passes the list to
 * GameState for display.
 */
package unnamed;

import java.util.Vector;

final class FarmMenuAction implements Action
{
    public static boolean menuOpen=false;

    public final void execute()
    {
	Vector menu=new Vector();
	// The first two entries use icon items with indexes 0 and 1. The other four take a title and a
	// description from the two rows of farmMenuTexts. TillLandAction(false) asks for confirmation
	// before it tills.
	menu.addElement(new IconMenuItem(StringTable.farmMenuTexts[1][4],new FarmInfoAction(),0));
	menu.addElement(new IconMenuItem(StringTable.farmMenuTexts[1][5],new TillLandAction(false),1));
	menu.addElement(new DescribedMenuItem(StringTable.farmMenuTexts[0][0],StringTable.farmMenuTexts[1][0],new BatchUpgradeTask()));
	menu.addElement(new DescribedMenuItem(StringTable.farmMenuTexts[0][1],StringTable.farmMenuTexts[1][1],new SellMenuAction()));
	menu.addElement(new DescribedMenuItem(StringTable.farmMenuTexts[0][2],StringTable.farmMenuTexts[1][2],new CancelFailedJobsTask()));
	menu.addElement(new DescribedMenuItem(StringTable.farmMenuTexts[0][3],StringTable.farmMenuTexts[1][3],new SowAction()));
	GameState.showMenu(menu);
    }

}
