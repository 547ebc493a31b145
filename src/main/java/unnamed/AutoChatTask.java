/*
 * Runs a repeating chat sender as a menu action. A first call with mode -1 lists nine message
 * choices, each a new instance; choosing one stores its mode in the shared messageIndex and starts
 * run on a new thread. The run loop ticks every 100 ms and calls sendCommand on each tick. While
 * GameConfig.running is false, it sends the next saved line (or the built-in default) at most
 * every 300 ticks. The static running flag is shared with ChatCommandHandler and the menu, and
 * clearing it ends the loop within about 100 ms.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

public final class AutoChatTask implements Action, Runnable {
   /**
    * ChatCommandHandler also reads and clears this flag, and the run loop exits on its next check
    * once it is false.
    */
   public static boolean running = false;
   public static int sentCount = 0;
   /**
    * Holds the last chosen mode for currentLabel. It is -1 until a mode is chosen, which maps to
    * chatTexts[10].
    */
   private static int messageIndex = -1;
   private final int mode;
   private final boolean enabled;

   public AutoChatTask(boolean enabled, int mode) {
      this.enabled = enabled;
      this.mode = mode;
   }

   /**
    * Maps modes 0–4 to chatTexts 5–9 and modes 5–8 to chatTexts 1–4. Any other index, including
    * -1, gives chatTexts[10].
    */
   private static String currentLabel() {
      String label;
      switch (messageIndex) {
         case 0:
            label = StringTable.chatTexts[5];
            break;
         case 1:
            label = StringTable.chatTexts[6];
            break;
         case 2:
            label = StringTable.chatTexts[7];
            break;
         case 3:
            label = StringTable.chatTexts[8];
            break;
         case 4:
            label = StringTable.chatTexts[9];
            break;
         case 5:
            label = StringTable.chatTexts[1];
            break;
         case 6:
            label = StringTable.chatTexts[2];
            break;
         case 7:
            label = StringTable.chatTexts[3];
            break;
         case 8:
            label = StringTable.chatTexts[4];
            break;
         default:
            label = StringTable.chatTexts[10];
      }
      return label;
   }

   public final void execute() {
      // An instance built with enabled false acts as the stop action. It clears the flag, so the
      // code below shows the chooser instead of the stop prompt.
      if (!this.enabled) {
         running = false;
      }
      // While a sender is active, this shows a prompt naming the current message. Its action is a
      // disabled instance, so confirming stops the loop and reopens the chooser.
      if (running) {
         MenuBuilder.showMenu(StringTable.chatTexts[11],
                 StringTable.chatTexts[12] + currentLabel() + StringTable.chatTexts[13],
                 new AutoChatTask(false, -1));
         return;
      }

      if (this.mode == -1) {
         Vector items;
         (items = new Vector()).addElement(new MenuItem(StringTable.chatTexts[14], new AutoChatTask(true, 5)));
         items.addElement(new MenuItem(StringTable.chatTexts[15], new AutoChatTask(true, 6)));
         items.addElement(new MenuItem(StringTable.chatTexts[16], new AutoChatTask(true, 7)));
         items.addElement(new MenuItem(StringTable.chatTexts[17], new AutoChatTask(true, 8)));
         items.addElement(new MenuItem(StringTable.chatTexts[18], new AutoChatTask(true, 0)));
         items.addElement(new MenuItem(StringTable.chatTexts[19], new AutoChatTask(true, 1)));
         items.addElement(new MenuItem(StringTable.chatTexts[20], new AutoChatTask(true, 2)));
         items.addElement(new MenuItem(StringTable.chatTexts[21], new AutoChatTask(true, 3)));
         items.addElement(new MenuItem(StringTable.chatTexts[22], new AutoChatTask(true, 4)));
         MenuManager.getInstance().show(items, 2);
         return;
      }

      // Set before the thread starts, so run's opening message and currentLabel already see the
      // new mode.
      messageIndex = this.mode;
      new Thread(this).start();
   }

   public final void run() {
      Alerts.showMessage(StringTable.chatTexts[23] + currentLabel() + StringTable.chatTexts[24]);
      running = true;
      int ticks = 0;
      int lineIndex = 0;
      String saved;
      String[] lines;
      // Saved lines are keyed by the lower-cased first text entry. A missing or empty value falls
      // back to the default text. Both are split on the literal two characters "/n", the form
      // MessageEditor stores them in.
      if ((saved = PreferenceStore.read(StringTable.textTable[0][0].toLowerCase())) != null && saved.length() > 0) {
         lines = GameUtil.split(saved, "/n");
      } else {
         lines = GameUtil.split(StringTable.textTable[0][5], "/n");
      }

      while (running) {
         // With the 100 ms sleep, 300 ticks is about 30 s between lines. ticks keeps growing while
         // GameConfig.running is true, so a line goes out on the first tick after it turns false.
         ++ticks;
         HelperUtil.getInstance().sendCommand(sentCount, 0, this.mode);
         // every 300 ticks the next saved line is sent
         if (!GameConfig.running && ticks >= 300) {
            // Wraps back to the first line after the last, so lines cycle in order; with 3 lines
            // the sends go 0, 1, 2, 0.
            if (lineIndex >= lines.length) {
               lineIndex = 0;
            }

            HelperUtil.getInstance().sendText(lines[lineIndex]);
            ++lineIndex;
            ticks = 0;
         }

         // Leaving game state 23 ends the loop, so the sender only keeps running in that state.
         if (GameStatus.state != 23) {
            running = false;
         }

         GameUtil.sleep(100);
      }
   }
}
