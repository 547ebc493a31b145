package unnamed;

/**
 * A saved account: its name and password (a "name|password" line of the account list).
 */
public final class ServerEntry {
   /**
    * Both fields are fixed once built and are copied into the login fields for each login.
    */
   public final String name;
   public final String password;

   public ServerEntry(String name, String password) {
      this.name = name;
      this.password = password;
   }
}
