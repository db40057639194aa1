package uni.UNIAF9CAB0.fragment

// Callback that intentionally does nothing.
internal object HomeQzNoopAction : () -> Unit {
    /**
     * One shared instance serves every caller, and each call has no effect.
     */
    override fun invoke() = Unit
}
