/*
 * Fills one route result card in a RecyclerView list from a ChainWrapper: the route's name, group,
 * colour, checkpoint names, its path length or enclosed area, and a selection badge. Click and
 * long-click both pass the route to the given callbacks. Each branch sets every view it touches,
 * so a recycled holder carries nothing over from an earlier item.
 */
package app.pins

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ResultViews
import app.livemap.ItemClickAdapter
import app.livemap.ItemLongClickAdapter
import app.geo.DistanceUtils
import app.util.ColorPalette
import app.util.DimenUtils
import trid.world.live.R

class ResultViewHolder(
    private val binding: ResultViews.ResultItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(
        item: ChainWrapper,
        onItemClick: PinActionCallback,
        onItemLongClick: PinActionCallback
    ) {
        val route = item.chain
        if (route.group != "") {
            binding.subtitle.text = route.group
            binding.subtitle.visibility = View.VISIBLE
        } else {
            binding.subtitle.visibility = View.GONE
        }
        binding.nameView.text = route.name

        val context = binding.root.context
        // colorIndex picks a colour resource id from ColorPalette, which is resolved against the
        // context to one colour used for the card border, name, badge and icons.
        val routeColor =
            ContextCompat.getColor(context, ColorPalette.getColors()[route.colorIndex])
        binding.card.strokeColor = routeColor
        binding.nameView.setTextColor(routeColor)
        // The subtitle background's own stroke is recoloured to match the route, 2dp wide.
        val drawable = binding.subtitle.background as GradientDrawable
        drawable.setStroke(DimenUtils.dpToPx(context.resources, 2f).toInt(), routeColor)
        binding.card.setOnClickListener(ItemClickAdapter(onItemClick, route))
        binding.card.setOnLongClickListener(ItemLongClickAdapter(onItemLongClick, route))

        val places = route.points
        // Only checkpoint places are named in the list, but every place counts toward the distance
        // and the area.
        val placeNames = places.filter { it.isCheckpoint }.map { it.name }
        // Sum of the distances between consecutive places
        var distanceSum = 0.0
        for ((index, place) in places.withIndex()) {
            // The last place has no next place, so it adds nothing: places A, B, C sum to d(A,B) +
            // d(B,C), and zero or one place gives 0.
            if (index != places.size - 1) {
                distanceSum += DistanceUtils.computeDistance(place.position, places[index + 1].position)
            }
        }
        binding.placesView.text = if (placeNames.isEmpty()) {
            binding.root.resources.getString(R.string.none)
        } else when (placeNames) {
            else -> placeNames.joinToString()
        }

        // Area routes show the area inside their places, not the segment total.
        if (route.isArea) {
            // The area uses all place positions in their list order; distanceSum goes unused on
            // this branch.
            val positions = places.map { it.position }
            binding.distanceView.text = DimenUtils.formatArea(DistanceUtils.computeArea(positions))
            binding.labelView.text = binding.root.resources.getString(R.string.area)
            binding.areaIcon.visibility = View.VISIBLE
            binding.areaIcon.imageTintList = ColorStateList.valueOf(routeColor)
            // INVISIBLE hides the icon but keeps its layout space, unlike GONE.
            binding.distanceIcon.visibility = View.INVISIBLE
        } else {
            binding.distanceView.text =
                DimenUtils.formatDistance(distanceSum)
            binding.labelView.text = binding.root.resources.getString(R.string.distance)
            binding.areaIcon.visibility = View.INVISIBLE
            binding.distanceIcon.visibility = View.VISIBLE
            binding.distanceIcon.imageTintList = ColorStateList.valueOf(routeColor)
        }

        // A negative selectionIndex means the item is not selected; index 0 shows as "1".
        if (item.selectionIndex >= 0) {
            binding.indexView.visibility = View.VISIBLE
            binding.indexView.setTextColor(routeColor)
            binding.indexView.setText((item.selectionIndex + 1).toString())
            binding.indexBadge.visibility = View.VISIBLE
            // Selected cards get square corners and a 4dp border, where unselected ones get 8dp
            // corners and a 2dp border.
            binding.card.radius = 0f
            binding.card.strokeWidth =
                DimenUtils.dpToPx(context.resources, 4f).toInt()
        } else {
            binding.indexView.visibility = View.INVISIBLE
            binding.indexBadge.visibility = View.GONE
            binding.card.radius = DimenUtils.dpToPx(context.resources, 8f)
            binding.card.strokeWidth =
                DimenUtils.dpToPx(context.resources, 2f).toInt()
        }
    }

    companion object {
        const val defaultViewType = 0
    }
}
