/*
 * Shows the details of one chain, the RouteInfo in the activity-scoped MainViewModel's allChains
 * list whose id equals selectedChainId, in an AlertDialog. onCreateDialog inflates the layout,
 * resolves every child view into a binding (throwing if any lookup fails), creates the dialog and
 * then observes allChains. Each emission runs updateChainDetails, which finds the chain and fills
 * in colours, texts, checkpoints and distance or area. It also rewires the two buttons, which hand
 * the chain back to the view model and dismiss. The other members wire Hilt: a lazily built
 * component manager, a wrapped context used by getContext and for inflation, and a one-time
 * injection on attach.
 */
package app.gauge

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import app.binding.CardItemBinding as DialogChainInfoBinding
import app.geo.DistanceUtils
import geo.RouteInfo
import app.util.ColorPalette
import app.util.DimenUtils
import trid.world.live.MainViewModel
import trid.world.live.R

class ChainInfoDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Read once, from the base context, in initializeComponentContext; getContext uses it to
     * decide whether to return null while detached.
     */
    private var disableGetContextFix: Boolean = false
    private var componentContext: ContextWrapper? = null
    private val componentManagerLock = Any()
    /**
     * Shared by both onAttach overloads so the injector runs at most once per instance.
     */
    private var injected = false

    /**
     * This must be set before the dialog is shown. Left at -1, the lookup in updateChainDetails
     * searches for id -1 and normally finds nothing, so the dialog dismisses itself. The saved
     * state keeps it, so a recreated fragment shows the same chain.
     */
    var selectedChainId: Long = -1

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The current value is the default, so a bundle without the key keeps whatever id the
        // caller set.
        savedInstanceState?.let { selectedChainId = it.getLong("selectedChainId", selectedChainId) }
        val builder = AlertDialog.Builder(requireActivity(), R.style.Theme_Recce_InfoDialogs)
        // Inflating through the overridden getContext gives the views the component-wrapped
        // context; the null parent means no layout params come from a container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chain_info, null, false)
        // Tracks the view looked up last, so a missing one can be reported
        var missingId = R.id.area_icon
        val areaIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.area_icon)
        if (areaIcon != null) {
            missingId = R.id.chain_checkpoints
            val chainCheckpoints = ViewBindings.findChildViewById<TextView>(view, R.id.chain_checkpoints)
            if (chainCheckpoints != null) {
                missingId = R.id.chain_description
                val chainDescription = ViewBindings.findChildViewById<TextView>(view, R.id.chain_description)
                if (chainDescription != null) {
                    missingId = R.id.chain_description_heading
                    val chainDescriptionHeading =
                        ViewBindings.findChildViewById<TextView>(view, R.id.chain_description_heading)
                    if (chainDescriptionHeading != null) {
                        missingId = R.id.chain_distance
                        val chainDistance = ViewBindings.findChildViewById<TextView>(view, R.id.chain_distance)
                        if (chainDistance != null) {
                            missingId = R.id.chain_distance_desc
                            val chainDistanceDesc =
                                ViewBindings.findChildViewById<TextView>(view, R.id.chain_distance_desc)
                            if (chainDistanceDesc != null) {
                                missingId = R.id.pin_edit
                                val pinEdit = ViewBindings.findChildViewById<Button>(view, R.id.pin_edit)
                                if (pinEdit != null) {
                                    missingId = R.id.pin_group
                                    val pinGroup = ViewBindings.findChildViewById<TextView>(view, R.id.pin_group)
                                    if (pinGroup != null) {
                                        // The layout's root must be a MaterialCardView or this
                                        // cast throws; it is passed twice below, once as the
                                        // binding root and once in the constructor's other card
                                        // slot.
                                        val root = view as MaterialCardView
                                        missingId = R.id.pin_map
                                        val pinMap = ViewBindings.findChildViewById<Button>(view, R.id.pin_map)
                                        if (pinMap != null) {
                                            missingId = R.id.pin_name
                                            val pinName = ViewBindings.findChildViewById<TextView>(view, R.id.pin_name)
                                            if (pinName != null) {
                                                missingId = R.id.route_icon
                                                val routeIcon =
                                                    ViewBindings.findChildViewById<ImageView>(view, R.id.route_icon)
                                                if (routeIcon != null) {
                                                    // The allChains observer is registered only after
                                                    // this assignment, so updateChainDetails never reads
                                                    // the lateinit binding before it exists.
                                                    binding = DialogChainInfoBinding(
                                                        root, areaIcon, chainCheckpoints, chainDescription,
                                                        chainDescriptionHeading, chainDistance, chainDistanceDesc,
                                                        pinEdit, pinGroup, root, pinMap, pinName, routeIcon,
                                                    )
                                                    builder.setView(binding.root)
                                                    val chainInfoDialog = builder.create()
                                                    // This runs every time allChains changes while the
                                                    // fragment is started, so all views are refreshed
                                                    // and the click listeners are replaced each time.
                                                    mainViewModel.allChains.observe(this) { allChains ->
                                                        updateChainDetails(this, allChains)
                                                    }
                                                    return chainInfoDialog
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first lookup that came back null, so the message names that view's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * On AndroidX, Fragment.onAttach(Context) calls this overload when a host activity exists, so
     * both overloads can run for a single attach.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // Fails with an IllegalStateException if an earlier attach wrapped a context that belongs
        // to a different activity.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ChainInfoDialogFragment_GeneratedInjector).injectChainInfoDialogFragment(this)
        }
    }

    /**
     * Wraps the inflater's context too, so views inflated through the fragment's inflater also see
     * the component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this)
        )
    }

    override fun getContext(): Context? {
        val wrapper: ContextWrapper?
        if (super.getContext() == null && !disableGetContextFix) {
            wrapper = null
        } else {
            initializeComponentContext()
            wrapper = componentContext
        }
        return wrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ChainInfoDialogFragment_GeneratedInjector).injectChainInfoDialogFragment(this)
        }
    }

    // Lazily creates the Hilt component manager for this fragment
    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // Wraps the base context once so Hilt can provide fragment-scoped bindings
    private fun initializeComponentContext() {
        // Only the first call wraps and reads the flag; later calls keep that wrapper even after
        // the fragment detaches and reattaches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key onCreateDialog reads, so a recreated dialog looks up the same
        // chain.
        outState.putLong("selectedChainId", selectedChainId)
    }

    /**
     * The view model is activity-scoped, so the draft it receives outlives this dialog once it is
     * dismissed.
     */
    fun onPinMap(chain: RouteInfo) {
        mainViewModel.setChainDraft(chain)
        dismiss()
    }

    fun onPinEdit(chain: RouteInfo) {
        mainViewModel.showNewChain(chain)
        dismiss()
    }

    companion object {
        /**
         * Runs on every allChains emission; if several chains share the id, firstOrNull takes the
         * earliest one in list order.
         */
        fun updateChainDetails(dialog: ChainInfoDialogFragment, allChains: List<RouteInfo>) {
            val chain = allChains.firstOrNull { it.id == dialog.selectedChainId }
            if (chain == null) {
                // Dismisses when the chain is gone, for example after it was deleted or while
                // selectedChainId is still -1.
                dialog.dismiss()
                return
            }
            dialog.binding.pinName.text = chain.name

            // colorIndex must lie inside the palette returned by ColorPalette.getColors(), or the
            // indexing throws before any view is updated.
            val color = ContextCompat.getColor(dialog.requireContext(), ColorPalette.getColors()[chain.colorIndex])
            dialog.binding.pinName.setTextColor(color)
            dialog.binding.root.strokeColor = color
            // The group label's background must be a GradientDrawable; only its stroke is
            // recoloured, and the float pixel width from dpToPx is truncated by toInt.
            val groupBadgeDrawable = dialog.binding.pinGroup.background as GradientDrawable
            groupBadgeDrawable.setStroke(DimenUtils.dpToPx(dialog.resources, 2f).toInt(), color)
            val colorStateList = ColorStateList.valueOf(color)
            (dialog.binding.pinMap as MaterialButton).backgroundTintList = colorStateList
            (dialog.binding.pinEdit as MaterialButton).backgroundTintList = colorStateList
            dialog.binding.areaIcon.imageTintList = colorStateList
            dialog.binding.routeIcon.imageTintList = colorStateList

            // Apply transparent background to the dialog container
            dialog.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // A blank group, including one that is only whitespace, hides the label entirely.
            if (chain.group.isBlank()) {
                dialog.binding.pinGroup.visibility = View.GONE
            } else {
                dialog.binding.pinGroup.visibility = View.VISIBLE
                dialog.binding.pinGroup.text = chain.group
            }
            dialog.binding.pinMap.setOnClickListener {
                dialog.onPinMap(chain)
            }
            dialog.binding.pinEdit.setOnClickListener {
                dialog.onPinEdit(chain)
            }
            // Unlike the group check, this hides only a null or empty description, so a
            // whitespace-only description still shows with its heading.
            if (chain.description.isNullOrEmpty()) {
                dialog.binding.chainDescriptionHeading.visibility = View.GONE
                dialog.binding.chainDescription.visibility = View.GONE
            } else {
                dialog.binding.chainDescriptionHeading.visibility = View.VISIBLE
                dialog.binding.chainDescription.visibility = View.VISIBLE
                dialog.binding.chainDescription.text = chain.description
            }

            val places = chain.points
            var total = 0.0
            val checkpointNames = mutableListOf<String>()
            // Adds up straight segments between consecutive points, in list order, and collects
            // checkpoint names along the way. For points A, B and C the total is d(A,B) + d(B,C).
            // With zero or one point no segment exists and the total stays 0.0.
            for ((placeIndex, place) in places.withIndex()) {
                if (place.isCheckpoint) {
                    checkpointNames.add(place.name)
                }
                // The last point has no successor, so it adds no segment.
                if (placeIndex != places.size - 1) {
                    total += DistanceUtils.computeDistance(place.position, places[placeIndex + 1].position)
                }
            }
            dialog.binding.chainCheckpoints.text =
                if (checkpointNames.isEmpty()) {
                    dialog.binding.root.resources.getString(R.string.none)
                } else {
                    // joinToString uses its default ", " separator, so names appear
                    // comma-separated in route order.
                    checkpointNames.joinToString()
                }

            // For areas the summed path length is computed but not shown; the area comes from all
            // point positions instead. INVISIBLE rather than GONE keeps the hidden icon's space,
            // so the layout does not shift between the two kinds.
            if (chain.isArea) {
                dialog.binding.chainDistance.text = DimenUtils.formatArea(DistanceUtils.computeArea(places.map { it.position }))
                dialog.binding.chainDistanceDesc.text = dialog.binding.root.resources.getString(R.string.area)
                dialog.binding.areaIcon.visibility = View.VISIBLE
                dialog.binding.routeIcon.visibility = View.INVISIBLE
            } else {
                dialog.binding.chainDistance.text = DimenUtils.formatDistance(total)
                dialog.binding.chainDistanceDesc.text = dialog.binding.root.resources.getString(R.string.distance)
                dialog.binding.areaIcon.visibility = View.INVISIBLE
                dialog.binding.routeIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Assigned in onCreateDialog before the observer starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogChainInfoBinding
}
