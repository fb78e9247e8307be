/*
 * Picks a styled privacy-consent dialog for the app's install channel and shows it. The channel
 * string from getChannel is compared with the decoded style constants held by the singleton. show
 * maps a match to one concrete AbstractPrivacyDialog subclass and hands it to showDialog, which
 * attaches the listener, stores the channel id in the fragment arguments and displays the dialog.
 * isUnsupportedChannel uses the same channel string and constants to answer a yes/no question
 * without building a dialog. All constants are decoded once, when the object is first used, so
 * later checks are plain string equality.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.privacy.toolprivacydialog.base.AbstractPrivacyDialog
import com.privacy.toolprivacydialog.style.BodianPrivacyDialog
import com.privacy.toolprivacydialog.style.ChuangfeiPrivacyDialog
import com.privacy.toolprivacydialog.style.HaiyuanyuPrivacyDialog
import com.privacy.toolprivacydialog.style.HeyuPrivacyDialog
import com.privacy.toolprivacydialog.style.HezexinPrivacyDialog
import com.privacy.toolprivacydialog.style.JishuPrivacyDialog
import com.privacy.toolprivacydialog.style.JubaoliangPrivacyDialog
import com.privacy.toolprivacydialog.style.LangranPrivacyDialog
import com.privacy.toolprivacydialog.style.LanyingPrivacyDialog
import com.privacy.toolprivacydialog.style.LewentuPrivacyDialog
import com.privacy.toolprivacydialog.style.LonglongPrivacyDialog
import com.privacy.toolprivacydialog.style.LongtuiPrivacyDialog
import com.privacy.toolprivacydialog.style.MailiangbeijingPrivacyDialog
import com.privacy.toolprivacydialog.style.MailiangchengduPrivacyDialog
import com.privacy.toolprivacydialog.style.MairuiPrivacyDialog
import com.privacy.toolprivacydialog.style.MaiyouPrivacyDialog
import com.privacy.toolprivacydialog.style.MomenshiPrivacyDialog
import com.privacy.toolprivacydialog.style.QianShuoPrivacyDialog
import com.privacy.toolprivacydialog.style.RuitengPrivacyDialog
import com.privacy.toolprivacydialog.style.ShuhongPrivacyDialog
import com.privacy.toolprivacydialog.style.TanfengPrivacyDialog
import com.privacy.toolprivacydialog.style.WuxiaPrivacyDialog
import com.privacy.toolprivacydialog.style.XiangxinPrivacyDialog
import com.privacy.toolprivacydialog.style.XinglijuPrivacyDialog
import com.privacy.toolprivacydialog.style.XintaPrivacyDialog
import com.privacy.toolprivacydialog.style.YingyuPrivacyDialog
import com.privacy.toolprivacydialog.style.YouBoYiPrivacyDialog
import com.privacy.toolprivacydialog.style.YouhaoPrivacyDialog
import com.privacy.toolprivacydialog.style.YoulianPrivacyDialog
import com.privacy.toolprivacydialog.style.YouyuPrivacyDialog
import com.privacy.toolprivacydialog.style.ZhenHaPrivacyDialog
import com.privacy.toolprivacydialog.style.ZhenzhenPrivacyDialog

object PrivacyDialogLauncher {
    @JvmField
    val channelKey = StringDecoder.decode("")
    /**
     * Each style constant below is decoded once during object initialization and compared by
     * string equality with getChannel's result; a channel maps to a dialog only when it equals one
     * of these values.
     */
    @JvmField
    val zhenzhenStyle = StringDecoder.decode("")
    @JvmField
    val hezexinStyle = StringDecoder.decode("")
    @JvmField
    val shuhongStyle = StringDecoder.decode("")
    @JvmField
    val heyuStyle = StringDecoder.decode("")
    @JvmField
    val haiyuanyuStyle = StringDecoder.decode("")
    @JvmField
    val tanfengStyle = StringDecoder.decode("")
    /**
     * Second channel value that show routes to the same TanfengPrivacyDialog as tanfengStyle; both
     * values are also in the isUnsupportedChannel list.
     */
    @JvmField
    val tanfengStyleAlt = StringDecoder.decode("")
    @JvmField
    val longlongStyle = StringDecoder.decode("")
    @JvmField
    val youhaoStyle = StringDecoder.decode("")
    @JvmField
    val bodianStyle = StringDecoder.decode("")
    @JvmField
    val xinglijuStyle = StringDecoder.decode("")
    @JvmField
    val youyuStyle = StringDecoder.decode("")
    @JvmField
    val qianshuoStyle = StringDecoder.decode("")
    @JvmField
    val zhenhaStyle = StringDecoder.decode("")
    @JvmField
    val youboyiStyle = StringDecoder.decode("")
    @JvmField
    val langranStyle = StringDecoder.decode("")
    @JvmField
    val lanyingStyle = StringDecoder.decode("")
    @JvmField
    val yingyuStyle = StringDecoder.decode("")
    @JvmField
    val ruitengStyle = StringDecoder.decode("")
    @JvmField
    val xiangxinStyle = StringDecoder.decode("")
    /**
     * Second channel value that show routes to XiangxinPrivacyDialog, just as it does
     * xiangxinStyle.
     */
    @JvmField
    val xiangxinStyleAlt = StringDecoder.decode("")
    @JvmField
    val lewentuStyle = StringDecoder.decode("")
    @JvmField
    val momenshiStyle = StringDecoder.decode("")
    @JvmField
    val wuxiaStyle = StringDecoder.decode("")
    @JvmField
    val youlianStyle = StringDecoder.decode("")
    @JvmField
    val mailiangchengduStyle = StringDecoder.decode("")
    @JvmField
    val mailiangbeijingStyle = StringDecoder.decode("")
    /**
     * jishuStyle is left out of the list in isUnsupportedChannel but has its own branch in show.
     */
    @JvmField
    val jishuStyle = StringDecoder.decode("")
    @JvmField
    val longtuiStyle = StringDecoder.decode("")
    @JvmField
    val chuangfeiStyle = StringDecoder.decode("")
    @JvmField
    val maiyouStyle = StringDecoder.decode("")
    @JvmField
    val jubaoliangStyle = StringDecoder.decode("")
    @JvmField
    val xintaStyle = StringDecoder.decode("")
    @JvmField
    val mairuiStyle = StringDecoder.decode("")

    // True when the channel is one of the listed styles and not the jishu style
    @JvmStatic
    fun isUnsupportedChannel(context: Context): Boolean {
        // Reads the channel once so every comparison below uses the same string.
        val v = getChannel(context)
        // The outer negation inverts the if: a listed channel yields !(v == jishuStyle), and an
        // unlisted one yields !true, which is false. Example: a channel equal to bodianStyle gives
        // true unless it also equals jishuStyle, and a channel matching no constant gives false.
        return !(if (v == zhenzhenStyle
                || v == youhaoStyle
                || v == hezexinStyle
                || v == shuhongStyle
                || v == heyuStyle
                || v == tanfengStyle
                || v == tanfengStyleAlt
                || v == longlongStyle
                || v == bodianStyle
                || v == xinglijuStyle
                || v == youyuStyle
                || v == qianshuoStyle
                || v == zhenhaStyle
                || v == youboyiStyle
                || v == langranStyle
                || v == lanyingStyle
                || v == yingyuStyle
                || v == ruitengStyle
                || v == xiangxinStyle
                || v == xiangxinStyleAlt
                || v == haiyuanyuStyle
                || v == lewentuStyle
                || v == momenshiStyle
                || v == wuxiaStyle
                || v == youlianStyle
                || v == mailiangchengduStyle
                || v == mailiangbeijingStyle
                || v == longtuiStyle
                || v == chuangfeiStyle
                || v == maiyouStyle
                || v == jubaoliangStyle
                || v == xintaStyle
                || v == mairuiStyle) {
            v == jishuStyle
        } else {
            true
        })
    }

    @JvmStatic
    fun show(
        context: Context,
        fragmentManager: FragmentManager,
        listener: PrivacyDialogListener
    ) {
        val v = getChannel(context)
        // The when tests its branches top to bottom and takes the first equal value, so if two
        // constants decode to the same string, the earlier branch wins. Each call builds a new
        // dialog instance.
        val dialog: AbstractPrivacyDialog<*>? = when (v) {
            zhenzhenStyle -> ZhenzhenPrivacyDialog()
            hezexinStyle -> HezexinPrivacyDialog()
            shuhongStyle -> ShuhongPrivacyDialog()
            heyuStyle -> HeyuPrivacyDialog()
            haiyuanyuStyle -> HaiyuanyuPrivacyDialog()
            tanfengStyle, tanfengStyleAlt -> TanfengPrivacyDialog()
            longlongStyle -> LonglongPrivacyDialog()
            bodianStyle -> BodianPrivacyDialog()
            youhaoStyle -> YouhaoPrivacyDialog()
            xinglijuStyle -> XinglijuPrivacyDialog()
            youyuStyle -> YouyuPrivacyDialog()
            qianshuoStyle -> QianShuoPrivacyDialog()
            zhenhaStyle -> ZhenHaPrivacyDialog()
            youboyiStyle -> YouBoYiPrivacyDialog()
            langranStyle -> LangranPrivacyDialog()
            lanyingStyle -> LanyingPrivacyDialog()
            yingyuStyle -> YingyuPrivacyDialog()
            ruitengStyle -> RuitengPrivacyDialog()
            xiangxinStyle -> XiangxinPrivacyDialog()
            xiangxinStyleAlt -> XiangxinPrivacyDialog()
            lewentuStyle -> LewentuPrivacyDialog()
            momenshiStyle -> MomenshiPrivacyDialog()
            wuxiaStyle -> WuxiaPrivacyDialog()
            youlianStyle -> YoulianPrivacyDialog()
            mailiangchengduStyle -> MailiangchengduPrivacyDialog()
            mailiangbeijingStyle -> MailiangbeijingPrivacyDialog()
            jishuStyle -> JishuPrivacyDialog()
            longtuiStyle -> LongtuiPrivacyDialog()
            chuangfeiStyle -> ChuangfeiPrivacyDialog()
            maiyouStyle -> MaiyouPrivacyDialog()
            jubaoliangStyle -> JubaoliangPrivacyDialog()
            xintaStyle -> XintaPrivacyDialog()
            mairuiStyle -> MairuiPrivacyDialog()
            else -> null
        }
        // A channel that matches no constant leaves dialog null, so nothing is shown and the
        // listener is never called.
        if (dialog != null) {
            showDialog(context, fragmentManager, dialog, listener)
        }
    }

    @JvmStatic
    fun showDialog(
        context: Context,
        manager: FragmentManager,
        dialog: AbstractPrivacyDialog<*>,
        listener: PrivacyDialogListener
    ) {
        // The listener is attached before show, so it is already set when the dialog is displayed.
        dialog.setListener(listener)
        // Existing arguments are kept and extended rather than replaced, so values the dialog
        // already carries stay in place; only the channelKey entry is overwritten.
        var bundle = dialog.arguments
        if (bundle == null) {
            bundle = Bundle()
        }
        // Stores the channel id as a string. This is a different value from the channel name that
        // show and isUnsupportedChannel match on.
        bundle.putString(channelKey, ApkChannelUtils.getChannelId(context).toString())
        // Arguments are assigned before show so the fragment already carries them when the manager
        // adds it.
        dialog.arguments = bundle
        // The tag passed to show identifies this dialog fragment within the manager.
        dialog.show(manager, StringDecoder.decode(""))
    }

    /**
     * Used by both isUnsupportedChannel and show; toString turns whatever ApkChannelUtils returns
     * into the string that is compared with the style constants.
     */
    fun getChannel(context: Context): String {
        return ApkChannelUtils.getChannel(context).toString()
    }

    /**
     * Callback contract handed to the dialog through setListener in showDialog; implementers must
     * supply all four methods.
     */
    interface PrivacyDialogListener {
        fun onAgree()
        fun onDisagree()
        fun onDismiss()
        fun onClose()
    }
}
