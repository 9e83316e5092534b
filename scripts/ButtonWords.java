import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes the placeholders of the picture-only buttons: one solid rounded shape each with the word
 * of what the button does, white on a dark colour (the FAB's word alone, for the FAB to tint), at
 * xhdpi (2 px per dp) under src/main/res. The PNGs are committed; run it again after changing the
 * table: {@code java -Djava.awt.headless=true scripts/ButtonWords.java} from the project root.
 */
public class ButtonWords {

    /** File (under src/main/res), word ("\n" breaks a line), colour ("" = word only), size in dp. */
    static final Object[][] TABLE = {
        {"drawable-xhdpi/btn_back.png", "Back", "#37474F", 48, 48},
        {"drawable-xhdpi/btn_close.png", "Close", "#B71C1C", 48, 48},
        {"drawable-xhdpi/btn_cancel.png", "Cancel", "#B71C1C", 48, 48},
        {"drawable-xhdpi/btn_menu.png", "Menu", "#0D47A1", 48, 48},
        {"drawable-xhdpi/btn_more.png", "More", "#455A64", 48, 48},
        {"drawable-xhdpi/btn_scan.png", "Scan", "#4A148C", 48, 48},
        {"drawable-xhdpi/btn_search.png", "Search", "#4527A0", 48, 48},
        {"drawable-xhdpi/btn_filter.png", "Filter", "#6A1B9A", 48, 48},
        {"drawable-xhdpi/btn_clear.png", "Clear", "#546E7A", 48, 48},
        {"drawable-xhdpi/btn_share.png", "Share", "#00695C", 48, 48},
        {"drawable-xhdpi/btn_save.png", "Save", "#283593", 48, 48},
        {"drawable-xhdpi/btn_photo.png", "Photo", "#AD1457", 48, 48},
        {"drawable-xhdpi/btn_attach.png", "Attach", "#6D4C41", 48, 48},
        {"drawable-xhdpi/btn_plus.png", "+", "#2E7D32", 48, 48},
        {"drawable-xhdpi/btn_minus.png", "\u2212", "#C62828", 48, 48},
        {"drawable-xhdpi/btn_remove.png", "Remove", "#C62828", 48, 48},
        {"drawable-xhdpi/btn_edit.png", "Edit", "#006064", 48, 48},
        {"drawable-xhdpi/btn_refresh.png", "Refresh", "#01579B", 48, 48},
        {"drawable-xhdpi/btn_prev.png", "Prev", "#455A64", 48, 48},
        {"drawable-xhdpi/btn_next.png", "Next", "#455A64", 48, 48},
        {"drawable-xhdpi/btn_from.png", "From", "#5D4037", 48, 48},
        {"drawable-xhdpi/btn_to.png", "To", "#5D4037", 48, 48},
        {"drawable-xhdpi/btn_dates.png", "Dates", "#5D4037", 48, 48},
        {"drawable-xhdpi/btn_month.png", "Month", "#5D4037", 48, 48},
        {"drawable-xhdpi/btn_time.png", "Time", "#5D4037", 48, 48},
        {"drawable-xhdpi/btn_view.png", "View", "#1565C0", 48, 48},
        {"drawable-xhdpi/btn_map.png", "Map", "#1B5E20", 48, 48},
        // the team map's button that cycles the map type (normal, satellite, terrain, hybrid)
        {"drawable-xhdpi/btn_map_type.png", "Map\ntype", "#1B5E20", 48, 48},
        {"drawable-xhdpi/btn_report.png", "Report", "#283593", 48, 48},
        {"drawable-xhdpi/btn_update.png", "Update", "#33691E", 48, 48},
        {"drawable-xhdpi/btn_verify.png", "Verify", "#1B5E20", 48, 48},
        {"drawable-xhdpi/btn_bag_add.png", "+\nBag", "#2E7D32", 48, 48},
        {"drawable-xhdpi/btn_bag_less.png", "\u2212\nBag", "#C62828", 48, 48},
        {"drawable-xhdpi/btn_case_add.png", "+\nCase", "#2E7D32", 48, 48},
        {"drawable-xhdpi/btn_case_less.png", "\u2212\nCase", "#C62828", 48, 48},
        {"drawable-xhdpi/btn_unit_add.png", "+\nUnit", "#2E7D32", 48, 48},
        {"drawable-xhdpi/btn_unit_less.png", "\u2212\nUnit", "#C62828", 48, 48},
        // the status bar of every screen (status_header.xml)
        {"drawable-xhdpi/status_notifications.png", "Alerts", "#6A1B9A", 60, 36},
        {"drawable-xhdpi/status_reminders.png", "Reminders", "#00695C", 60, 36},
        {"drawable-xhdpi/status_home.png", "Home", "#BF360C", 60, 36},
        {"drawable-xhdpi/status_close.png", "Close", "#B71C1C", 60, 36},
        // every floating add button: the button is the shape, it tints the word
        {"drawable-xhdpi/fab_icon.png", "Add", "", 24, 24},
        // set by the code: panels and groups shown or hidden
        {"drawable-xhdpi/ic_down_blue.png", "Show", "#00796B", 48, 48},
        {"drawable-xhdpi/ic_up_blue.png", "Hide", "#616161", 48, 48},
        {"drawable-xhdpi/arrow_down.png", "Show", "#00796B", 48, 48},
        {"drawable-xhdpi/arrow_up.png", "Hide", "#616161", 48, 48},
        {"drawable-xhdpi/ic_arrow_down.png", "Show", "#00796B", 48, 48},
        {"drawable-xhdpi/ic_arrow_up.png", "Hide", "#616161", 48, 48},
        // set by the code: photo slots, the password's eye, check-in/out actions
        {"drawable-xhdpi/drawable_7f07010c.png", "Photo", "#AD1457", 48, 48},
        {"drawable-xhdpi/addimage.png", "Photo", "#AD1457", 48, 48},
        {"drawable-xhdpi/drawable_7f07013f.png", "Show", "#00796B", 48, 48},
        {"drawable-xhdpi/drawable_7f070140.png", "Hide", "#616161", 48, 48},
        {"mipmap-xhdpi/defaulteye.png", "Show", "#00796B", 48, 48},
        {"drawable-xhdpi/ic_checkout.png", "Check\nout", "#C62828", 48, 48},
        {"drawable-xhdpi/ic_order_complete.png", "Add\nvisit", "#1565C0", 48, 48},
        {"drawable-xhdpi/ic_no_checkin.png", "Add\nvisit", "#1565C0", 48, 48},
        // the new party visit's tap button, beside the word of what it does (Check in, Check out)
        {"drawable-xhdpi/checkout.png", "Go", "#2E7D32", 48, 48},
        {"drawable-xhdpi/checkout_grey.png", "Go", "#C62828", 48, 48},
        {"drawable-xhdpi/checkout_red.png", "Go", "#2E7D32", 48, 48},
        // the new party visit's status: not yet checked in; on the visit
        {"drawable-xhdpi/red_check_out.png", "Not\nin", "#616161", 48, 48},
        {"drawable-xhdpi/red_already_check_out.png", "On\nvisit", "#2E7D32", 48, 48},
        // the party visit screen: its call button (dials the dealer; grey before the check-in, green
        // after), the check-in button's picture (check in; check out)
        {"drawable-xhdpi/icon_back.png", "Call", "#37474F", 48, 48},
        {"drawable-xhdpi/icon_back_grey.png", "Call", "#616161", 48, 48},
        {"drawable-xhdpi/icon_back_green.png", "Call", "#2E7D32", 48, 48},
        {"drawable-xhdpi/icon_adduser.png", "In", "#2E7D32", 48, 48},
        {"drawable-xhdpi/icon_logout.png", "Out", "#C62828", 48, 48},
    };

    public static void main(String[] args) throws Exception {
        for (Object[] row : TABLE) {
            write(new File("src/main/res/" + row[0]), (String) row[1], (String) row[2], (Integer) row[3], (Integer) row[4]);
        }
    }

    static void write(File file, String word, String colour, int widthDp, int heightDp) throws Exception {
        int w = widthDp * 2;
        int h = heightDp * 2;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        int margin = 0;
        if (colour.isEmpty()) {
            g.setColor(Color.BLACK);
        } else {
            margin = Math.max(2, Math.min(w, h) / 32);
            int arc = Math.min(w, h) / 3;
            g.setColor(Color.decode(colour));
            g.fillRoundRect(margin, margin, w - 2 * margin, h - 2 * margin, arc, arc);
            g.setColor(Color.WHITE);
        }
        String[] lines = word.split("\n");
        // the largest bold size at which every line fits the shape's inner box
        float innerW = (w - 2 * margin) * 0.94f;
        float innerH = (h - 2 * margin) * 0.86f;
        Font font = null;
        FontMetrics metrics = null;
        for (float size = h; size > 4; size -= 0.5f) {
            font = new Font("DejaVu Sans Condensed", Font.BOLD, 1).deriveFont(size);
            metrics = g.getFontMetrics(font);
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, (float) metrics.getStringBounds(line, g).getWidth());
            }
            float lineHeight = metrics.getAscent() + metrics.getDescent() * 0.5f;
            if (widest <= innerW && lineHeight * lines.length <= innerH && size <= h * (word.length() == 1 || colour.isEmpty() ? 0.7f : 0.42f)) {
                break;
            }
        }
        g.setFont(font);
        float lineHeight = metrics.getAscent() + metrics.getDescent() * 0.5f;
        float top = (h - lineHeight * lines.length) / 2f;
        for (int i = 0; i < lines.length; i++) {
            float x = (w - (float) metrics.getStringBounds(lines[i], g).getWidth()) / 2f;
            float y = top + lineHeight * i + metrics.getAscent() * 0.92f;
            g.drawString(lines[i], x, y);
        }
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }
}
