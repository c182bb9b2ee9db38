package trid.world.live;

/**
 * Has no members of its own. It only joins the four listed interfaces, and concrete subclasses
 * must implement them all.
 */
public abstract class AbstractHiltHost implements zGvSlDguwxJrDZBml.gPPOxIdxDlinvp_2,
        dagger.hilt.android.internal.managers.vSQdJZpLLMNwgQpT_2,
        dagger.hilt.android.internal.managers.qGypbrDGpuWcEBwS_2, XjWOifPwYdRvFhrWhqUjeUqinRBtb.vSQdJZpLLMNwgQpT_2 {
}
