/*
 * Builds the five-entry care menu and shows it through GameState. The static busy flag is raised
 * by HarvestAllTask and WaterAllAction while their threads run.
 */
package unnamed;

import java.util.Vector;

final class SecondaryMenuAction  implements Action
{

    public static boolean busy=false;
    
    public final void execute()
    {
	Vector menu=new Vector();
	menu.addElement(new DescribedMenuItem(StringTable.careMenuTexts[0][0],StringTable.careMenuTexts[1][0],new BattleQueueRunner()));
	menu.addElement(new DescribedMenuItem(StringTable.careMenuTexts[0][1],StringTable.careMenuTexts[1][1],new WaterAllAction()));
	
	menu.addElement(new DescribedMenuItem(StringTable.careMenuTexts[0][2],StringTable.careMenuTexts[1][2],new HarvestAllTask()));
	
	// Text index 4 is added before index 3, so the menu order differs from the order of the string
	// table.
	menu.addElement(new DescribedMenuItem(StringTable.careMenuTexts[0][4],StringTable.careMenuTexts[1][4],new ResourceBonus()));
	
	menu.addElement(new DescribedMenuItem(StringTable.careMenuTexts[0][3],StringTable.careMenuTexts[1][3],new OfferListInit()));
	
	GameState.showMenu(menu);
    }

}
