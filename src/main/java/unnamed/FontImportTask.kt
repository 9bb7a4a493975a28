/*
 * Imports a font picked by Uri; for any variant other than 0 it instead hands the Uri to
 * FragmentUriTask on the IO dispatcher. An import copies the Uri into filesDir/temp and accepts
 * only names ending in .ttf or .otf. It then copies that file into filesDir/fonts under the same
 * name, deletes the temp copy and reloads the fragment's font list. A please-wait indicator is
 * shown first and hidden at the end on each path that does not throw.
 */
package unnamed

import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

public class FontImportTask(
    private val fragment: MainFragment,
    private val uri: Uri,
    private val variant: Int,
) {
    public suspend fun run() {
        when (variant) {
            0 -> {
                importFont()
            }
            else -> {
                withContext(Dispatchers.IO) {
                    FragmentUriTask(fragment, uri, 9).run()
                }
            }
        }
    }

    private suspend fun importFont() {
        with(fragment.requireActivity() as MainActivity) {
            showPleaseWait(null)
        }
        with(fragment.requireContext()) {
            // The mkdir result is ignored, so an existing temp directory is reused.
            val tmp = File(filesDir, "temp").apply { mkdir() }
            val targetFontPath = UriFileCopier(this).copyToDir(uri, tmp)
            // A null path from the copier goes straight to hiding the indicator, with no message.
            if (targetFontPath != null) {
                // The check is case-sensitive, so for example font.TTF gets the invalid-font
                // dialog.
                if (!targetFontPath.endsWith(".ttf") && !targetFontPath.endsWith(".otf")) {
                    PointRotator.showFinalAlertDialogRes(
                        (fragment.requireActivity() as MainActivity),
                        R.string.invalid_font_title,
                        R.string.invalid_font_body,
                        12
                    )
                } else {
                    val fontsDir = File(filesDir, "fonts")
                    if (!fontsDir.exists()) {
                        fontsDir.mkdir()
                    }
                    val path = fontsDir.path
                    var copied = false
                    try {
                        val destDir = File(path)

                        // mkdirs also creates any missing parent directories.
                        if (!destDir.exists()) {
                            destDir.mkdirs()
                        }

                        val inputPath: String = targetFontPath
                        // Keeps the text after the last separator, so a/temp/x.ttf gives x.ttf.
                        // With no separator, lastIndexOf returns -1 and the whole string is kept.
                        val fileName = inputPath.substring(
                            inputPath.lastIndexOf(File.separator) + 1
                        )
                        // A font with the same name is overwritten, since FileOutputStream
                        // truncates the existing file.
                        val destPath = path + File.separator + fileName

                        FileInputStream(inputPath).use { input ->
                            FileOutputStream(destPath).use { output ->
                                val buffer = ByteArray(1024)
                                var read: Int
                                // Copies in 1024-byte chunks until read returns -1 at the end of
                                // the stream.
                                while ((input.read(buffer)).also { read = it } != -1) {
                                    output.write(buffer, 0, read)
                                }

                                output.flush()
                            }
                        }
                        // Reached only after both streams close without error, so the temp file is
                        // deleted only on a full copy.
                        copied = true
                        File(inputPath).delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The list is hidden and reloaded whether or not the copy succeeded.
                    fragment.setFontListVisible(false)
                    fragment.loadFontList()
                    // Failed copies are only printed to the stack trace, and the user sees no
                    // toast.
                    if (copied) with(fragment.requireActivity() as MainActivity) {
                        val text = getString(R.string.font_added_successfully)
                        val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
                        val gravity = Gravity.TOP
                        val offset = PointRotator.dpToPx(this, 64)
                        toast.setGravity(gravity, 0, offset)
                        toast.show()
                    }
                }
            }
            (fragment.requireActivity() as MainActivity).hidePleaseWait()
        }
    }
}
