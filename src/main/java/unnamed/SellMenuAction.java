/*
 * Lists bag items with ids 111 to 115, labelled "name(count)", each opening an AutoTrainTask for
 * that id. If no such item is found, a notice dialog is shown instead.
 */
package unnamed;

import java.util.Vector;

final class SellMenuAction implements Action
{

    public final void execute()
    {
	Vector menu=new Vector();
	Vector v_items=GameState.bagItems;
	for(int i=0;i<v_items.size();++i)
	{
	    ItemStack bag=(ItemStack)v_items.elementAt(i);
	        if(bag.itemId>=111&&bag.itemId<=115)
	        {
		    Product sp=GameState.getProduct(bag.itemId);
		   
		    menu.addElement(new ProductMenuItem(sp.name+"("+bag.count+")",new AutoTrainTask(bag.itemId),sp));
	        }
	   
	}
	if(menu.size()>0)
	{
	    GameState.showMenu(menu);
	     
	}
	else
	{
	    MenuBuilder.showMenu(StringTable.titles[2], StringTable.notices[4], new EmptyBagAction());
	}
    }

}
