package com.pellania.fragments

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import unnamed.AnchorLayoutParams
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.BiConsumerAdapter
import unnamed.CoroutineBlock
import unnamed.Document
import unnamed.Element
import unnamed.ExportDialogFragment
import unnamed.ExportOptions
import unnamed.FontEntry
import unnamed.FontsAdapter
import unnamed.FragmentBindings
import unnamed.StyleSpec
import unnamed.SvgText
import java.io.File
import java.util.ArrayList
import java.util.Objects
import kotlin.math.min
import unnamed.be1
import unnamed.bp
import unnamed.gs
import unnamed.he1
import unnamed.ks
import unnamed.ve1

class MainFragment : BaseFragment() {

    var savedState: Bundle? = null
    var rootView: View? = null
    lateinit var binding: FragmentBindings

    fun showExportDialog() {
        (requireActivity() as MainActivity).maybeShowInterstitial()
        // On API levels above Q the storage permission is not checked; on older levels the dialog
        // opens only once WRITE_EXTERNAL_STORAGE is held, and otherwise nothing happens here.
        if ((android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                    || (requireActivity() as MainActivity).hasPermission(
                0,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ))
        ) {
            val vectorDrawable = Element.baseWidth / Element.baseHeight
            val luw = AppUtils.getIntPref(1024, requireActivity() as MainActivity, "luw")
            // The height follows the drawing's aspect ratio; with a ratio of 2.0 and a stored
            // width of 1024, luh is 512.
            val luh = (luw / vectorDrawable).toInt()
            val style: StyleSpec? = (requireActivity() as MainActivity).vm.style
            val title: String = if (style != null) style.name else getString(R.string.my_drawing)
            val exportOptions: ExportOptions = (requireActivity() as MainActivity).vm.exportOptions()
            val existingDialog: ExportDialogFragment? =
                findFragmentByTag("ExportDialog") as? ExportDialogFragment
            // Reusing the dialog found by tag keeps repeated calls from stacking a second copy.
            val exportDialog: ExportDialogFragment = existingDialog ?: ExportDialogFragment()
            // Export can't be dismissed with back or an outside touch; the dialog has to close
            // itself.
            exportDialog.isCancelable = false
            exportDialog.width = luw
            exportDialog.height = luh
            exportDialog.title = title
            exportDialog.forceTextWarning = exportOptions.hasText()
            exportDialog.showTextWarning = exportOptions.detail?.kind == 3
            exportDialog.showSweepWarning = exportOptions.hasSweep()
            exportDialog.showArcWarning = exportOptions.hasArc()
            exportDialog.showBlurWarning = exportOptions.hasBlur()
            exportDialog.includeBgColor =
                AppUtils.getBooleanPref(requireActivity() as MainActivity, "ibc", true)
            exportDialog.exportType =
                AppUtils.getIntPref(
                    1,
                    requireActivity() as MainActivity,
                    "et"
                )
            exportDialog.pngJpgFormat =
                AppUtils.getIntPref(
                    0,
                    requireActivity() as MainActivity,
                    "eif"
                )
            exportDialog.project = he1(this, 1.toByte())
            exportDialog.settings = ks(this, 1.toByte())
            // An already attached dialog is only refreshed, not shown again
            if (existingDialog == null) {
                exportDialog.show(
                    (requireActivity() as MainActivity).supportFragmentManager,
                    "ExportDialog"
                )
            }
        }
    }

    override fun onTabSelected(index: Int) {
        when (index) {
            0 -> showExportDialog()
            1 -> onFragmentResult(R.id.destination_my_drawings, null)
            2 -> {
                onFragmentResult(R.id.destination_drawing, savedState)
                // The saved state is handed over once; later selections of this tab pass null.
                savedState = null
            }
            70 -> (requireActivity() as MainActivity).vm.reset()
        }
    }

    fun resetState() {
        (getPresenter() as Document).busy = false
        (getPresenter() as Document).mode = 5
        if (!(getPresenter() as Document).busy) {
            updateZoomFromSelection()
        }
    }

    fun loadFontList() {
        (getPresenter() as Document).mode = 11
        val typefaces = File(
            (requireActivity() as MainActivity).filesDir, "typefaces"
        )
        if (!typefaces.exists()) {
            typefaces.mkdir()
        }
        val typefaceFiles = typefaces.listFiles()
        val fontEntryList: MutableList<FontEntry> = ArrayList(16)
        // fontFileNames must hold at least 16 names, or this loop throws.
        for (i in 0 until 16) {
            fontEntryList.add(FontEntry(MainActivity.fontFileNames[i], false))
        }
        val fontEntryList2 = java.util.ArrayList<FontEntry>()
        val fonts = File(
            (requireActivity() as MainActivity).filesDir, "fonts"
        )
        if (!fonts.exists()) {
            fonts.mkdir()
        }
        val fontFiles: List<File> = listOf(
            *fonts.path.let {
                val fileObject = File(it)
                val files = fileObject.listFiles()
                // An unreadable folder gives an empty list instead of null.
                files ?: arrayOf()
            }
        ).sortedWith(bp(4))
        var index = 0
        val count = fontFiles.size
        while (index < count) {
            val fontFile = fontFiles[index]
            fontEntryList2.add(FontEntry(Objects.requireNonNull(fontFile.name), true))
            ++index
        }
        // Bundled fonts first, then the imported ones
        val mergedFontEntries = java.util.ArrayList<FontEntry>()
        mergedFontEntries.addAll(fontEntryList)
        mergedFontEntries.addAll(fontEntryList2)

        // Typefaces are prepared in the background when the cache does not match the font list
        if (typefaceFiles == null || typefaceFiles.size != mergedFontEntries.size) {
            AppUtils.launchInScope(this, CoroutineBlock(
                this,
                mergedFontEntries,
                null,
                12.toByte()
            ))
        } else {
            showFontPicker(mergedFontEntries)
        }
    }

    override fun onCountChanged(n: Int) {
        onActionSelected(n)
    }

    fun showFontPicker(mergedFontEntries: java.util.ArrayList<FontEntry>) {
        // Progress is hidden even when no text element is selected and no list appears.
        setProgressVisible(false)
        val selectedElement: Element? = (getPresenter() as Document).selectedElement
        if (selectedElement is SvgText) {
            val itemHeight = resources.getDimensionPixelSize(R.dimen.font_item_height)
            val display = AppUtils.getDefaultDisplay2((requireActivity() as MainActivity))
            val size = Point()
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            size.x = metrics.widthPixels
            size.y = metrics.heightPixels
            val rvWidth = AppUtils.dpToPx(
                (requireActivity() as MainActivity),
                150
            )
            val rvHeight: Int =
                min((itemHeight * 8.0f).toDouble(), size.y.toDouble() / 2.0f.toDouble())
                    .toInt()
            setFontListVisible(true)
            (requireActivity() as MainActivity).layoutInflater.inflate(
                R.layout.fonts,
                binding.mainLayout
            )
            val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_fonts)
            val params = recyclerView.layoutParams as AnchorLayoutParams
            params.width = rvWidth
            params.height = rvHeight
            params.topMargin = 0
            params.alignEndTo = R.id.main_layout
            params.alignTopTo = R.id.main_layout
            recyclerView.layoutParams = params
            val fontsAdapter = FontsAdapter(this)
            fontsAdapter.setItems(mergedFontEntries)
            val selectedTextFont: String =
                selectedElement.textStyle!!.value as String
            // Position of the current font, or the first entry when it is not listed
            var selectedIndex = 0
            for ((entryIndex, entry) in mergedFontEntries.withIndex()) {
                if (entry.name == selectedTextFont) {
                    selectedIndex = entryIndex
                    break
                }
            }
            fontsAdapter.selectedPosition = selectedIndex
            // Keeps the starting font so later changes can be compared against it.
            fontsAdapter.initialPosition = fontsAdapter.selectedPosition
            recyclerView.adapter = fontsAdapter
            recyclerView.layoutManager = LinearLayoutManager(1, false)
            recyclerView.setHasFixedSize(true)
            fontsAdapter.onFontClick = gs(fontsAdapter, this, 4.toByte())
            fontsAdapter.onFontLongClick = be1(this, 3.toByte())
            fontsAdapter.onFontAction = BiConsumerAdapter(this, fontsAdapter, 2.toByte())
            AppUtils.fadeInView(recyclerView)
            // Raised above sibling views so the inflated list is not drawn beneath them.
            recyclerView.bringToFront()
            recyclerView.d0(fontsAdapter.selectedPosition)
        }
    }

    fun placeButton(x: Float, y: Float, action: Int, isPositive: Boolean) {
        val buttonHalfSize = resources.getDimensionPixelSize(R.dimen.dp50)
        // The left edge sits half of the dp50 size left of x; with 100 px, x = 300 gives 250.
        val buttonLeftX = (x - buttonHalfSize / 2).toInt()
        var buttonTopY =
            (y - (buttonHalfSize shl 1)).toInt()
        // Only the top edge is clamped; with 100 px and y = 150 the raw value is -50, which
        // becomes 0.
        if (buttonTopY < 0) buttonTopY = 0
        (binding.popupButton.layoutParams as AnchorLayoutParams).apply {
            leftMargin = buttonLeftX
            topMargin = buttonTopY
        }
        binding.popupButton.setOnClickListener(
            ve1(this, x, y, action, isPositive)
        )
        AppUtils.fadeInView(binding.popupButton)
    }

}
