package unnamed;

/**
 * The visible texts, record-store names and archive entry names, grouped in tables.
 */
public final class StringTable {

   public static final String[] alertTexts = {
      "Không có ô đất cần chăm sóc!", "", "Có ô đất đã chín. Thu hoạch ngay?",
      "Không có ô đất đã chín!", "Không có ô đất trống để gieo!"};

   /** [0] the separator of the host list, [1] the name of its archive entry. */
   public static final String[] avatarTexts = {";", "hosts.txt"};

   public static final String[][] careMenuTexts = {
      {"Cho vật nuôi ăn", "Chăm sóc cây", "Thu hoạch", "Đơn hàng", "Nhận thưởng"},
      {"Cho ăn mọi chuồng đã sẵn sàng", "Cho phân, nước các chuồng", "Dùng liềm làm xong chuồng",
         "Xem các đơn hàng đang có", "Nhận thưởng tài nguyên của nông trại"}};

   public static final String[][] careMessages = {
      {"", "Đã chăm sóc xong!", "Không có cây cần chăm sóc!", "", "Đã thu hoạch xong!", "Không có cây để thu hoạch!"},
      {"Bón phân", "", "Tưới nước", "", "Thu hoạch"}};

   /** [1..4] and [5..9] label the chat rooms; the picker lists them in the order [14..22]. */
   public static final String[] chatTexts = {
      "Tự động chat",
      "Khu 1", "Khu 2", "Khu 3", "Khu 4",
      "Phòng 1", "Phòng 2", "Phòng 3", "Phòng 4", "Phòng 5",
      "chưa chọn",
      "Dừng chat", "Đang chat ở ", ". Dừng lại?",
      "Khu 1", "Khu 2", "Khu 3", "Khu 4",
      "Phòng 1", "Phòng 2", "Phòng 3", "Phòng 4", "Phòng 5",
      "Bắt đầu chat ở ", "!"};

   public static final String[] commandTexts = {"", "Lưu", "Trợ giúp", "", "Quay lại"};

   /**
    * [2] is the title of the no-reply dialog used by the gift and trade waits.
    */
   public static final String[] commonTexts = {
      "OK", "Thu hoạch", "Đóng", "", "Hủy", "Bật tự động", "Tắt tự động"};

   /**
    * [1] is the body of that dialog, shown after 20 s without a reply.
    */
   public static final String[] confirmTexts = {"", "Máy chủ không phản hồi!"};

   /**
    * The index is how many of the hours 5, 9, 13, 17 and 22 have been reached. 14:00 gives 3, and
    * 22:00 or 23:00 gives 5.
    */
   public static final String[] dayPeriods = {
      "Đêm khuya", "Sáng sớm", "Buổi sáng", "Buổi chiều", "Buổi tối", "Ban đêm"};

   public static final String[][] errorTexts = {
      {},
      {"", "", "Đã gieo hạt xong!", "Đã chăm sóc xong!", "Đã thu hoạch các ô đất đã chín!"}};

   public static final String[] errors = {"", "Máy chủ không phản hồi!", "Không tải được túi đồ!"};

   /**
    * Only [14] and [15] label tools-menu entries. Entries are looked up by index, so the empty
    * slots before them must stay.
    */
   public static final String[] eventLabels = {
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "Dùng quà sự kiện 2", "Dùng quà sự kiện 1"};

   /** [0] game-menu labels; [1][3] the shop menu's item-mode entry. */
   public static final String[][] farmTexts = {
      {"Công cụ", "Tự động", "Tùy chọn", "Túi đồ"},
      {"", "", "", "Đổi chế độ vật phẩm"}};

   public static final String[][] farmMenuTexts = {
      {"Bón phân, tưới", "Bán nông sản", "Thu ô chín", "Gieo hạt"},
      {"Bón phân và tưới các ô cần", "Bán nông sản trong túi", "Thu hoạch các ô đã chín",
         "Gieo hạt vào các ô trống", "Thông tin nông trại", "Làm đất"}};

   public static final String[] headers = {"", "", "Thử lại"};

   /**
    * [0][1] is a text the map draws once feeding is done.
    */
   public static final String[][] icons = {{"", "Đã cho ăn", "", "Bỏ qua"}};

   public static final String[][] labelIds = {{}, {"", "", "", "", "Đã thu"}};

   public static final String lightLabel = "Chế độ";

   /** [0] the record store of the saved timeout; [1..3] the light settings form. */
   public static final String[] lightTexts = {"", "Ánh sáng", "Thời gian chờ", "Đèn màn hình"};

   /**
    * The tools-menu entry that opens the history list.
    */
   public static final String listLabel = "Danh sách";

   public static final String[][] menuTexts = {
      {"Nông trại", "Chăm sóc", "Chăm sóc tất cả", "Menu chính"},
      {"Giao dịch", "Cài đặt", "Quà tặng", "", "Thoát"}};

   /** [1..2] network messages; [16] the key schedule's record store, [18..23] its messages. */
   public static final String[] messages = {
      "", "Máy chủ không phản hồi!", "Cửa hàng không bán vật phẩm này!",
      "", "", "", "", "", "", "", "", "", "", "", "", "",
      "lichphim", "", "Bấm phím cần lưu", "Đã dừng lịch phím!", "Lịch phím sai định dạng!",
      "Chưa có lịch phím!", "Không đọc được lịch phím!", "Đang chạy lịch phím..."};

   /**
    * [4] is shown when there is no produce to sell.
    */
   public static final String[] notices = {"", "", "", "", "Không có nông sản để bán!"};

   public static final String packetType = "ID người nhận:";

   /**
    * [0] names products in the bag list, where they appear as "Sữa(3)". [1] labels the order
    * menus.
    */
   public static final String[][] positions = {
      {"Sữa", "Len", "Trứng", "Lông vũ", "Khác"},
      {"Đơn hàng sữa", "Đơn hàng len", "Đơn hàng trứng", "Đơn hàng lông vũ", "Các đơn hàng khác"}};

   /**
    * [1] is the tools entry for the ranking, whose lines read "1. name".
    */
   public static final String[] rankingLabels = {"", "Bảng xếp hạng"};

   /**
    * The tools entry that reloads the farm. It brings the farm again rather than a chat line.
    */
   public static final String refreshLabel = "Làm mới";

   /** [1] the archive text entry that GameUtil reads. */
   public static final String[] resourceNames = {"", "info.txt"};

   /** [0] the record store of the saved timeout, [1] the light settings label, [2] the record
    * store of the farm interval, [3] the farm settings title. */
   public static final String[] settingTexts = {"thoigiancho", "Ánh sáng", "thoigianfarm", "Cài đặt farm"};

   public static final String settingsLabel = "Đóng menu";

   public static final String[][] setupTexts = {
      {"", "", "Lời chào:", "", "", "Xin chào mọi người!", "", "", "Số lần gửi:", "Đã lưu cài đặt!"}};

   public static final String[] soundTexts = {"", "", "", "", "", "", "Đã bật âm thanh", "Đã tắt âm thanh"};

   public static final String[] statusTexts = {
      "", "Chuyển nick", "Đang đăng nhập lại...", "Mất kết nối, đóng sau ", " giây"};

   /** [0] the record store of the account list. */
   public static final String[] storageKeys = {"taikhoan"};

   /**
    * [1][1] is the message that ends a finished feeding pass.
    */
   public static final String[][] taskMessages = {
      {"Chưa xong", "Đã cho ăn", "", "Bỏ qua"},
      {"", "Đã cho vật nuôi ăn xong!", "Không có chuồng nào sẵn sàng!", "", "Đã thu sản phẩm. Tải lại?",
         "", "Đã chăm sóc xong!"}};

   /**
    * [0][0] lowercased is the record store of the chat lines. [0][5]: the default lines,
    * split on "/n". The rest label the menus and forms that edit them.
    */
   public static final String[][] textTable = {
      {"TinNhan", "Nội dung chat", "Thống kê", "Kết nối lại", "", "Xin chào!/nChúc vui vẻ!",
         "", "", "Số lần gửi:", "Đã lưu cài đặt!"}};

   public static final String[] titles = {"Đồng ý", "Máy chủ không phản hồi!", "OK"};

   public static final String[] toastTexts = {"", "", "Đã xong lượt!", "", "Bật tự giải", "Tắt tự giải"};

   /**
    * [0] and [1] are shown by StatusUpdater. [2] and [3] belong to the sound toggle.
    */
   public static final String[] toggleTexts = {"Bật gợi ý", "Tắt gợi ý", "Bật âm thanh", "Tắt âm thanh"};

   /**
    * [1][0] shows the version, [1][1] the time, and [1][3] and [1][4] start and stop the
    * messenger.
    */
   public static final String[][] toolLabels = {
      {},
      {"Phiên bản", "Giờ", "Tùy chọn", "Tin nhắn 1", "Tin nhắn 2"}};

   public static final String[] warningTexts = {"Tối đa 99!"};
}
