/*
 * Acts as several callbacks keyed by a numeric type, where get returns a value chosen by type and
 * onItemClick turns a picked share-menu row into an activity launch. The companion builds ByteData
 * from Base64, hex, UTF-8 text or a raw array, and runs a batch of collected suspend actions while
 * merging their failures.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import bytes.ByteData
import checks.Bounds
import com.employee.tracker.ICard_Activity
import com.employee.tracker.Visiting_Card_Activity
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zznk
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzoc
import com.google.android.gms.internal.measurement.zzpa
import datastore.DataInitializer
import app.datastore.ListCollector
import app.dialog.ActionReceiver
import app.dialog.DialogCallback
import app.dialog.GeneratorSpec
import app.ui2.EmptyMarker
import app.dialog.PlanActionCallback
import app.dialog.ResultCallback
import encoding.HexDigits
import home.FlagSupplier
import app.ui2.HomeScreen
import home.MenuClickListener
import app.order.ui.ActionMatcher
import app.util.AppUtils
import app.util.StringUtils
import app.ui2.MarkerInterface

class ShareHandler(val type : Int) : DialogCallback, FlagSupplier, ActionReceiver, PlanActionCallback, ResultCallback,
    MenuClickListener, EmptyMarker, MarkerInterface, GeneratorSpec {
    override fun onRetry() {
        when (type) {

        }
    }

    override fun onDismiss4() {
        when (type) {

        }
    }

    override fun onLater() {
    }

    /**
     * Types 19 through 28 each pick their own call, two of them narrowed with toInt, and any other
     * type falls through to the else call.
     */
    override fun get(): Any = when (type) {
        19 -> zznx.zzc()
        20 -> zzmz.zzay()
        21 -> zzmz.zzr()
        22 -> zzmz.zzs()
        23 -> zzmz.zzg().toInt()
        24 -> zzpa.zzd()
        25 -> zznk.zze()
        26 -> zzmz.zzn().toInt()
        27 -> zzmz.zzav()
        28 -> zzmz.zzv()
        else -> zzoc.zzd()
    }

    /** ListDialog hands the picked row here; it is the drawer's share menu pick. */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(items: HashMap<*, *>?) = onItemClick(items as HashMap<String, Any?>)

    /**
     * The row's Text is compared against four string resources in turn, the first match decides
     * the launch, and a row matching none of them does nothing.
     */
    override fun onItemClick(map: HashMap<String, Any?>) {
        val text_ = StringUtils.asString(map.get("Text"))
        // The first three branches close the drawer when it is open, but only the two card screens
        // return early when AppUtils.isBlocked holds; the share and store branches skip that
        // check.
        if (ActionMatcher.isMatching(HomeScreen.activity, 2131886779, text_)) {
            if (HomeScreen.drawerLayout.isOpen) HomeScreen.drawerLayout.close()
            if (AppUtils.isBlocked(HomeScreen.activity)) return
            HomeScreen.activity.startActivity(Intent(HomeScreen.activity, Visiting_Card_Activity::class.java))
        } else if (ActionMatcher.isMatching(HomeScreen.activity, 2131886778, text_)) {
            if (HomeScreen.drawerLayout.isOpen) HomeScreen.drawerLayout.close()
            if (AppUtils.isBlocked(HomeScreen.activity)) return
            HomeScreen.activity.startActivity(Intent(HomeScreen.activity, ICard_Activity::class.java))
        } else if (ActionMatcher.isMatching(HomeScreen.activity, 2131886777, text_)) {
            if (HomeScreen.drawerLayout.isOpen) HomeScreen.drawerLayout.close()
            // The store link in the shared text is built from the running package name, so it
            // follows whatever application id the app is installed under.
            val appId = HomeScreen.activity.packageName
            val share = Intent("android.intent.action.SEND")
            share.type = "text/plain"
            share.putExtra(
                "android.intent.extra.TEXT",
                "Hey, download \"${HomeScreen.activity.getString(2131886114)}\" Android App From: \nhttps://play.google.com/store/apps/details?id=$appId"
            )
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            HomeScreen.activity.startActivity(Intent.createChooser(share, "Share"))
        } else if (ActionMatcher.isMatching(HomeScreen.activity, 2131886771, text_)) {
            if (HomeScreen.drawerLayout.isOpen) HomeScreen.drawerLayout.close()
            val appId = HomeScreen.activity.packageName
            // The market: URI needs an installed store app; when no activity can handle it,
            // ActivityNotFoundException switches to the https store page for the same id.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appId")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                HomeScreen.activity.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                HomeScreen.activity.startActivity(intent)
            }
        }
    }

    companion object {
        @JvmField
        var instance: ShareHandler? = null

        // Runs every collected action; the first failure is rethrown with later ones attached as suppressed.
        @JvmStatic
        suspend fun collectAll(list: List<*>, initializer: DataInitializer) {
            val actions = ArrayList<suspend () -> Unit>()
            // The actions list is read only after update returns, so every action appended during
            // update runs afterwards, one at a time in list order.
            initializer.update(ListCollector(list, actions, null))
            var throwable: Throwable? = null
            for (action in actions) {
                try {
                    action()
                } catch (e: Throwable) {
                    if (throwable == null) throwable = e else throwable.addSuppressed(e)
                }
            }
            if (throwable != null) throw throwable
        }

        // Decodes standard or URL-safe Base64; returns null on invalid input.
        @JvmStatic
        fun decodeBase64(s: String): ByteData? {
            // Trailing padding and whitespace are trimmed first, so an '=' anywhere before that
            // tail reaches the else branch and makes the result null.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') break
                limit--
            }
            // limit * 6 / 8 is an upper bound on the output, e.g. 4 characters give 3 bytes;
            // embedded whitespace can leave it larger, which the copyOf at the end trims.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = s[pos]
                // The letter and digit offsets map 'A'..'Z' to 0..25, 'a'..'z' to 26..51 ('a' is
                // 97, minus 71 gives 26) and '0'..'9' to 52..61 ('0' is 48, plus 4 gives 52).
                val bits: Int = when (c) {
                    in 'A'..'Z' -> c.code - 65
                    in 'a'..'z' -> c.code - 71
                    in '0'..'9' -> c.code + 4
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }
                word = word shl 6 or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            // A single leftover character carries only 6 bits, too few for a byte, so the input is
            // rejected. For "TWE=" the three characters 19, 22 and 4 leave 18 bits, which are
            // shifted up by 6 and yield 0x4D and 0x61.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    // Two leftover characters hold 12 bits, and shifting left 12 then right 16
                    // keeps their top 8 as the final byte.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                3 -> {
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }
            val result = if (outCount == out.size) out else out.copyOf(outCount)
            return ByteData(result)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteData {
            // An odd length throws IllegalArgumentException before any digit is read.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val high = HexDigits.decodeHexDigit(s[i * 2]) shl 4
                val low = HexDigits.decodeHexDigit(s[i * 2 + 1])
                // For "a5" the high nibble 10 << 4 is 160 and the low nibble is 5, giving 165,
                // which is stored as the signed byte -91.
                result[i] = (low + high).toByte()
            }
            return ByteData(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteData {
            val byteData = ByteData(s.toByteArray(Charsets.UTF_8))
            // The source string is stored on the result next to its encoded bytes.
            byteData.utf8 = s
            return byteData
        }

        @JvmStatic
        fun of(bs: ByteArray): ByteData {
            val length = bs.size
            Bounds.checkOffsetAndCount(bs.size, 0, length)
            // copyOfRange copies the array, so later writes to bs do not reach the returned
            // ByteData.
            return ByteData(bs.copyOfRange(0, length))
        }
    }
}
