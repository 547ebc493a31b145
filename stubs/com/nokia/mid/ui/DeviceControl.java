package com.nokia.mid.ui;

/**
 * Stand-in for the Nokia UI API's backlight control, which no package registry serves. It keeps
 * the level it is given and reports it back; there is no real backlight to drive.
 */
public class DeviceControl {
   private static int lightLevel = -1;

   /**
    * num is ignored here. In the Nokia API, it selects which light is set.
    */
   public static void setLights(int num, int level) {
      lightLevel = level;
   }

   public static int getLights() {
      return lightLevel;
   }
}
