/*
 * Filters incoming chat text by game state. handleChatCommand returns true for messages the caller
 * should treat as consumed and false otherwise. It also stops AutoChatTask when certain texts
 * arrive in state 23. A nonzero pendingId enables handling in states 14–16 and is the target that
 * onScreenTap navigates to.
 */
package unnamed;

import main.Alerts;
import main.GameMidlet;

public final class ChatCommandHandler {
   public static int pendingId = 0;
   public static int commandCount = 0;

   /**
    * Checks run in order and the first match wins; a message that matches none returns false.
    */
   public static boolean handleChatCommand(String message) {
      if (GameStatus.state == 24) {
         if ((BatchJobRunner.running || FarmMenuAction.menuOpen || SecondaryMenuAction.busy) && message.equals(GameTexts.getText13())) {
            return true;
         }

         if (message.equals(GameTexts.getText17()) || message.equals(GameTexts.getText16())) {
            return true;
         }
      }

      // While the sender runs, messages containing texts 18–20 are swallowed. Texts 21–25 stop the
      // sender and are passed on by returning false.
      if (GameStatus.state == 23 && AutoChatTask.running) {
         if (message.indexOf(GameTexts.getText18()) != -1 || message.indexOf(GameTexts.getText19()) != -1 || message.indexOf(GameTexts.getText20()) != -1) {
            return true;
         }

         if (message.indexOf(GameTexts.getText21()) != -1 || message.equals(GameTexts.getText22()) || message.equals(GameTexts.getText23()) || message.indexOf(GameTexts.getText24()) != -1 || message.equals(GameTexts.getText25())) {
            AutoChatTask.running = false;
            return false;
         }
      }

      if (pendingId != 0 && (GameStatus.state == 14 || GameStatus.state == 15 || GameStatus.state == 16)) {
         if (message.equals(GameTexts.getText14())) {
            ActionDispatcher.getInstance().dispatch(448, 1);
            return true;
         }

         if (message.equals(GameTexts.getText13())) {
            FarmScreen.getInstance().onPlayerLeft(GameMidlet.player.id);
            FarmScreen.getInstance().handleAction(0, 0);
            return true;
         }

         // Matches an 11-character prefix, and each match adds one to commandCount. The length
         // check keeps substring(0, 11) in range, so a 10-character message is skipped.
         if (message.length() > 10 && message.substring(0, 11).equals(GameTexts.getText15())) {
            ++commandCount;
            return true;
         }
      }

      return false;
   }

   /**
    * Reacts only to the local player's own id with a positive value. With no pendingId it shows a
    * notice instead of navigating.
    */
   public static void onScreenTap(int playerId, int value) {
      if (playerId == GameMidlet.player.id && value > 0) {
         ServerSession.getInstance().handleAction(0, 0);
         if (pendingId == 0) {
            Alerts.showMessage(StringTable.toastTexts[2]);
         } else {
            Navigator.getInstance().navigate(pendingId, (byte)0, 1);
         }

      }
   }

   /**
    * Acts only when a slot is given and status is -1; otherwise returns false with nothing
    * changed. Tasks whose player is in a state other than 2 and 13 are dropped from tasks.
    */
   public static boolean processItemUpdate(FarmScreen screen, PlayerTask slot, int remaining, short status) {
      if (slot != null && status == -1) {
         if (slot.player.state != 2 && slot.player.state != 13) {
            ApplicationSettings.tasks.removeElement(slot);
         } else {
            // The slot records the remaining value and restarts at state 0; only the local
            // player's slot triggers a screen refresh.
            slot.result = remaining;
            slot.started = true;
            slot.setState(0);
            if (slot.player.id == GameMidlet.player.id) {
               screen.handleAction(1, 0);
            }
         }

         return true;
      } else {
         return false;
      }
   }
}
