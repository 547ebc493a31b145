package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

/**
 * Dispatches server messages by command. Each case reads its fields in wire order, so reordering
 * any read shifts every following field.
 */
public final class PacketHandler extends PacketHandlerBase implements MessageListener
{
    public static PacketHandler instance;
    
    /**
     * The singleton is created once, but it is re-registered as the listener on every call.
     */
    public static void register() {
        if (PacketHandler.instance == null) {
            PacketHandler.instance = new PacketHandler();
        }
        BotStopper.getInstance().listener = PacketHandler.instance;
    }
    
    @Override
    public final void onMessage(final Message message) {
        // Any exception, such as a short read, is printed and the rest of the message is dropped;
        // effects of reads already applied stay.
        try {
            switch (message.command) {
                case -69: {
                    // A disconnect notice gets a confirm dialog and reads no payload.
                    Alerts.showConfirm(AppConfig.disconnectMessage, new ConfirmAction());
                    return;
                }
                case -68: {
                    final byte readByte = message.getStream().readByte();
                    final int readInt = message.getStream().readInt();
                    ApplicationSettings.getInstance().setCounter(readByte, readInt);
                    return;
                }
                case 51: {
                    ApplicationSettings.getInstance();
                    ApplicationSettings.addPlayer(readPlayer(message));
                    return;
                }
                case 53: {
                    final int readInt = message.getStream().readInt();
                    ApplicationSettings.getInstance();
                    ApplicationSettings.removePlayer(readInt);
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
                    final int readInt = message.getStream().readInt();
                    final byte readByte = message.getStream().readByte();
                    ApplicationSettings.getInstance();
                    ApplicationSettings.setPlayerState(readInt, readByte);
                    return;
                }
                case 58: {
                    final int int5 = message.getStream().readInt();
                    final int int6 = message.getStream().readInt();
                    final short short4 = message.getStream().readShort();
                    // The string is on the wire only when the short is -1; otherwise it stays
                    // empty.
                    String utf2 = "";
                    if (short4 == -1) {
                        utf2 = message.getStream().readUTF();
                    }
                    final int int7 = message.getStream().readInt();
                    final byte byte5 = message.getStream().readByte();
                    ApplicationSettings.getInstance().onItemSent(int5, int6, short4, utf2, int7, byte5);
                    return;
                }
                case 59: {
                    final int int8 = message.getStream().readInt();
                    final int int9 = message.getStream().readInt();
                    final short short5 = message.getStream().readShort();
                    // Exactly one field follows the short: a string when it is -1, otherwise a
                    // second short.
                    String utf3 = "";
                    short short6 = 0;
                    if (short5 == -1) {
                        utf3 = message.getStream().readUTF();
                    }
                    else {
                        short6 = message.getStream().readShort();
                    }
                    ApplicationSettings.getInstance().onItemReceived(int8, int9, short5, utf3, short6);
                    return;
                }
                case 60: {
                    final byte count;
                    // The count is a signed byte, so a negative value throws on allocation and the
                    // catch below drops the message.
                    final int[] array = new int[count = message.getStream().readByte()];
                    for (int j = 0; j < count; ++j) {
                        array[j] = message.getStream().readByte();
                    }
                    ApplicationSettings.getInstance().setSlots(array);
                    Alerts.refresh();
                    return;
                }
                // Accepted and ignored, like unknown commands.
                case 78: {
                    return;
                }
                case 82: {
                    FarmScreen.getInstance().onPlayerEnter(message.getStream().readInt());
                    return;
                }
                case 84: {
                    final int int3 = message.getStream().readInt();
                    FarmScreen.getInstance().onHitResult(int3, message.getStream().readShort());
                    return;
                }
                case 85: {
                    final int readInt = message.getStream().readInt();
                    FarmScreen.getInstance().onPlayerLeft(readInt);
                    return;
                }
                case 86: {
                    final boolean boolean1 = message.getStream().readBoolean();
                    String utf = "";
                    // Text follows only when the flag is false.
                    if (!boolean1) {
                        utf = message.getStream().readUTF();
                    }
                    FarmScreen.getInstance().onConfirm(boolean1, utf);
                    return;
                }
                case 87: {
                    final int readInt = message.getStream().readInt();
                    final byte readByte = message.getStream().readByte();
                    FarmScreen.getInstance();
                    final Player player;
                    // The fields are always consumed, but an effect is built only for a found
                    // player in state 2 or 13.
                    if ((player = GameStatus.findPlayer(readInt)) != null && (player.state == 2 || player.state == 13)) {
                        final HitEffect effect = new HitEffect();
                        ApplicationSettings.effects.addElement(effect);
                        effect.attach(player);
                        effect.addPoint();
                        // x offset is 70, plus 35 per scale step above 1, plus random(25); at
                        // scale 2 that is player.x + 105 + random.
                        effect.points[effect.pointCount - 1].x = player.x + 70 + (UiComponent.scale - 1) * 35 + PreferenceStore.random(25);
                        effect.points[effect.pointCount - 1].y = player.y;
                        effect.stepX = 1;
                        effect.stepY = -1;
                        effect.start(1);
                        // 2 marks a hit, 3 a strong hit counted twice; other values keep the
                        // effect's defaults.
                        if (readByte == 2) {
                            effect.hit = true;
                        }
                        else if (readByte == 3) {
                            effect.hit = true;
                            effect.strongHit = true;
                            effect.hitCount = 2;
                        }
                    }
                    return;
                }
                case 88: {
                    final int int1 = message.getStream().readInt();
                    final byte byte2 = message.getStream().readByte();
                    final byte byte3 = message.getStream().readByte();
                    final int int2 = message.getStream().readInt();
                    final short short1 = message.getStream().readShort();
                    FarmScreen.getInstance();
                    Player player = GameStatus.findPlayer(int1);
                    // Falls back to the cache when the player isn't found. There is no break, so
                    // the last match wins.
                    if (player == null && PlayerCache.players != null) {
                        for (int i = 0; i < PlayerCache.players.size(); ++i) {
                            final Player cached;
                            if ((cached = ((Player)PlayerCache.players.elementAt(i))).id == int1) {
                                player = cached;
                            }
                        }
                    }
                    if (player != null) {
                        final Vector vector;
                        (vector = new Vector()).addElement(new ResultEntry(player, byte2, byte3, int2, short1));
                        // Passes one title and a one-slot Vector array whose only element is null.
                        BattleState.getInstance().showResults(new String[] { AppConfig.resultTitle }, new Vector[1], vector);
                        BattleState.getInstance().open();
                    }
                    // Refresh runs even when no player was found.
                    Alerts.refresh();
                    return;
                }
                case 91: {
                    final int int4 = message.getStream().readInt();
                    final short short2 = message.getStream().readShort();
                    final short short3 = message.getStream().readShort();
                    final byte count;
                    // The block count is a signed byte, and each block is prefixed by its short
                    // length.
                    final byte[][] array2 = new byte[count = message.getStream().readByte()][];
                    for (int k = 0; k < count; ++k) {
                        array2[k] = new byte[message.getStream().readShort()];
                        message.getStream().read(array2[k]);
                    }
                    FarmScreen.getInstance().onSequenceReceived(int4, short2, short3, array2);
                    return;
                }
                case 92: {
                    ApplicationSettings.bonusEnabled = message.getStream().readBoolean();
                    if (ApplicationSettings.bonusEnabled) {
                        // The value is on the wire only when enabled; when disabled, the stored
                        // value is left as it was.
                        GameMidlet.player.bonusValue = message.getStream().readShort();
                    }
                    return;
                }
                case 93: {
                    final int readInt = message.getStream().readInt();
                    final int readInt1 = message.getStream().readInt();
                    ApplicationSettings.getInstance().updatePair(readInt, readInt1);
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
     * Reads id, name, body parts, position, facing, alpha, badge and title, in wire order.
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
        // Position is stored both as current and as origin.
        player.x = (player.originX = message.getStream().readShort());
        player.y = (player.originY = message.getStream().readShort());
        player.facing = message.getStream().readByte();
        // The wire byte is subtracted from 100, so 30 gives alpha 70.
        player.alpha = (byte)(100 - message.getStream().readByte());
        player.badgeId = message.getStream().readShort();
        player.titleId = message.getStream().readShort();
        return player;
    }
}
