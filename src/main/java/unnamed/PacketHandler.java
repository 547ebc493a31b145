/*
 * Dispatches incoming server messages by command code. Each case reads its fields from the message
 * stream in a fixed order and hands them to the settings, farm screen, battle state or BotStopper.
 * Unlisted codes go to handleReply. register creates the single instance on first use and installs
 * it as BotStopper's listener, so messages reach it only after that call. Any exception while
 * reading or handling a message is printed and the message is dropped.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

public final class PacketHandler extends PacketHandlerBase implements MessageListener
{
    public static PacketHandler instance;
    
    public static void register() {
        if (PacketHandler.instance == null) {
            PacketHandler.instance = new PacketHandler();
        }
        BotStopper.getInstance().listener = PacketHandler.instance;
    }
    
    @Override
    public final void onMessage(final Message message) {
        try {
            // Fields are read strictly in sequence, so each case must read exactly the layout the
            // server sends; a skipped or extra read shifts every later field.
            switch (message.command) {
                case -69: {
                    Alerts.showConfirm(AppConfig.disconnectMessage, new ConfirmAction());
                    return;
                }
                case -68: {
                    // Layout: a byte kind followed by an int value.
                    final byte kind = message.getStream().readByte();
                    final int value = message.getStream().readInt();
                    ApplicationSettings.getInstance().setCounter(kind, value);
                    return;
                }
                case 51: {
                    ApplicationSettings.getInstance();
                    ApplicationSettings.addPlayer(readPlayer(message));
                    return;
                }
                case 53: {
                    final int playerId = message.getStream().readInt();
                    ApplicationSettings.getInstance();
                    ApplicationSettings.removePlayer(playerId);
                    return;
                }
                case 54: {
                    BotStopper.handleStart(message);
                    return;
                }
                case 55: {
                    BotStopper.handleStop(message);
                    return;
                }
                case 57: {
                    final int playerId = message.getStream().readInt();
                    final byte state = message.getStream().readByte();
                    ApplicationSettings.getInstance();
                    ApplicationSettings.setPlayerState(playerId, state);
                    return;
                }
                case 58: {
                    final int senderId = message.getStream().readInt();
                    final int receiverId = message.getStream().readInt();
                    final short itemId = message.getStream().readShort();
                    String text = "";
                    // An item id of -1 means a text string follows in place of an item. The count
                    // and status fields are read in both cases.
                    if (itemId == -1) {
                        text = message.getStream().readUTF();
                    }
                    final int count = message.getStream().readInt();
                    final byte status = message.getStream().readByte();
                    ApplicationSettings.getInstance().onItemSent(senderId, receiverId, itemId, text, count, status);
                    return;
                }
                case 59: {
                    final int senderId = message.getStream().readInt();
                    final int receiverId = message.getStream().readInt();
                    final short itemId = message.getStream().readShort();
                    String text = "";
                    short count = 0;
                    // Here the text and the short count are alternatives; for a text entry the
                    // count stays 0.
                    if (itemId == -1) {
                        text = message.getStream().readUTF();
                    }
                    else {
                        count = message.getStream().readShort();
                    }
                    ApplicationSettings.getInstance().onItemReceived(senderId, receiverId, itemId, text, count);
                    return;
                }
                case 60: {
                    final byte count;
                    // A byte count is followed by that many byte slots, widened to int. A negative
                    // count makes the allocation throw, and the catch below absorbs it.
                    final int[] slots = new int[count = message.getStream().readByte()];
                    for (int j = 0; j < count; ++j) {
                        slots[j] = message.getStream().readByte();
                    }
                    ApplicationSettings.getInstance().setSlots(slots);
                    Alerts.refresh();
                    return;
                }
                // The message is accepted with no effect.
                case 78: {
                    return;
                }
                case 82: {
                    FarmScreen.getInstance().onPlayerEnter(message.getStream().readInt());
                    return;
                }
                case 84: {
                    final int playerId = message.getStream().readInt();
                    FarmScreen.getInstance().onHitResult(playerId, message.getStream().readShort());
                    return;
                }
                case 85: {
                    final int playerId = message.getStream().readInt();
                    FarmScreen.getInstance().onPlayerLeft(playerId);
                    return;
                }
                case 86: {
                    // The action text is present only when confirmed is false; otherwise an empty
                    // string is passed.
                    final boolean confirmed = message.getStream().readBoolean();
                    String action = "";
                    if (!confirmed) {
                        action = message.getStream().readUTF();
                    }
                    FarmScreen.getInstance().onConfirm(confirmed, action);
                    return;
                }
                case 87: {
                    final int playerId = message.getStream().readInt();
                    final byte hitKind = message.getStream().readByte();
                    FarmScreen.getInstance();
                    final Player player;
                    // The fields are always consumed, but an effect is built only for a found
                    // player in state 2 or 13.
                    if ((player = GameStatus.findPlayer(playerId)) != null && (player.state == 2 || player.state == 13)) {
                        final HitEffect effect = new HitEffect();
                        ApplicationSettings.effects.addElement(effect);
                        effect.attach(player);
                        effect.addPoint();
                        // The effect starts to the right of the player. With scale 1 it is x + 70
                        // plus PreferenceStore.random(25); each extra scale step adds 35.
                        effect.points[effect.pointCount - 1].x = player.x + 70 + (UiComponent.scale - 1) * 35 + PreferenceStore.random(25);
                        effect.points[effect.pointCount - 1].y = player.y;
                        effect.stepX = 1;
                        effect.stepY = -1;
                        effect.start(1);
                        // Kind 2 marks a hit. Kind 3 marks a strong hit counted twice. Other kinds
                        // keep the defaults of a new HitEffect.
                        if (hitKind == 2) {
                            effect.hit = true;
                        }
                        else if (hitKind == 3) {
                            effect.hit = true;
                            effect.strongHit = true;
                            effect.hitCount = 2;
                        }
                    }
                    return;
                }
                case 88: {
                    final int playerId = message.getStream().readInt();
                    final byte rank = message.getStream().readByte();
                    final byte outcome = message.getStream().readByte();
                    final int score = message.getStream().readInt();
                    final short itemId = message.getStream().readShort();
                    FarmScreen.getInstance();
                    Player player = GameStatus.findPlayer(playerId);
                    // When the player is not in the game status, the cache is searched by id. The
                    // loop does not break, so the last match wins.
                    if (player == null && PlayerCache.players != null) {
                        for (int i = 0; i < PlayerCache.players.size(); ++i) {
                            final Player cached;
                            if ((cached = ((Player)PlayerCache.players.elementAt(i))).id == playerId) {
                                player = cached;
                            }
                        }
                    }
                    // The results view opens only for a found player; the screen is refreshed
                    // either way.
                    if (player != null) {
                        final Vector results;
                        (results = new Vector()).addElement(new ResultEntry(player, rank, outcome, score, itemId));
                        BattleState.getInstance().showResults(new String[] { AppConfig.resultTitle }, new Vector[1], results);
                        BattleState.getInstance().open();
                    }
                    Alerts.refresh();
                    return;
                }
                case 91: {
                    final int playerId = message.getStream().readInt();
                    final short remaining = message.getStream().readShort();
                    final short status = message.getStream().readShort();
                    final byte count;
                    // A byte count of images follows, each with a short length prefix and then its
                    // bytes.
                    final byte[][] images = new byte[count = message.getStream().readByte()][];
                    for (int k = 0; k < count; ++k) {
                        images[k] = new byte[message.getStream().readShort()];
                        message.getStream().read(images[k]);
                    }
                    FarmScreen.getInstance().onSequenceReceived(playerId, remaining, status, images);
                    return;
                }
                case 92: {
                    ApplicationSettings.bonusEnabled = message.getStream().readBoolean();
                    // The short bonus value is present only when the flag is true.
                    if (ApplicationSettings.bonusEnabled) {
                        GameMidlet.player.bonusValue = message.getStream().readShort();
                    }
                    return;
                }
                case 93: {
                    final int first = message.getStream().readInt();
                    final int second = message.getStream().readInt();
                    ApplicationSettings.getInstance().updatePair(first, second);
                    return;
                }
                default: {
                    handleReply(message);
                    return;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Reads, in order: id, name, a byte part count with one short per part, x and y (also stored
     * as the origin), facing, a byte turned into alpha as 100 minus it (so 30 gives 70), then
     * badge and title ids. A stream that ends early raises IOException.
     */
    public static Player readPlayer(final Message message) throws IOException
    {
        final Player player;
        (player = new Player()).id = message.getStream().readInt();
        player.setName(message.getStream().readUTF());
        final byte partCount = message.getStream().readByte();
        for (int i = 0; i < partCount; ++i) {
            player.addPart(new BodyPart(message.getStream().readShort()));
        }
        player.x = (player.originX = message.getStream().readShort());
        player.y = (player.originY = message.getStream().readShort());
        player.facing = message.getStream().readByte();
        player.alpha = (byte)(100 - message.getStream().readByte());
        player.badgeId = message.getStream().readShort();
        player.titleId = message.getStream().readShort();
        return player;
    }
}
