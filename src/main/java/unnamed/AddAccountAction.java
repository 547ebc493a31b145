/*
 * Adds a username/password pair to a newline-separated list kept in the preference store. It
 * rejects blank fields and usernames already stored. The stored text is split into lines, each
 * line is parsed into a ServerEntry, and the whole list is written back with the new pair appended
 * last.
 */
package unnamed;

import main.Alerts;

final class AddAccountAction implements Action
{
    private ServerEntry[] serverEntries = null;
    final private String STORAGE_KEY=StringTable.storageKeys[0];

    public final void execute()
    {
	String uname = ContextHolder.getInstance().usernameField.getText();
	String pwd = ContextHolder.getInstance().passwordField.getText();
	// If either field is empty the method stops here and nothing is read or written.
	if(uname.equals("")||pwd.equals(""))
	{
	    Alerts.showMessage("Nhập tài khoản và mật khẩu!");
	    return;
	}
	
	String str = PreferenceStore.read(STORAGE_KEY);
	
	
	
	  if (str != null && str.length() > 0)
	  {
	    String[] list = GameUtil.split(str, "\n");
	    serverEntries = new ServerEntry[list.length];
	    for (int i = 0; i < serverEntries.length; ++i)
	    {
	      
	      
	      // Each stored line has the form "name|password", so after splitting on "|" the first
	      // part is the username and the second is the password.
	      String[] bill = GameUtil.split(list[i],"|"); 
	     // A duplicate username returns before the write, so the stored list stays unchanged.
	     if(uname.equals(bill[0]))
	     {
		 
		  Alerts.showMessage("Tài khoản đã tồn tại!");
		  return;
	     }
	     serverEntries[i] = new ServerEntry(bill[0], bill[1]);
	    }
	}
	  String str1="";
	  if(serverEntries != null && serverEntries.length > 0)
	  {
	    for (int i = 0; i < serverEntries.length; ++i)
	    {
	      str1 = str1+serverEntries[i].name+"|"+serverEntries[i].password+"\n";
	    }
	  }
	  // Earlier entries each end in a newline and the new pair has none; for example, stored "a|1"
	  // plus b/2 becomes "a|1\nb|2".
	  str1=str1+uname+"|"+pwd;
	  
	   PreferenceStore.write(STORAGE_KEY, str1);
	    Alerts.showMessage("Thêm tài khoản thành công!");
    }

}
