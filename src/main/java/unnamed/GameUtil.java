/*
 * Static helpers for game logic. They look up item stacks in the bag or seed lists and top an item
 * up to 50 by sending a buy request, then polling TaskFlags until the reply arrives. They also map
 * server reply codes, shifted by codeOffset, to the TaskFlags they clear, and provide hex
 * decoding, splitting and replacing of strings. The static initializer works out codeOffset from a
 * resource archive, so handleCode depends on it having run.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

public final class GameUtil {

	/**
	 * Counts the shifted -112 codes seen in handleCode since the last reset.
	 */
	private static byte resetCount = 0;
	
	// offset added to response codes in handleCode
	private static final byte codeOffset;

	public static String decodedTag;
	public static int baseValue = -26;
	
	static {
		int length = NetworkManager.encodedTag.length;
		String s;
		// decodedTag is the decoded text without its last character.
		GameUtil.decodedTag = (s = GameUtil.decodeHex(NetworkManager.encodedTag)).substring(0, s.length() - 1);
		
		// The archive is loaded only long enough to read one text entry, then disposed.
		ImageArchive.loadArchive(AppConfig.archiveName);
		String g = ImageArchive.readTextEntry(StringTable.resourceNames[1]);
		ImageArchive.dispose();
	
		// codeOffset is the encoded array's length minus the position of decodedTag in that text.
		// If the tag is absent, indexOf gives -1 and the offset is length plus 1. The cast to byte
		// wraps any result outside -128..127.
		codeOffset = (byte)(length - g.indexOf(s.substring(0, s.length() - 1)));
		System.gc();
	}

	public static ItemStack findEntry(int category, int itemId) {
		ItemStack stack = null;

		// Category 1 searches the bag, category 2 searches the seeds, and any other category
		// yields null.
		switch (category) {
		case 1:
			stack = ItemStack.find(GameState.bagItems, itemId);
			break;
			
		case 2:
			stack = ItemStack.find(GameState.getSeeds(), itemId);
			break;
			
		default:
			break;
		}

		// A stack with a count of zero or less is treated as absent.
		if (stack != null && stack.count <= 0) {
			return null;
		}

		return stack;
	}
	/**
	 * Always removes from GameState.bagItems, whatever category is.
	 */
	public static void removeEntry(final int category, final ItemStack itemStack) {
		GameState.bagItems.removeElement(itemStack);
	}



	/**
	 * Returns 0 both when the item is absent and when its stack is empty.
	 */
	public static int getAmount(int category, int itemId) {
		ItemStack stack;
		if ((stack = findEntry(category, itemId)) != null) {
			return stack.count;
		}
		return 0;
	}

	public static ItemStack acquire(int category, int itemId, boolean isInteractive) {
		int amount = 0;             // current quantity owned

		ItemStack entry;                           // stack entry holder
		if ((entry = findEntry(category, itemId)) != null) {
			amount = entry.count;     // current quantity
		}

		// top up to 50 items when fewer are held
		if (amount < 50) {
			// The flag is raised before the request, so a reply that clears it cannot arrive
			// unseen.
			TaskFlags.buyPending = true;                        // mark request as pending

			// request the missing amount from the server
			if (category == 1) {
				ShopItem shopItem;
				if ((shopItem = GameState.findShopItem(itemId)) == null) {
					if (isInteractive) {
						Alerts.showMessage(StringTable.messages[2]);
					}
					return null;
				}
				// The third buyItem argument is 1 when the item has a positive price, else 2. For
				// example, holding 12 items requests 38.
				if (shopItem.price > 0) {
					ActionSender.getInstance().buyItem((short)itemId, (byte)(50 - amount), 1);
				} else {
					ActionSender.getInstance().buyItem((short)itemId, (byte)(50 - amount), 2);
				}
			}

			if (category == 2) {
				SpriteFrame frame;
				if ((frame = DataTables.findFrame(itemId)) == null) {
					if (isInteractive) {
						Alerts.showMessage(StringTable.messages[2]);
					}
					return null;
				}
				// Seeds use the first entry of the frame's offset array in the same way the shop
				// price is used above.
				if (frame.offset[0] > 0) {
					ActionSender.getInstance().buyItem((short)itemId, (byte)(50 - amount), 1);
				} else {
					ActionSender.getInstance().buyItem((short)itemId, (byte)(50 - amount), 2);
				}
			}

			// attempt to re-read the stack entry repeatedly until success or timeout
			entry = null;
			long startTime = System.currentTimeMillis();
			do {
				// The loop returns only after buyPending has been cleared and findEntry has then
				// found a non-empty stack, checking every 20 ms.
				if (!TaskFlags.buyPending && entry != null) {
					return entry;
				}
				sleep(20);                         // wait briefly before next check
				if (!TaskFlags.buyPending) {
					entry = findEntry(category, itemId);
				}
			} while (System.currentTimeMillis() - startTime <= 20000L);
			if (isInteractive) {
				MenuBuilder.showMenu(StringTable.titles[2], StringTable.messages[1], new TimeoutAction());
			}
			return null;
		}
		// With 50 or more already held, the existing entry is returned and no request is sent.
		return entry;
	}
	public static void sleep(final int millis) {
		try {
			// An interrupt is swallowed, so the sleep may end early without notice.
			Thread.sleep(millis);
		}
		catch (InterruptedException ex) {}
	}

	/**
	 * The last element is a check value. Each other element minus (length - 1) becomes one
	 * character. For example, {70, 71, 3} gives "DE", and (141 - 3) % 2 == 0 passes. A one-element
	 * array makes index 0 and the modulo throws ArithmeticException.
	 */
	public static String decodeInts(final int[] array) {
		final int index;
		final int length = (index = array.length - 1);
		int n = 0;
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < index; ++i) {
			n += array[i];
			sb.append((char)(array[i] - index));
		}
		if ((n - array[length]) % index != 0) {
			GameMidlet.showFatalError(GameUtil.decodeHex(NetworkManager.encodedTag));
		}
		return sb.toString();
	}

	/**
	 * Reads the bytes as hex text, two digits per output byte, so "4142" becomes "AB". An odd
	 * final digit is ignored. Both conversions use the platform default charset.
	 */
	public static String decodeHex(final byte[] array) {
		String s;
		final byte[] array2 = new byte[(s = new String(array)).length() / 2];
		for (int i = 0; i < array2.length; ++i) {
			array2[i] = (byte)Integer.parseInt(s.substring(i << 1, (i << 1) + 2), 16);
		}
		return new String(array2);
	}

	public static boolean handleCode(final byte b) {
		// The sum is computed as an int, so it does not wrap. With offset 10, code 38 becomes 48
		// and clears buyPending. Every branch returns false.
		switch (b + GameUtil.codeOffset) {
		default: {
			return false;
		}
		case 64: {
			TaskFlags.actionPending = false;
			TaskFlags.movePending = false;
			TaskFlags.updatePending = false;
			return false;
		}
		case 65: {
			TaskFlags.usePending = false;
			TaskFlags.giftPending = false;
			TaskFlags.tradePending = false;
			TaskFlags.rewardPending = false;
			return false;
		}
		case 52: {
			TaskFlags.detailPending = false;
			return false;
		}
		case 51: {
			TaskFlags.menuPending = false;
			return false;
		}
		case 48: {
			TaskFlags.buyPending = false;
			return false;
		}
		case 50: {
			TaskFlags.listPending = false;
			return false;
		}
		case 59: {
			TaskFlags.savePending = false;
			return false;
		}
		case -61: {
			RequestTask.hasCleanMap = false;
			return false;
		}
		case -112: {
			// Only every second matching code clears hasLoadedMap; the counter then goes back to 0.
			if (++GameUtil.resetCount <= 1) {
				return false;
			}
			RequestTask.hasLoadedMap = false;
			GameUtil.resetCount = 0;
			return false;
		}
		}
	}

	/**
	 * Pieces between separators are returned in order. "a,,b" gives "a", "", "b". A trailing
	 * separator adds no empty last piece, and "" gives one empty piece. The separator must be
	 * non-empty, or indexOf never moves forward.
	 */
	public static String[] split(String s, final String separator) {
		final Vector vector = new Vector();
		if (!s.endsWith(separator)) {
			s = new StringBuffer().append(s).append(separator).toString();
		}
		int indexOf = 0;
		int index;
		while ((index = s.indexOf(separator, indexOf)) != -1) {
			vector.addElement(s.substring(indexOf, index));
			indexOf = index + separator.length();
		}
		final String[] array = new String[vector.size()];
		vector.copyInto(array);
		return array;
	}

	public static String replaceAll(final String s, final String target, final String replacement) {
		int index = 0;
		int found;
		String string;
		// The buffer starts with one placeholder character, which the final substring(1) removes.
		// Matches are replaced left to right without overlap, so "a-b-c" with "-" to "+" gives
		// "a+b+c". target must be non-empty.
		for (string = "r"; (found = s.indexOf(target, index)) != -1; index = found + target.length()) {
			string = new StringBuffer().append(string).append(s.substring(index, found)).append(replacement).toString();
		}
		return (string = new StringBuffer().append(string).append(s.substring(index)).toString()).substring(1);
	}
}
