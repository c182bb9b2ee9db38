/*
 * Shows one saved pin in a card dialog. It reads the pin list from the activity-scoped view model,
 * picks the entry whose id matches selectedPinId, and fills the card with its name, color, group
 * badge, four coordinate formats and note. setSelectedPinId should run before the dialog is shown,
 * and the id goes into the saved state so a recreated fragment finds the same pin. The observer
 * reruns on each list change, so edits refresh the card. The buttons hand the pin back to the view
 * model and then dismiss.
 */
package app.gauge

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.binding.CardItemBinding
import geo.Pin
import trid.world.live.enums.CoordinateSystem
import app.util.ColorPalette
import app.util.DimenUtils
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import trid.world.live.MainViewModel
import trid.world.live.R

@AndroidEntryPoint
class PinInfoDialogFragment : DialogFragment() {
    /**
     * Scoped to the hosting activity, so pin changes made elsewhere in the app reach this dialog.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var binding: CardItemBinding
    /**
     * Starts at -1, which matches no pin, so the dialog dismisses on its first update unless
     * setSelectedPinId ran first. The saved state keeps it, so a recreated fragment shows the same pin.
     */
    private var selectedPinId: Long = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A saved id replaces the current field; if the key is missing, the field keeps its own
        // value.
        savedInstanceState?.let { selectedPinId = it.getLong("selectedPinId", selectedPinId) }
        val builder = AlertDialog.Builder(requireContext(), R.style.Theme_Recce_InfoDialogs)
        CardItemBinding.inflate(LayoutInflater.from(context), null, false)
            .also { binding = it; builder.setView(it.getRoot()) }
        val dialog = builder.create()

        // Each new list rebinds the views and the click listeners, so the buttons always act on
        // the latest copy of the pin.
        viewModel.allPins.observe(this) { allPins: List<Pin> ->
            // The dialog closes once the selected pin is no longer in the list.
            allPins.find { it.id == selectedPinId }?.let { pin ->
                binding.nameText.text = pin.name
                // colorIndex picks a color resource from the palette and must lie within its
                // range; the resolved color then tints the text, stroke, badge and buttons.
                val pinColor = ContextCompat.getColor(requireContext(), ColorPalette.getColors()[pin.colorIndex])
                binding.nameText.setTextColor(pinColor)
                binding.getRoot().setStrokeColor(pinColor)
                (binding.groupBadge.background as GradientDrawable).setStroke(DimenUtils.dpToPx(resources, 2f).toInt(), pinColor)
                val colorStateList = ColorStateList.valueOf(pinColor)
                (binding.openButton as MaterialButton).backgroundTintList = colorStateList
                (binding.editButton as MaterialButton).backgroundTintList = colorStateList
                (binding.draftButton as MaterialButton).backgroundTintList = colorStateList
                // Clears the window's default background so only the card's own background and
                // stroke show.
                this.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

                // A null, empty or whitespace-only group hides the badge.
                if (pin.group.isNullOrBlank()) binding.groupBadge.setVisibility(View.GONE)
                else {
                    binding.groupBadge.setVisibility(View.VISIBLE)
                    binding.groupBadge.text = pin.group
                }
                // The same latitude and longitude are formatted by the view model in each of four
                // coordinate systems.
                binding.wgs84Text.text = viewModel.formatLatLng(pin.latitude, pin.longitude, CoordinateSystem.WGS84)
                (binding.utmText as TextView).text = viewModel.formatLatLng(pin.latitude, pin.longitude, CoordinateSystem.UTM)
                binding.mgrsText.text = viewModel.formatLatLng(pin.latitude, pin.longitude, CoordinateSystem.MGRS)
                binding.kertauText.text = viewModel.formatLatLng(pin.latitude, pin.longitude, CoordinateSystem.KERTAU)

                // Only an empty description hides the note; a whitespace-only one still shows.
                if (pin.description.isNotEmpty()) {
                    binding.noteCard.setVisibility(View.VISIBLE)
                    binding.noteText.setVisibility(View.VISIBLE)
                    binding.noteText.text = pin.description
                } else {
                    binding.noteCard.setVisibility(View.GONE)
                    binding.noteText.setVisibility(View.GONE)
                }

                (binding.openButton as Button).setOnClickListener {
                    // The q part repeats the coordinates with the name in parentheses, which geo
                    // URIs use as the marker label. With no app for geo links the dialog just closes.
                    val uri = "geo:${pin.latitude},${pin.longitude}?q=${pin.latitude},${pin.longitude}(${Uri.encode(pin.name)})"
                    try { startActivity(Intent(Intent.ACTION_VIEW, uri.toUri())) } catch (e: ActivityNotFoundException) { }
                    dismiss()
                }
                binding.editButton.setOnClickListener { viewModel.editPin(pin); dismiss() }
                binding.draftButton.setOnClickListener { viewModel.setPinDraft(pin); dismiss() }
            } ?: dismiss()
        }
        return dialog
    }

    /**
     * The observer reads this field on every list update, so a later call takes effect at the next
     * update.
     */
    fun setSelectedPinId(pinId: Long) { this.selectedPinId = pinId }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreateDialog.
        outState.putLong("selectedPinId", selectedPinId)
    }

    companion object {
        // Edit and delete actions as CoordinateClickListener runs them.
        @JvmStatic
        fun onEditPinClicked(fragment: PinInfoDialogFragment, pin: Pin, view: View?) {
            // The view argument is unused; both helpers reach the view model through the given
            // fragment.
            fragment.viewModel.editPin(pin)
            fragment.dismiss()
        }

        @JvmStatic
        fun onDeletePinClicked(fragment: PinInfoDialogFragment, pin: Pin, view: View?) {
            // A deleted pin also disappears from later lists, which the observer answers with
            // dismiss as well.
            fragment.viewModel.deletePin(pin)
            fragment.dismiss()
        }
    }

}
