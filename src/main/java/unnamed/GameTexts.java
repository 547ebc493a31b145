/*
 * Supplies fixed text constants that are stored as int arrays and turned into strings by
 * GameUtil.decodeInts. Each getter checks a private static field, decodes its array only while
 * that field is null, and keeps the result for later calls. Most getters return the cached field,
 * but getText11 and getText12 return a fixed URL string instead. create() builds a read-only Form
 * from four of these texts, with one back command that returns to the game canvas.
 */
package unnamed;

public final class GameTexts {

    /**
     * The result appears as the third line of the form built by create().
     */
    public static String getText1() {
        // Decoding runs again only while the field is still null, so if decodeInts returned null
        // the next call would decode again.
        if (GameTexts.text1 == null) {
            GameTexts.text1 = GameUtil.decodeInts(new int[]{147, 159, 159, 155, 101, 90, 90, 143, 140, 159, 140, 89, 162, 140, 155, 161, 153, 89,
                    152, 154, 141, 148, 90, 140, 161, 140, 159, 140, 157, 90, 159, 157, 140, 153, 158, 151, 140, 159,
                    144, 89, 155, 147, 155, 34});
        }
        return GameTexts.text1;
    }
    public static String getText2() {
        if (GameTexts.text2 == null) {
            GameTexts.text2 = GameUtil.decodeInts(new int[]{69, 122, 127, 118, 107, 67, 4});
        }
        return GameTexts.text2;
    }
    public static String getText3() {
        if (GameTexts.text3 == null) {
            GameTexts.text3 = GameUtil.decodeInts(new int[]{43, 102, 120, 112, 66, 3});
        }
        return GameTexts.text3;
    }
    public static String getText4() {
        if (GameTexts.text4 == null) {
            GameTexts.text4 = GameUtil.decodeInts(new int[]{44, 120, 107, 121, 118, 67, 1});
        }
        return GameTexts.text4;
    }
    public static String getText5() {
        if (GameTexts.text5 == null) {
            GameTexts.text5 = GameUtil.decodeInts(new int[]{95, 125, 111, 124, 55, 75, 113, 111, 120, 126, 5});
        }
        return GameTexts.text5;
    }
    /**
     * The result appears as the second line of the form built by create().
     */
    public static String getText6() {
        if (GameTexts.text6 == null) {
            GameTexts.text6 = GameUtil.decodeInts(new int[]{170, 157, 164, 155, 203, 200, 208, 204, 190, 203, 136, 138, 135, 139, 121, 129, 154, 206,
                    205, 200, 121, 154, 134, 175, 148, 121, 154, 207, 186, 205, 186, 203, 139, 142, 137, 121, 154, 206,
                    205, 200, 121, 169, 203, 200, 121, 138, 135, 139, 130, 121, 169, 203, 200, 191, 194, 197, 190, 136,
                    166, 162, 157, 169, 134, 139, 135, 137, 121, 156, 200, 199, 191, 194, 192, 206, 203, 186, 205, 194,
                    200, 199, 136, 156, 165, 157, 156, 134, 138, 135, 138, 58});
        }
        return GameTexts.text6;
    }
    public static String getText7() {
        if (GameTexts.text7 == null) {
            GameTexts.text7 = GameUtil.decodeInts(new int[]{79, 123, 122, 128, 113, 122, 128, 57, 96, 133, 124, 113, 6});
        }
        return GameTexts.text7;
    }
    /**
     * The result is the last line of the form built by create(), appended without a trailing
     * newline.
     */
    public static String getText8() {
        if (GameTexts.text8 == null) {
            GameTexts.text8 = GameUtil.decodeInts(new int[]{130, 145, 145, 141, 138, 132, 130, 149, 138, 144, 143, 80, 153, 78, 152, 152, 152, 78,
                    135, 144, 147, 142, 78, 150, 147, 141, 134, 143, 132, 144, 133, 134, 133, 28});
        }
        return GameTexts.text8;
    }
    public static String getText9() {
        if (GameTexts.text9 == null) {
            GameTexts.text9 = GameUtil.decodeInts(new int[]{43, 117, 119, 123, 66, 3});
        }
        return GameTexts.text9;
    }
    public static String getText10() {
        if (GameTexts.text10 == null) {
            GameTexts.text10 = GameUtil.decodeInts(new int[]{43, 102, 108, 115, 66, 4});
        }
        return GameTexts.text10;
    }
    /**
     * The decoded text is stored in text11, but the getter returns the fixed URL string. create()
     * therefore shows that URL, not the decoded text, on the first line of the form.
     */
    public static String getText11() {
        if (GameTexts.text11 == null) {
            GameTexts.text11 = GameUtil.decodeInts(new int[]{210, 246, 250, 230, 245, 229, 226, 234, 236, 187, 161, 195, 7970, 239, 161, 402, 226,
                    239, 232, 161, 244, 8046, 161, 229, 8038, 239, 232, 161, 194, 247, 226, 245, 226, 243, 161, 194,
                    246, 245, 240, 161, 209, 243, 240, 161, 227, 8032, 234, 161, 216, 226, 241, 247, 239, 175, 206, 240,
                    227, 234, 161, 162, 161, 213, 243, 246, 250, 161, 228, 7982, 241, 161, 233, 245, 245, 241, 187, 176,
                    176, 248, 226, 241, 247, 239, 175, 238, 240, 227, 234, 161, 402, 8004, 161, 228, 7982, 241, 161,
                    239, 233, 7982, 245, 161, 241, 233, 234, 363, 239, 161, 227, 7972, 239, 161, 238, 8028, 234, 161,
                    239, 233, 7974, 245, 161, 238, 234, 8006, 239, 161, 241, 233, 366, 161, 162, 90});
        }
        // Returned on every call whatever text11 holds, so callers never see the decoded value.
        return "http://site.example";
    }
    /**
     * Works like getText11: it decodes into text12 but always returns the fixed URL string.
     */
    public static String getText12() {
        if (GameTexts.text12 == null) {
            GameTexts.text12 = GameUtil.decodeInts(new int[]{127, 180, 159, 178, 159, 176, 94, 142, 176, 163, 171, 167, 179, 171, 94, 171, 173, 162,
                    94, 160, 7965, 167, 94, 143, 179, 183, 163, 178, 162, 159, 167, 169, 94, 107, 94, 146, 176, 159,
                    172, 165, 94, 161, 166, 7973, 94, 166, 178, 178, 174, 120, 109, 109, 181, 159, 174, 180, 172, 108,
                    171, 173, 160, 167, 57});
        }
        return "http://site.example";
    }
    public static String getText13() {
        if (GameTexts.text13 == null) {
            GameTexts.text13 = GameUtil.decodeInts(new int[]{97, 7872, 141, 63, 304, 258, 63, 140, 148, 128, 63, 149, 7884, 147, 63, 143, 135, 7880,
                    140, 63, 147, 135, 255, 141, 135, 63, 130, 275, 141, 134, 77, 17});
        }
        return GameTexts.text13;
    }
    public static String getText14() {
        if (GameTexts.text14 == null) {
            GameTexts.text14 = GameUtil.decodeInts(new int[]{95, 7870, 139, 61, 141, 133, 7872, 134, 61, 128, 272, 61, 138, 7920, 134, 61, 128, 255,
                    146, 61, 302, 7904, 61, 302, 134, 61, 128, 255, 146, 13});
        }
        return GameTexts.text14;
    }
    public static String getText15() {
        if (GameTexts.text15 == null) {
            GameTexts.text15 = GameUtil.decodeInts(new int[]{77, 7852, 121, 43, 129, 7926, 108, 43, 109, 236, 121, 1});
        }
        return GameTexts.text15;
    }
    /**
     * Stores its result in text17, and getText17 stores its result in text16. From here through
     * getText26 the getter numbers and field numbers do not match, so a change must follow the
     * field each getter actually uses.
     */
    public static String getText16() {
        if (GameTexts.text17 == null) {
            GameTexts.text17 = GameUtil.decodeInts(new int[]{93, 122, 262, 128, 121, 50, 117, 7865, 128, 50, 134, 122, 135, 7907, 117, 50, 116, 7911,
                    12});
        }
        return GameTexts.text17;
    }
    public static String getText17() {
        if (GameTexts.text16 == null) {
            GameTexts.text16 = GameUtil.decodeInts(new int[]{93, 122, 262, 128, 121, 50, 117, 7865, 128, 50, 130, 122, 244, 128, 50, 116, 261, 128,
                    17});
        }
        return GameTexts.text16;
    }
    /**
     * Uses text19. getText19 through getText25 each use the field one number higher than the
     * getter, up to text26.
     */
    public static String getText18() {
        if (GameTexts.text19 == null) {
            GameTexts.text19 = GameUtil.decodeInts(new int[]{133, 7858, 126, 49, 133, 121, 7918, 122, 49, 121, 7888, 133, 49, 121, 241, 127, 120, 13});
        }
        return GameTexts.text19;
    }
    public static String getText19() {
        if (GameTexts.text20 == null) {
            GameTexts.text20 = GameUtil.decodeInts(new int[]{96, 248, 134, 127, 56, 140, 138, 135, 134, 127, 56, 131, 128, 135, 56, 123, 266, 134, 56,
                    134, 128, 129, 7897, 141, 1});
        }
        return GameTexts.text20;
    }
    public static String getText20() {
        if (GameTexts.text21 == null) {
            GameTexts.text21 = GameUtil.decodeInts(new int[]{92, 129, 275, 124, 57, 134, 7940, 135, 128, 57, 123, 7866, 135, 57, 298, 252, 57, 123,
                    250, 135, 57, 298, 457, 7932, 124, 10});
        }
        return GameTexts.text21;
    }
    public static String getText21() {
        if (GameTexts.text22 == null) {
            GameTexts.text22 = GameUtil.decodeInts(new int[]{76, 7851, 120, 42, 283, 237, 42, 114, 7881, 126, 2});
        }
        return GameTexts.text22;
    }
    public static String getText22() {
        if (GameTexts.text23 == null) {
            GameTexts.text23 = GameUtil.decodeInts(new int[]{83, 7858, 127, 49, 124, 121, 261, 127, 120, 49, 290, 7928, 49, 133, 122, 7890, 127, 9});
        }
        return GameTexts.text23;
    }
    /**
     * Decodes the same int array as getText28 but caches it in text24, so the two getters return
     * equal strings held in separate fields.
     */
    public static String getText23() {
        if (GameTexts.text24 == null) {
            GameTexts.text24 = GameUtil.decodeInts(new int[]{102, 452, 437, 130, 123, 52, 119, 7931, 117, 52, 118, 7861, 130, 52, 293, 247, 52, 293,
                    7867, 141, 9});
        }
        return GameTexts.text24;
    }
    public static String getText24() {
        if (GameTexts.text25 == null) {
            GameTexts.text25 = GameUtil.decodeInts(new int[]{77, 7852, 121, 43, 123, 115, 7854, 116, 43, 110, 254, 10});
        }
        return GameTexts.text25;
    }
    public static String getText25() {
        if (GameTexts.text26 == null) {
            GameTexts.text26 = GameUtil.decodeInts(new int[]{117, 7892, 161, 83, 150, 7898, 161, 83, 102, 99, 83, 324, 156, 7926, 160, 83, 150, 155,
                    168, 172, 285, 161, 83, 150, 7898, 161, 83, 324, 7926, 83, 324, 7944, 156, 83, 159, 7896, 172, 83,
                    161, 154, 7936, 150, 83, 155, 168, 172, 7924, 161, 83, 149, 288, 5});
        }
        return GameTexts.text26;
    }
    /**
     * Uses text18, the field skipped by the shifted mapping of getText16 through getText25.
     */
    public static String getText26() {
        if (GameTexts.text18 == null) {
            GameTexts.text18 = GameUtil.decodeInts(new int[]{121, 133, 133, 129, 75, 64, 64, 136, 114, 129, 135, 127, 63, 126, 128, 115, 122, 10});
        }
        return GameTexts.text18;
    }
    public static String getText27() {
        if (GameTexts.text27 == null) {
            GameTexts.text27 = GameUtil.decodeInts(new int[]{102, 105, 114, 110, 115, 1});
        }
        return GameTexts.text27;
    }
    /**
     * Uses the same array as getText23, cached separately in text28.
     */
    public static String getText28() {
        if (GameTexts.text28 == null) {
            GameTexts.text28 = GameUtil.decodeInts(new int[]{102, 452, 437, 130, 123, 52, 119, 7931, 117, 52, 118, 7861, 130, 52, 293, 247, 52, 293,
                    7867, 141, 9});
        }
        return GameTexts.text28;
    }
    public static String getText29() {
        if (GameTexts.text29 == null) {
            GameTexts.text29 = GameUtil.decodeInts(new int[]{98, 7873, 142, 64, 142, 136, 7885, 142, 64, 305, 464, 7939, 131, 64, 141, 7929, 148, 64,
                    139, 137, 141, 64, 131, 464, 449, 142, 135, 64, 152, 129, 142, 136, 28});
        }
        return GameTexts.text29;
    }
    public static String getText30() {
        if (GameTexts.text30 == null) {
            GameTexts.text30 = GameUtil.decodeInts(new int[]{97, 7872, 141, 63, 141, 135, 7884, 141, 63, 304, 463, 7938, 130, 63, 140, 7928, 147, 63,
                    141, 134, 7916, 130, 63, 135, 148, 152, 7904, 141, 63, 129, 268, 11});
        }
        return GameTexts.text30;
    }

    /**
     * The texts screen: the long texts of the getters above, one per line, with a command that
     * returns to the game canvas.
     */
    public static javax.microedition.lcdui.Form create() {
        // No title. The four texts are added as untitled StringItems, so the form shows only their
        // content.
        final javax.microedition.lcdui.Form form = new javax.microedition.lcdui.Form(null);
        // Adding a newline to each of the first three items keeps the texts on separate lines. The
        // order on screen is getText11, getText6, getText1, then getText8.
        form.append(new javax.microedition.lcdui.StringItem(null, GameTexts.getText11() + "\n"));
        form.append(new javax.microedition.lcdui.StringItem(null, GameTexts.getText6() + "\n"));
        form.append(new javax.microedition.lcdui.StringItem(null, GameTexts.getText1() + "\n"));
        form.append(new javax.microedition.lcdui.StringItem(null, GameTexts.getText8()));
        // The only command: its label is StringTable.commonTexts[2], it is of type BACK, and it
        // has priority 1.
        form.addCommand(new javax.microedition.lcdui.Command(StringTable.commonTexts[2], javax.microedition.lcdui.Command.BACK, 1));
        // The listener ignores which command fired and from which displayable. Any command returns
        // to Alerts.gameCanvas, and a new listener is made each time create() runs.
        form.setCommandListener(new javax.microedition.lcdui.CommandListener() {
            public void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable displayable) {
                javax.microedition.lcdui.Display.getDisplay(main.GameMidlet.midlet).setCurrent(main.Alerts.gameCanvas);
            }
        });
        return form;
    }

    /**
     * Cache fields. Each starts null and is filled only by the getter that uses it. Because of the
     * shifted mapping, a field's number does not always match its getter's number.
     */
    private static String text1;
    private static String text2;
    private static String text3;
    private static String text4;
    private static String text5;
    private static String text6;
    private static String text7;
    private static String text8;
    private static String text9;
    private static String text10;
    private static String text11;
    private static String text12;
    private static String text13;
    private static String text14;
    private static String text15;
    private static String text16;
    private static String text17;
    private static String text18;
    private static String text19;
    private static String text20;
    private static String text21;
    private static String text22;
    private static String text23;
    private static String text24;
    private static String text25;
    private static String text26;
    private static String text27;
    private static String text28;
    private static String text29;
    private static String text30;
}
