package unnamed;

/**
 * The archive names (folders under the resources) and the labels of the game screens.
 */
public final class AppConfig {
   /** Holds info.txt and the data tables that ArchiveLoader reads. */
   public static final String archiveName = "/data";
   /** Holds the host list that MenuBuilder.getVersionInfo reads. */
   public static final String archivePath = "/net";
   /** Holds the art of the farm screens. */
   public static final String farmArchive = "/farm";

   public static final String[] bonusLabels = {"Thưởng: ", "Tấn công: "};
   public static final String buyType = "Số lượng mua:";
   public static final String countPrefix = "Lượt: ";
   public static final String disconnectMessage = "Tài khoản đã đăng nhập ở nơi khác!";
   public static final String failText = "Trượt!";
   public static final String startText = "Bắt đầu!";
   public static final String plantLabel = "Trồng";
   public static final String waterLabel = "Tưới";
   public static final String harvestLabel = "Thu hoạch";
   /** Dialog titles by trade mode. */
   public static final String[] menuTitles = {"Giao dịch", "Tặng quà", "Bán"};
   public static final String prefixLevel = "Cấp: ";
   public static final String prefixPower = "Sức mạnh: ";
   public static final String prefixAttack = "Tấn công: ";
   public static final String prefixHealth = "Máu: ";
   public static final String suffix = " điểm";
   public static final String resultTitle = "Kết quả";
   public static final String[] statLabels = {"Cấp ", "Tấn công", "Phòng thủ", "Tốc độ", "Máu", "May mắn"};
   public static final String title = "Lịch sử";
}
