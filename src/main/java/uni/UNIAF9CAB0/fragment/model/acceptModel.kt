package uni.UNIAF9CAB0.fragment.model

/** A status chip of the recruiter's order management: its count (str), its name (hint), and whether it is chosen. */
class acceptModel(var str: String = "", var hint: String = "", var isSelect: Boolean = false)
