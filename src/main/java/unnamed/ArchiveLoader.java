package unnamed;

/**
 * Reads the data archive's tables (items, frames, crops and buildings, icons) on its own thread.
 */
public final class ArchiveLoader implements Runnable {

   public final void run() {
      ImageArchive.loadArchive(AppConfig.archiveName);
      DataTables.load();
      Catalog.load();
      ErrorLogger.load();
      ImageArchive.dispose();
   }
}
